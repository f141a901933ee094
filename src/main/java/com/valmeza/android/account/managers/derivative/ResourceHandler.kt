/*
 * Global string lookup that delegates to the first ResourceStringInterface registered and ignores
 * any later ones.
 */
package com.valmeza.android.account.managers.derivative

import androidx.annotation.StringRes

object ResourceHandler {

    private var resHandler : ResourceStringInterface? = null

    fun setHandler(resHandler : ResourceStringInterface){
        if(ResourceHandler.resHandler == null){
            ResourceHandler.resHandler = resHandler;
        }
    }

    fun getStringValue(@StringRes resId : Int) : String{
        resHandler?.getStringValue(resId)?.let {
            return it
        }
        // Returns an empty string when no handler is set or when the handler returns null.
        return ""
    }

}
