/*
 * Ties app-wide lifecycle events to session upkeep. initialization sets up the preference and
 * session singletons and the account, then returns the observer itself. ON_STOP saves the cookie
 * cache through AccountValidator. ON_START revalidates user data and reacts to RSPSession's
 * sessionState: states 512 and 12 go as broadcasts to UtilsLogoutReceiver, and 256 starts a device
 * validation task. That reaction runs only when the P10002 flag is set and isOnCreateCalled is
 * false.
 */
package com.valmeza.android.account.managers.derivative

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.text.TextUtils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.valmeza.android.account.managers.models.usersession.RFLXSession
import com.valmeza.android.account.managers.models.usersession.RSPSession
import com.valmeza.android.account.managers.network.cookies.RSPCookieStore
import com.valmeza.android.account.managers.qrcodeproject.workers.ValidateDeviceCallBack
import com.valmeza.android.account.managers.qrcodeproject.workers.ValidateDeviceTask
import com.valmeza.android.account.managers.recivers.UtilsLogoutReceiver
import com.valmeza.android.account.managers.validators.AccountValidator
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager

abstract class AccountSsoEventObserver(var context: Context) : LifecycleObserver {
    private val TAG = AccountSsoEventObserver::class.java.simpleName
    /**
     * When true, the next onForeground skips the state check once. onForeground resets it to false
     * in its finally block, whatever happens there.
     */
    var isOnCreateCalled = false
    /**
     * True while a device validation runs (set by the task's callbacks), so repeated foreground
     * events do not start overlapping validations.
     */
    private var isTaskRunning = false
    open fun initialization(): LifecycleObserver {
        AppLevelPreferencesManager.initializeInstance(context)
        RSPSession.getInstance().createPreferences(context)
        RFLXSession.getInstance().createPreferences(context)
        AccountValidator(context).initializeAccount()
        LibLogger.d(TAG, "initialization")
        // Returning the observer lets the result of initialization() be passed straight to a
        // lifecycle's addObserver.
        return this
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onBackground(){
        AccountValidator(context).updateUserCookiesCache(RSPCookieStore.getInstance(context).cookieStore!!.cookiesCache)
        LibLogger.d(TAG, "onBackground")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onForeground() {
        LibLogger.d(TAG, "onForeground")
        try {
            // P10001 is set on every foreground, whether or not the state check below runs.
            AppLevelPreferencesManager.getInstance().setValue("P10001", true)
            if (!isOnCreateCalled && AppLevelPreferencesManager.getInstance().getBoolean("P10002")) {
                LibLogger.d(TAG, "Checking State")
                AccountValidator(context).validateUserData()
                // The state is read only after validateUserData has run.
                LibLogger.d(TAG, "State is " + RSPSession.getInstance().sessionState)
                // Any state other than 512, 12 or 256 leaves the branch with no action.
                when (RSPSession.getInstance().sessionState) {
                    512 -> {
                        val intent = Intent(context, UtilsLogoutReceiver::class.java)
                        intent.action = "IS_LOGOUT"
                        context.sendBroadcast(intent)
                    }
                    12 -> {
                        val intent = Intent(context, UtilsLogoutReceiver::class.java)
                        intent.action = "LAUNCH"
                        context.sendBroadcast(intent)
                    }
                    256 -> {
                        // Validation needs a stored device token. TextUtils.isEmpty is true for
                        // both null and empty, so either case starts nothing.
                        if (TextUtils.isEmpty(AccountValidator(context).fetchDeviceToken()).not()) {
                            if (isTaskRunning.not()) {
                                LibLogger.d(TAG, "Validating Device")
                                // THREAD_POOL_EXECUTOR lets this task run alongside other
                                // AsyncTasks instead of queuing behind them on the serial default
                                // executor.
                                ValidateDeviceTask(context, object : ValidateDeviceCallBack {
                                    override fun onPreExecute(isRunning: Boolean) {
                                        isTaskRunning = isRunning
                                    }

                                    override fun onPostExecute(isRunning: Boolean) {
                                        isTaskRunning = isRunning
                                    }

                                    override fun getContext(): Context {
                                        return context
                                    }

                                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                            }
                        }
                    }
                }


            }
        } finally {
            // Reset in finally so that an exception thrown during validation still clears the
            // one-time skip.
            isOnCreateCalled = false
        }
    }

}
