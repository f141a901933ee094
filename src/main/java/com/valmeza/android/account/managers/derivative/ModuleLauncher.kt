/*
 * Base for launch navigation that sets the flags AccountSsoEventObserver reads when the app comes
 * to the foreground.
 */
package com.valmeza.android.account.managers.derivative

import android.content.Context
import android.os.Bundle

import com.valmeza.android.account.managers.models.usersession.RSPSession
import com.valmeza.android.account.managers.recivers.UtilsLogoutReceiver
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager

abstract class ModuleLauncher {
    val TAG: String = ModuleLauncher::class.java.simpleName

    abstract fun initializeAppLocalData(context: Context)

    abstract fun goToLanding(context: Context , bundle: Bundle)

    /**
     * Setting P10002 to true and sessionState to 256 makes the next eligible onForeground start
     * device validation, provided a device token is stored.
     */
    open fun goToLanding(context: Context, bundle: Bundle, isLoggedIn: Boolean) {
        LibLogger.d(TAG, "goto Landing")
        AppLevelPreferencesManager.getInstance().setValue("P10002" , true)
        RSPSession.getInstance().sessionState = 256
    }

    open fun launchAgain(context: Context) {
        LibLogger.d(TAG, "launchAgain")
        // Clearing P10002 stops onForeground's state checks until goToLanding sets it again.
        AppLevelPreferencesManager.getInstance().setValue("P10002", false)
        UtilsLogoutReceiver().clearSessionData(context)
    }
}
