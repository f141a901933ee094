/*
 * A logging sink with three calls, each taking a tag and a message, that a module implements.
 */
package com.valmeza.android.account.managers.derivative

/**
 * The logger that LibLogger forwards to once a module registers one (see ModuleContextLoader).
 */
interface LibLoggerInterface {
    fun d(tag: String, message: String)

    fun v(tag: String, message: String)

    fun e(tag: String, message: String)
}
