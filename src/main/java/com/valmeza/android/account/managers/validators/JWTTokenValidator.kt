/*
 * Requests an auth token for the first device account of a configured type through AccountManager
 * and stores it in app preferences. The result goes to a registered JWTAuthCallBack. The account
 * type, name and token type start as defaults, and init replaces each with a non-empty preference
 * value. fetchAuthToken and the picker fallback lead to getAuthToken, which asks AccountManager on
 * an AsyncTask. TokenRefreshCallback then writes the token under P100017, where getJwtAuthToken
 * reads it back. setJwtCallBack must be called before a fetch, because every outcome goes through
 * the callback field and nothing is reported while it is null.
 */
package com.valmeza.android.account.managers.validators

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.accounts.AuthenticatorDescription
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils

import com.google.android.gms.common.AccountPicker
import com.valmeza.android.account.managers.derivative.LibLogger

class JWTTokenValidator(private var context: Context) {

    val accountManager: AccountManager = AccountManager.get(context)
    private val TAG: String = "JWTTokenValidator"
    var ACCOUNT_TYPE = "de.rewe"
    var ACCOUNT_NAME = "IAM-IDP"
    var ACCOUNT_AUTH_TYPE = "JWT"
    /**
     * Set only by setJwtCallBack. While it is null, every success and failure notice is dropped.
     */
    private var callback: JWTAuthCallBack? = null

    /**
     * A stored value replaces a default only when it is non-empty, so an empty preference keeps
     * the default in place.
     */
    init {
        val app_pref = AppLevelPreferencesManager.getInstance()
        val accountType = app_pref.getString("P100019")
        if (!accountType.isNullOrEmpty()) {
            ACCOUNT_TYPE = accountType
        }
        val accountAuthType = app_pref.getString("P100021")
        if (!accountAuthType.isNullOrEmpty()) ACCOUNT_AUTH_TYPE = accountAuthType
        val accountName = app_pref.getString("P100020")
        if (!accountName.isNullOrEmpty()) ACCOUNT_NAME = accountName
    }

    /**
     * Returns null on every path. The token arrives later in TokenRefreshCallback, and failures
     * reach the callback from onPostExecute or from the outer catch when the task cannot start.
     */
    @SuppressLint("StaticFieldLeak")
    private fun getAuthToken(selectedAccount:Account): String? {
        try {
            object : AsyncTask<Void, Void, Int>() {
                override fun doInBackground(vararg params: Void): Int? {
                    try {
                        // The context is passed as the Activity so AccountManager can start the
                        // authenticator's own prompt when user input is needed. If the context is
                        // not an Activity, the cast throws and the task returns -1.
                        accountManager.getAuthToken(
                            selectedAccount,
                            ACCOUNT_AUTH_TYPE,
                            null,
                            context as Activity,
                            TokenRefreshCallback(),
                            null
                        )

                    } catch (e: Exception) {
                        LibLogger.logException(TAG, e)
                        // onPostExecute treats only -1 as failure. A 0 means the request was
                        // handed to AccountManager, not that a token exists.
                        return -1
                    }
                    return 0
                }

                override fun onPostExecute(result: Int?) {
                    super.onPostExecute(result)
                    if (result != null && result == -1) {
                        if (callback != null) callback?.onJCTFailure()
                    }
                }
            }.execute()
        } catch (e: Exception) {
            LibLogger.logException(TAG, e)
            if (callback != null) callback?.onJCTFailure()
        }
        return null
    }

    fun clearAccountType() {
        ACCOUNT_TYPE = ""
    }

    fun fetchAuthToken() {
        val selectedAccount: Account
        // With no account of the type, no request is made and no callback fires.
        if (accountManager.getAccountsByType(ACCOUNT_TYPE).size == 0) {
            return
        }
        // When several accounts share the type, only the first one is used.
        selectedAccount = accountManager.getAccountsByType(ACCOUNT_TYPE)[0]
        getAuthToken(selectedAccount)
    }

