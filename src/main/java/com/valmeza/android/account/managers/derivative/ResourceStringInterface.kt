/*
 * A single call that maps a string resource id, checked by the StringRes annotation, to its text.
 */
package com.valmeza.android.account.managers.derivative

import androidx.annotation.StringRes

/**
 * The string resolver that ResourceHandler forwards to once a module registers one (see
 * ModuleContextLoader).
 */
interface ResourceStringInterface {
    fun getStringValue(@StringRes resId: Int): String
}
