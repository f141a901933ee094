/*
 * AccountValidator keeps an account's data as user data on an Android AccountManager account, and
 * keeps simple values in the AppLevelPreferencesManager singleton. It writes the data by
 * serializing it to a string, URL-encoding that as UTF-8 and hex-encoding the result;
 * getAccountData undoes these steps in reverse order. Each update method loads the decoded
 * AccountData, changes one field and writes the whole object back, so the other fields keep their
 * loaded values. AppLevelPreferencesManager.initializeInstance must run before any preference
 * method, or getInstance throws IllegalStateException. validateUserData turns the stored data into
 * a session state code and loads the token, domain, locale and cookies into the session
 * singletons.
 */
package com.valmeza.android.account.managers.validators

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

import androidx.annotation.WorkerThread

import com.valmeza.android.account.managers.accountlaunchers.RflxLaunchers
import com.valmeza.android.account.managers.accountmanager.BaseAccountData
import com.valmeza.android.account.managers.accountmanager.RflxAccountManager
import com.valmeza.android.account.managers.derivative.LibLogger
import com.valmeza.android.account.managers.models.account.AccountData
import com.valmeza.android.account.managers.models.account.AccountSetting
import com.valmeza.android.account.managers.models.usersession.RFLXSession
import com.valmeza.android.account.managers.models.usersession.RSPSession
import com.valmeza.android.account.managers.models.usersession.RSPUserData
import com.valmeza.android.account.managers.models.usersession.RSPUserDataResponse
import com.valmeza.android.account.managers.network.cookies.QuotePreservingCookieJar
import com.valmeza.android.account.managers.network.cookies.RSPCookieStore
import com.valmeza.android.account.managers.urls.UrlUtils
import com.valmeza.android.account.managers.utils.StringHex

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * This class handles keys in P1000x in shared preference
 */
@SuppressLint("MissingPermission")
class AccountValidator constructor(context: Context) : RflxAccountManager(context) {

    /**
     * Registers an account built from the given data
     */
    override fun createAccountWithData(data: BaseAccountData) {
        // Wrapping the data in AccountData sends it through the overload below, which also writes
        // the encoded user data instead of only creating the account.
        generateAccount(AccountData(data))
    }

    /**
     * Functions for data keys stored `SharedPreference`
     */
    fun fetchDeviceToken(): String {
        // Returns an empty string when the key is unset or the preferences were never opened.
        return AppLevelPreferencesManager.getInstance().getString("P10007")
    }

    /**
     * Authentication functions
     */
    fun fetchExpiresOn(): Long {
        // getAccountData looks the account up again itself, so this check only guards the early -1
        // return.
        val account: Account? = checkAccountExist()
        if (account != null) {
            val accountAuthData = getAccountData()
            // -1 is returned both when there is no account and when its user data is empty.
            return accountAuthData?.expiresOn ?: -1L
        }
        return -1L
    }

    /**
     * Returns null when no account exists or no user data is stored for it.
     */
    fun fetchFetchAuthToken(): String? {
        val account: Account? = checkAccountExist()
        if (account != null) {
            val accountAuthData = getAccountData()
            return accountAuthData?.authToken
        }
        return null
    }

    fun fetchFetchDomainId(): String? {
        val account: Account? = checkAccountExist()
        if (account != null) {
            val accountAuthData = getAccountData()
            return accountAuthData?.domainId
        }
        return null
    }

    fun fetchRegistrationCode(): String {
        return AppLevelPreferencesManager.getInstance().getString("P10009")
    }

    /**
     * Generates the account and stores the serialized data as its user data
     */
    @SuppressLint("MissingPermission")
    fun generateAccount(data: AccountData?): Account {
        // The account comes from the base manager; user data is written only when both the account
        // and data are non-null.
        val account = super.generateAccount(data)
        if (account != null) {
            val accountManager = AccountManager.get(context)
            // With null data the account exists without user data, so a later getAccountData
            // returns null for it.
            if (data != null) {
                /* Store the serialized account data */
                updateUserData(
                    accountManager,
                    account,
                    StringHex.toHex(
                        URLEncoder.encode(
                            data.serializeString, "UTF-8"
                        )
                    )
                )
            }
        }
        return account
    }

    /**
     * Blocks until the auth token of the first account of ACCOUNT_TYPE is fetched.
     */
    @SuppressLint("MissingPermission")
    @WorkerThread
    @Throws(AuthenticatorException::class, OperationCanceledException::class, IOException::class)
    fun getAuthToken() {
        // Blocks the calling thread while the authenticator runs, which is why this is marked as
        // worker-thread only.
        val accountManager = AccountManager.get(context)
        // Index 0 throws if no account of ACCOUNT_TYPE exists, and the returned token is
        // discarded.
        accountManager.blockingGetAuthToken(
            accountManager.getAccountsByType(ACCOUNT_TYPE)[0],
            ACCOUNT_AUTHTOKEN,
            false
        )
    }

    fun initializeAccount() {
        // Calls the base no-argument generateAccount, so no user data is written here.
        generateAccount()
    }

    /**
     * Handling server data change with stored account
     * Records will be updated in order:
     * 1. Registration Code
     * 2. Device Token
     */
    fun isExistingDataChanged(): Boolean {
        // Reads the registration code from preferences; it is an empty string when unset.
        val regCodeNew: String = fetchRegistrationCode()
        val accountSetting: AccountSetting? = accountSettingData
        if (accountSetting != null) {
            val qrRegCodeNew: String? = accountSetting.qrRegCode
            // A change is reported only when the stored qrRegCode is non-empty and differs from
            // the preference value. For example, a preference of "" and a qrRegCode of "X1"
            // updates the code, clears the token and returns true, while a null qrRegCode becomes
            // "" and returns false.
            if (!TextUtils.isEmpty(qrRegCodeNew ?: "") && qrRegCodeNew != regCodeNew) {
                /** Update registration code */
                AccountValidator(context).updateRegistrationCode(accountSetting.qrRegCode)
                /** Update device token */
                AccountValidator(context).updateDeviceToken("")
                // The registration code is stored first, then the device token is reset to an
                // empty string, so fetchDeviceToken returns "" afterwards.
                return true
            }
        }
        return false
    }

