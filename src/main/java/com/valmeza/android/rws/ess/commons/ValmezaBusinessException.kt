/*
 * An Exception whose message constructor defaults its cause to a new RuntimeException.
 */
package com.valmeza.android.rws.ess.commons

class ValmezaBusinessException : Exception {
    constructor()
    constructor(message: String?, ex:Exception? = RuntimeException()) : super(message, ex)
}