    fun getAuthorizationFromUser(): Boolean {
        var HasToken = false
        // Returns true whenever the picker was started or the fallback fetch ran, which says
        // nothing about whether a token was obtained. Returns false only when the type is empty or
        // no authenticator for it is registered.
        if (!TextUtils.isEmpty(ACCOUNT_TYPE) && isAccountTypeExist()) {
            try {
                val intent: Intent
                // Only accounts of ACCOUNT_TYPE are offered, with the picker's prompt text
                // overridden. Request code 112 is the value the Activity's result must be matched
                // against.
                intent = AccountPicker.newChooseAccountIntent(
                    null,
                    null,
                    arrayOf(ACCOUNT_TYPE),
                    false,
                    "Select Account To Fetch AuthToken",
                    null, null, null
                )
                (context as Activity).startActivityForResult(intent, 112)
                HasToken = true
            } catch (e: Exception) {
                // the first account of the type is used instead of the picker
                HasToken = true
                fetchAuthToken()
            }
        }
        return HasToken

    }

    fun getJwtAuthToken(): String {
        val pref = AppLevelPreferencesManager.getInstance()
        // Returns the value TokenRefreshCallback last stored. After an empty token this is an
        // empty string.
        return pref.getString("P100017")
    }

    fun invalidateAuthToken(mAuthtoken: String?) {
        if (!TextUtils.isEmpty(mAuthtoken)) {
            // Removes the token from AccountManager's cache so the next getAuthToken goes back to
            // the authenticator. Null or empty tokens are skipped.
            accountManager.invalidateAuthToken(ACCOUNT_TYPE, mAuthtoken)
        }
    }

    fun isAccountTypeExist(): Boolean {
        return try {
            var accountTypeFound = false
            val authenticatorTypes = accountManager.authenticatorTypes
            // AuthenticatorDescription.equals compares only the type, so this probe with
            // placeholder resource ids matches any registered authenticator of ACCOUNT_TYPE.
            val adesc = AuthenticatorDescription(ACCOUNT_TYPE, "", -1, -1, -1, -1)
            accountTypeFound = authenticatorTypes.contains(adesc)
            accountTypeFound
        } catch (e: Exception) {
            LibLogger.logException(TAG, e)
            false
        }
    }

    inner class TokenRefreshCallback : AccountManagerCallback<Bundle> {
        override fun run(result: AccountManagerFuture<Bundle>) {
            try {
                // getResult waits for the request to finish and throws if it was cancelled or
                // failed, which leads to the catch below.
                val bundle = result.getResult()
                val authToken = bundle.getString(AccountManager.KEY_AUTHTOKEN)
                LibLogger.e(
                    TAG,
                    if (!TextUtils.isEmpty(authToken)) "TOKEN RECEIVED" else "TOKEN IS EMPTY"
                )
                if (TextUtils.isEmpty(authToken)) {
                    val pref = AppLevelPreferencesManager.getInstance()
                    // Clearing the stored value stops getJwtAuthToken from returning an older
                    // token after an empty result.
                    pref.setValue("P100017", "")
                    if (callback != null)
                        callback?.onJCTFailure()
                } else {
                    val pref: AppLevelPreferencesManager =
                        AppLevelPreferencesManager.getInstance()
                    pref.setValue("P100017", authToken!!)
                    if (callback != null) {
                        callback?.onJWTSuccess()
                    }
                }
            } catch (e: Exception) {
                LibLogger.logException(TAG, e)
                // Only this path passes a message. Every other failure call uses the interface's
                // empty default, so callers can tell a thrown error from an empty or unstarted
                // fetch.
                if (callback != null) callback?.onJCTFailure("Error while Validating with Account Validation! Do you want to try Again ?")
            }
        }
    }

    fun setJwtCallBack(callback: JWTAuthCallBack) {
        this.callback = callback
    }

    interface JWTAuthCallBack {
        fun onJWTSuccess()

        /**
         * on JCT failure
         */
        fun onJCTFailure(errorMsg: String = "")
    }

}