    /**
     * Functions for data keys stored `SharedPreference`
     */
    fun updateDeviceToken(deviceToken: String) {
        AppLevelPreferencesManager.getInstance().setValue("P10007", deviceToken)
    }

    /**
     * Handling Account
     */
    @Throws(UnsupportedEncodingException::class)
    fun updateExpiresOn(expiresOn: Long) {
        // Read-modify-write: only expiresOn changes, and the whole re-encoded object replaces the
        // stored user data.
        val account: Account? = checkAccountExist()
        if (account != null) {
            val accountData = getAccountData()
            accountData?.expiresOn = expiresOn
            if (accountData != null) {
                updateUserData(
                    AccountManager.get(context), account,
                    StringHex.toHex(
                        URLEncoder.encode(
                            accountData.serializeString, "UTF-8"
                        )
                    )
                )
            }
        }
    }

    fun updateRegistrationCode(registrationCode: String) {
        AppLevelPreferencesManager.getInstance().setValue("P10009", registrationCode)
    }

    /**
     * Calling with the default null removes the cached cookies from the stored data.
     */
    fun updateUserCookiesCache(cookieCache: Map<URI, List<QuotePreservingCookieJar.HttpCookie>>? = null) {
        val account: Account? = checkAccountExist()
        if (account != null) {
            val accountData = getAccountData()
            accountData?.cookiesCache = cookieCache
            accountData?.let {
                updateUserData(
                    AccountManager.get(context),
                    account,
                    StringHex.toHex(URLEncoder.encode(it.serializeString, "UTF-8"))
                )
            }
        }
    }

    /**
     * Replaces only the user-data response inside the stored object, using the same
     * encode-and-write path as the other updates.
     */
    fun updateUserData(rspUserDataResponse: RSPUserDataResponse) {
        val account: Account? = checkAccountExist()
        if (account != null) {
            val accountData = getAccountData()
            accountData?.userDataResp = rspUserDataResponse
            if (accountData != null) {
                updateUserData(
                    AccountManager.get(context), account,
                    StringHex.toHex(
                        URLEncoder.encode(
                            accountData.serializeString, "UTF-8"
                        )
                    )
                )
            }
        }
    }

    /**
     * Get the account data stored in the account's user data.
     */
    override fun getAccountData(): AccountData? {
        val accountManager = AccountManager.get(context)
        val account = checkAccountExist()
        account?.let {
            // Holds the hex string written by updateUserData; an empty value means no data was
            // stored.
            val serializeToString = getAccountUserData(accountManager, it)
            return if (!TextUtils.isEmpty(serializeToString)) {

                LibLogger.d("RflxAccountManager", "invalidateAccount accountData exist")
                // Decoding mirrors storage: hex back to text, then URL-decode as UTF-8, then
                // deserialize into AccountData.
                AccountData()
                    .getSerializeAccount(
                        URLDecoder.decode(
                            StringHex.toString(serializeToString),
                            "UTF-8"
                        )
                    )

            } else {

                LibLogger.d("RflxAccountManager", "invalidateAccount accountData empty")
                null
            }
        }
        // Reached only when no account exists.
        return null
    }

    override fun validateUserData(): AccountData? {
        // The base result may be null.
        val accountData = super.validateUserData()
        // Built before the null check, so the method always returns an AccountData even when the
        // base returned null.
        val accountDataTmp = AccountData(accountData)
        if (accountData == null) {
            // With no stored data only the state is set; the session singletons and cookie store
            // are left untouched.
            RSPSession.getInstance().setSessionState(512)
        } else {
            // Account data exists
            val userDataResp = RSPUserData.getInstance()
            // The app id decides the flag passed to the environment check: true only for "ESS" or
            // "SM".
            val appType = RflxLaunchers(context).getAppId()
            val urlUtils = UrlUtils(context)
            // State 12 is chosen when the environment check passes and no RSPUserData instance
            // exists; otherwise hasValidSession picks 256 or 12.
            if (urlUtils.isMyworkEnvironmentExist("ESS" == appType || "SM" == appType) && null == userDataResp) {
                RSPSession.getInstance().setSessionState(12)
            } else {
                if (accountDataTmp.hasValidSession(context)) {
                    RSPSession.getInstance().setSessionState(256)
                } else {
                    RSPSession.getInstance().setSessionState(12)
                }
            }
            // Cache the session data in the session singletons
            RSPSession.getInstance().setSession(
                accountDataTmp, context, accountDataTmp.authToken,
                accountDataTmp.domainId
            )
            // expiresOn is passed as its decimal string, for example 1700 becomes "1700".
            RFLXSession.getInstance().setRFLXSession(accountDataTmp.authToken, accountDataTmp.expiresOn.toString(), accountDataTmp.localeCode)
            // The !! throws NullPointerException if the store has no cookie store.
            val cookieStore = RSPCookieStore.getInstance(context).cookieStore!!
            // Restores the stored cookie cache into the shared cookie store so later requests see
            // the saved cookies.
            cookieStore.cookiesCache = accountDataTmp.cookiesCache
        }
        return accountDataTmp
    }
}
