/*
 * Runs a login on a background thread with AsyncTask and hands the resulting ValidateResp to a
 * callback. It first fetches the license product list and writes each licensed product's URLs and
 * app info through UrlUtils and RflxLaunchers. It then builds the response on one of three paths:
 * from a stored auth token, from the login endpoint at URL key 512, or straight from the session.
 * getUserData and getValidateResp fill errorMsg, where an empty string means the session load
 * succeeded. The callback supplies the Context and receives the pre- and post-execute events on
 * the main thread; if the license fetch fails, session data is cleared and null is delivered.
 */
package com.valmeza.android.account.managers.logins

import android.content.Context
import android.os.AsyncTask
import android.text.TextUtils

import app.res.StringIds

import com.valmeza.android.account.managers.accountlaunchers.RflxLaunchers
import com.valmeza.android.account.managers.derivative.LibLogger
import com.valmeza.android.account.managers.derivative.ResourceHandler
import com.valmeza.android.account.managers.models.login.MetaData
import com.valmeza.android.account.managers.models.login.Product
import com.valmeza.android.account.managers.models.login.ProductData
import com.valmeza.android.account.managers.models.login.ValidateResp
import com.valmeza.android.account.managers.models.usersession.RSPSession
import com.valmeza.android.account.managers.network.RflxSsoNetworkAdapter
import com.valmeza.android.account.managers.network.RflxSsoNetworkHelper
import com.valmeza.android.account.managers.network.services.RflxSsoAuthService
import com.valmeza.android.account.managers.recivers.UtilsLogoutReceiver
import com.valmeza.android.account.managers.urls.UrlUtils
import com.valmeza.android.account.managers.validators.AccountValidator
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager

import retrofit2.Call

/**
 * Holds the callback and the auth token used by every network call. The callback must be non-null
 * before execute: checkRWSPermission and fetchLicenseProductList use !! on it and throw otherwise,
 * and doInBackground returns null without doing anything if it is null.
 */
internal class RflxKernelLoginTask(
    var loginTaskCallBack: RflxKernelLoginTaskCallBack?,
    val authToken: String
) : AsyncTask<Void, String, ValidateResp>() {
    val TAG = RflxKernelLoginTask::class.java.simpleName

    /**
     * Runs off the main thread, so the blocking Retrofit execute() calls are allowed here. The
     * license fetch must come first, because it writes URL key 512 that the login branch later
     * reads through getUrl(512). The result is null when the callback is null or the license fetch
     * returns false.
     */
    override fun doInBackground(vararg voids: Void?): ValidateResp? {
        LibLogger.d(TAG, "doInBackground")

        var resp: ValidateResp? = null

        if (loginTaskCallBack != null) {
            val context = loginTaskCallBack!!.context
            // False means neither license endpoint produced an accepted product list; the else
            // branch then clears session data and resp stays null.
            val status: Boolean = fetchLicenseProductList()
            if (status) {
                LibLogger.d("RflxKernelLogin", "fetch licence true")
                try {
                    // A stored token takes priority over the login endpoint; the check is only
                    // against null.
                    if (AccountValidator(context).fetchFetchAuthToken() != null) {
                        val storedDomainId = AccountValidator(context).fetchFetchDomainId()
                        // A null stored domain id becomes "", which getUserData rejects unless
                        // isMyworkEnvironmentExist returns false for the app id.
                        val userData = getUserData(storedDomainId ?: "")
                        // A non-empty userData is an error string, so this response carries only
                        // errorMsg.
                        if (!TextUtils.isEmpty(userData)) {
                            resp = ValidateResp()
                            resp.errorMsg = userData
                        } else {
                            resp = ValidateResp()
                            // Reached only after setSessionFromServer inside getUserData reported
                            // "OK", so the response is built from the RSPSession singleton's
                            // token, user id and domain id.
                            resp = resp.getValidRespFromSession(
                                RSPSession.ourInstance.authToken, RSPSession.ourInstance.userId,
                                RSPSession.ourInstance.domainId
                            )
                        }
                    } else if (UrlUtils(context).isEnvironmentExist(512)) {
                        LibLogger.d("RflxKernelLogin", "doInBackground:MYWORK")
                        val adapter = RflxSsoNetworkAdapter()
                        // Builds the auth service with URL key 512 as the base URL for both the
                        // adapter and the helper.
                        val network = adapter.createService(
                            context, RflxSsoAuthService::class.java,
                            UrlUtils(context).getUrl(512), RflxSsoNetworkHelper(
                                context,
                                UrlUtils(context).getUrl(512)
                            )
                        )
                        // execute() blocks until the login call finishes; a network exception
                        // jumps to the catch below and becomes a getValidateResp result.
                        val response = network.loginSuccess(
                            UrlUtils(context).getDomainKey(),
                            authToken
                        ).execute()
                        // Only the HTTP result is checked here; the body's own status is examined
                        // next.
                        if (response.isSuccessful()) {
                            LibLogger.d("RflxKernelLogin", response.isSuccessful().toString())
                            resp = response.body()
                            // A null body gives status "", so the else branch runs, errorMsg is
                            // not set and resp stays null.
                            val status =
                                if (resp != null) resp!!.status else ""
                            // "ER" implies the body was non-null, which satisfies
                            // getValidateResp's need for a non-null response outside the
                            // "ESS"/"SM" app ids.
                            if ("ER".equals(status)) { // ER: fill in the error message
                                resp = getValidateResp(context, resp)
                            } else {
                                // For any other status, the session for the returned domain id is
                                // loaded; errorMsg ends up "" on success or the ERROR string on
                                // failure.
                                val domainId = resp?.response?.domainId ?: ""
                                val userData = getUserData(domainId)
                                if (resp != null) {
                                    resp.errorMsg = userData
                                }
                            }
                        } else {
                            LibLogger.d("RflxKernelLogin", response.isSuccessful().toString())
                            // A non-2xx login response is treated like an "ER" body, but starting
                            // from a fresh ValidateResp.
                            resp = getValidateResp(context, ValidateResp())
                        }
                    } else {
                        LibLogger.d("RflxKernelLogin", "MyWork doesnt exist")
                        // Without URL key 512 the response comes from the constructor token with
                        // empty user and domain ids, and the session for its domain id is then
                        // loaded.
                        resp =
                            ValidateResp().getValidRespFromSession(authToken, "", "")
                        val domainId: String = resp?.response?.domainId ?: ""
                        val userData = getUserData(domainId)
                        if (resp != null) {
                            resp.errorMsg = userData
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from the three branches, including a failed session lookup, is
                    // turned into a getValidateResp result so the callback still receives a
                    // response.
                    LibLogger.d("RflxKernelLogin", e.message.toString())
                    resp = getValidateResp(context, ValidateResp())
                }
                // The provider list is fetched only when every nested check passes: a non-empty
                // domainId and authToken, URL key 512 configured, and at least one of keys 1280,
                // 1536, 1024, 4352 or 4608 non-empty. For example, a response with domainId ""
                // skips this block entirely.
                if (resp?.response != null) {
                    val response = resp!!.response
                    if (!TextUtils.isEmpty(response.domainId)) {
                        if (!TextUtils.isEmpty(response.authToken)) {
                            if (UrlUtils(context).isEnvironmentExist(512)
                                && (!TextUtils.isEmpty(UrlUtils(context).getUrl(1280, false))
                                        || !TextUtils.isEmpty(UrlUtils(context).getUrl(1536, false))
                                        || !TextUtils.isEmpty(UrlUtils(context).getUrl(1024, false))
                                        || !TextUtils.isEmpty(UrlUtils(context).getUrl(4352, false))
                                        || !TextUtils.isEmpty(UrlUtils(context).getUrl(4608, false)))
                            ) {
                                // TextUtils.isEmpty returns true for null, so passing the two
                                // checks above guarantees that the !! on authToken and domainId
                                // cannot throw.
                                UrlUtils(context).resetDomain()
                                val rflxProviderManager = RflxProviderManager(context)
                                rflxProviderManager.getProviderList(
                                    response.authToken!!,
                                    response.domainId!!
                                )
                            }
                        }
                    }
                }
            } else {
                // Clearing happens on the background thread; onPostExecute then receives null.
                val logoutReceiver = UtilsLogoutReceiver()
                logoutReceiver.clearSessionData(context)
            }
        }
        return resp
    }

    /**
     * AsyncTask calls this on the main thread before doInBackground; a null callback makes it a
     * no-op.
     */
    override fun onPreExecute() {
        LibLogger.d(TAG, "onPreExecute")
        loginTaskCallBack?.onPreExecute()
    }

    /**
     * Called on the main thread with doInBackground's result, which may be null.
     */
    override fun onPostExecute(validateResp: ValidateResp?) {
        loginTaskCallBack?.onPostExecute(validateResp)
    }

    // Loads the user session for the domain; returns an empty string on success, else an error message.
    private fun getUserData(domainId: String): String {
        // Work proceeds only with a context, and then only if the domain id is non-empty or
        // isMyworkEnvironmentExist returns false. Its flag is true when the app id is "ESS" or
        // "SM". For example, app id "ESS", domain id "" and a true result from
        // isMyworkEnvironmentExist(true) return ERROR without any server call.
        val context = loginTaskCallBack?.context
        val appId = if (context != null) RflxLaunchers(context).getAppId() else null
        if (context != null && (!UrlUtils(context).isMyworkEnvironmentExist("ESS".equals(appId) || "SM".equals(appId))
                    || !TextUtils.isEmpty(domainId))
        ) {
            var ret: String
            try {
                // The status comparison ignores case, so "ok" counts as success. A null result,
                // any other status, or an exception all map to the ERROR string, so this method
                // never throws to its caller.
                val resp = RSPSession.ourInstance.setSessionFromServer(
                    context,
                    authToken,
                    domainId,
                    false
                )
                if (resp == null) {
                    ret = ResourceHandler.getStringValue(StringIds.ERROR)
                } else {
                    ret = if ("OK".equals(resp.status, ignoreCase = true)) {
                        ""
                    } else {
                        ResourceHandler.getStringValue(StringIds.ERROR)
                    }
                }
            } catch (e: Exception) {
                ret = ResourceHandler.getStringValue(StringIds.ERROR)
            }
            return ret
        }
        return ResourceHandler.getStringValue(StringIds.ERROR)
    }

    /**
     * For app ids "ESS" and "SM" the passed response is discarded and rebuilt from the session
     * with the constructor token and empty ids. For other app ids the passed response is kept and
     * its errorMsg is set to LOGIN_FAIL, so it must be non-null; every caller here passes either a
     * fresh ValidateResp or a body whose status was "ER".
     */
    private fun getValidateResp(context: Context, validRespFromSession: ValidateResp?): ValidateResp {
        var resp = validRespFromSession
        val appId = RflxLaunchers(context).getAppId()
        if ("ESS".equals(appId) || "SM".equals(appId)) {
            resp = ValidateResp().getValidRespFromSession(authToken, "", "")
            val domainId: String = resp?.response?.domainId ?: ""
            val userData = getUserData(domainId)
            if (resp != null) {
                resp.errorMsg = userData
            }
        } else {
            resp!!.errorMsg = ResourceHandler.getStringValue(StringIds.LOGIN_FAIL)
        }
        return resp!!
    }

    /**
     * Asks the service at URL key 2048 for permission strings, using a blocking call. It stores
     * "MGR" under key 96468992 and "ESS" under key 201326592; other values are ignored, and a
     * repeated value only rewrites the same key. It is called from fetchLicenseProductList when
     * URL key 2048 exists. Exceptions are only logged.
     */
    fun checkRWSPermission() {
        val context = loginTaskCallBack!!.context
        val adapter = RflxSsoNetworkAdapter()
        val network = adapter.createService(
            context, RflxSsoAuthService::class.java,
            UrlUtils(context).getUrl(2048), RflxSsoNetworkHelper(
                context,
                UrlUtils(context).getUrl(2048)
            )
        )
        val productCall: Call<ArrayList<String>> = network.getRWSPermission(authToken)
        try {
            val response = productCall.execute()

            if (response.isSuccessful) {
                LibLogger.d(TAG, "fetchLicenseProductList isSuccessful")
                val permissions = response.body()
                // A null or empty permission list on a successful response writes nothing, unlike
                // the unsuccessful case below.
                if (permissions != null && permissions.isNotEmpty()) {
                    for (perm in permissions) {
                        if ("MGR".equals(perm)) {
                            UrlUtils(context).setUrl(96468992, perm)
                        } else if ("ESS".equals(perm)) {
                            UrlUtils(context).setUrl(201326592, perm)
                        }
                    }
                }
            } else {
                // show ESS when the permission call is not successful and an ESS url exists
                if (UrlUtils(context).isUrlExist(1792)) {
                    UrlUtils(context).setUrl(201326592, "ESS")
                }
            }
        } catch (ex: Exception) {
            LibLogger.logException(TAG, ex)
        }
    }

    /**
     * Returns true only if setLicenseProductList accepted a product list from either the new or
     * the old endpoint; result is only ever raised from false to true. Both endpoints use URL key
     * 256 as their base.
     */
    fun fetchLicenseProductList(): Boolean {
        LibLogger.d(TAG, "fetchLicenseProductList")
        var result = false
        val context = loginTaskCallBack!!.context
        val adapter = RflxSsoNetworkAdapter()
        val network = adapter.createService(
            context, RflxSsoAuthService::class.java,
            UrlUtils(context).getUrl(256), RflxSsoNetworkHelper(
                context,
                UrlUtils(context).getUrl(256)
            )
        )
        val productCall: Call<Product> = network.licenseProduct(authToken)
        try {
            val response = productCall.execute()
            if (response.isSuccessful()) {
                LibLogger.d(TAG, "fetchLicenseProductList isSuccessful")
                // A successful response with a null body throws here, which lands in the outer
                // catch and retries the old endpoint.
                val product: Product = response.body()!!
                result = setLicenseProductList(product, context)
            } else {
                // fall back to the old license endpoint
                val adapterV = RflxSsoNetworkAdapter()
                val networkV = adapterV.createService(
                    context, RflxSsoAuthService::class.java,
                    UrlUtils(context).getUrl(
                        256
                    ), RflxSsoNetworkHelper(
                        context, UrlUtils(context).getUrl(256)
                    )
                )
                // Reached on an unsuccessful new-endpoint response; if this call fails or throws,
                // result stays false.
                val productCallV: Call<Product> = networkV.oldLicenseProduct(authToken)
                try {
                    val responseV = productCallV.execute()
                    if (responseV.isSuccessful()) {
                        LibLogger.d(TAG, "fetchLicenseProductList isSuccessful")
                        val product: Product = responseV.body()!!
                        result = setLicenseProductList(product, context)
                    }
                } catch (ex: Exception) {
                }
            }
            // The permission step runs after either endpoint whether result is true or false. It
            // reads keys that setLicenseProductList may just have written: key 2048 triggers
            // checkRWSPermission, otherwise key 1792 alone marks "ESS" under key 201326592.
            if (UrlUtils(context).isUrlExist(2048)) {
                //need to contact New rws API to get the permission
                checkRWSPermission()
            } else if (UrlUtils(context).isUrlExist(1792)) {
                UrlUtils(context).setUrl(201326592, "ESS")
            }
        } catch (ex: Exception) {
            LibLogger.logException(TAG, ex)
            // When the outer block throws, the old endpoint is tried again, but the permission
            // step is not run on this path.
            val adapterV = RflxSsoNetworkAdapter()
            val networkV = adapterV.createService(
                context, RflxSsoAuthService::class.java,
                UrlUtils(context).getUrl(
                    256
                ), RflxSsoNetworkHelper(
                    context, UrlUtils(context).getUrl(256)
                )
            )
            val productCallV: Call<Product> = networkV.oldLicenseProduct(authToken)
            try {
                val response = productCallV.execute()
                if (response.isSuccessful()) {
                    LibLogger.d(TAG, "fetchLicenseProductList isSuccessful")
                    val product: Product = response.body()!!
                    if (setLicenseProductList(product, context)) {
                        result = true
                    }
                }
            } catch (ex: Exception) {
            }
        }
        return result
    }

    /**
     * Accepts the product only when meta status equals "OK" ignoring case and the data list is
     * non-empty. Only then are non-kernel URLs cleared, so a rejected or empty response leaves
     * earlier URLs in place. It returns true even if no productId matched a branch. Matching
     * ignores case, so "rtm" matches "RTM", and unknown ids are skipped.
     */
    fun setLicenseProductList(product: Product, context: Context): Boolean {
        val result: Boolean
        val metaData: MetaData = product.meta
        val productList = product.data
        if ("OK".equals(metaData.status, ignoreCase = true)) {
            if (productList != null && productList.isNotEmpty()) {
                LibLogger.d(TAG, "fetchLicenseProductList product list")
                val utils = UrlUtils(context)
                utils.clearNonKernelUrls()
                // Each branch resets its key before setting it, so a later entry with the same id
                // overwrites an earlier one. The same holds across ids: an RWS/SM entry also
                // writes keys 5376 and 5632, so a KUDOS or CLOCK entry listed after it replaces
                // those values, and one listed before it is replaced.
                for (data: ProductData in productList) {
                    if ("RTM".equals(data.productId, ignoreCase = true)) {
                        LibLogger.d(TAG, "fetchLicenseProductList RTM exist")
                        // The RTM branch writes only the URL and app info, with no URL scheme,
                        // Play Store URL or Play Store app id.
                        utils.resetUrl(768)
                        utils.setUrl(768, data.baseUrl)
                        RflxLaunchers(context).setAppInfo(768, data)
                    } else if ("RVM".equals(data.productId, ignoreCase = true)) {
                        LibLogger.d(TAG, "fetchLicenseProductList RVM exist")
                        utils.resetUrl(4352)
                        utils.setUrl(4352, data.baseUrl)
                        utils.setMobileAppUrlScheme(4352, data.mobileAppUrlScheme)
                        utils.setMobileAppPlayStoreUrl(4352, data.mobileAppPlayStoreUrl)
                        RflxLaunchers(context).setAppInfo(4352, data)
                    } else if ("QCHECK".equals(data.productId, ignoreCase = true)) {
                        LibLogger.d(TAG, "fetchLicenseProductList QCHECK exist")
                        utils.resetUrl(4608)
                        utils.setUrl(4608, data.baseUrl)
                        utils.setMobileAppUrlScheme(4608, data.mobileAppUrlScheme)
                        utils.setMobileAppPlayStoreUrl(
                            4608,
                            data.mobileAppPlayStoreUrl
                        )
                        RflxLaunchers(context).setAppInfo(4608, data)
                    } else if ("ESS".equals(data.productId, ignoreCase = true)) {
                        LibLogger.d(TAG, "fetchLicenseProductList ESS exist")
                        utils.resetUrl(1792)
                        utils.setUrl(1792, data.baseUrl)
                        utils.setMobileAppUrlScheme(1792, data.mobileAppUrlScheme)
                        utils.setMobileAppPlayStoreUrl(1792, data.mobileAppPlayStoreUrl)
                        utils.updatePlayStoreAppId(1792, data.appId)
                        RflxLaunchers(context).setAppInfo(1792, data)
                    } else if ("RWS".equals(data.productId, ignoreCase = true)
                        || "SM".equals(data.productId, ignoreCase = true)
                    ) {
                        LibLogger.d(TAG, "fetchLicenseProductList RWS exist")
                        utils.resetUrl(2048)
                        utils.setUrl(2048, data.baseUrl)
                        utils.updatePlayStoreAppId(2048, data.appId)
                        utils.setMobileAppUrlScheme(2048, data.mobileAppUrlScheme)
                        utils.setMobileAppPlayStoreUrl(2048, data.mobileAppPlayStoreUrl)
                        RflxLaunchers(context).setAppInfo(2048, data)
                        // Kudos and Clock are registered from the RWS product data
                        setProductDataForKudosClockUrl(context, data)
                    } else if ("KUDOS".equals(data.productId, ignoreCase = true)) {
                        LibLogger.d(TAG, "fetchLicenseProductList KUDOS exist")
                        utils.resetUrl(5376)
                        utils.setUrl(5376, data.baseUrl)
                        utils.updatePlayStoreAppId(5376, data.appId)
                        utils.setMobileAppUrlScheme(5376, data.mobileAppUrlScheme)
                        utils.setMobileAppPlayStoreUrl(5376, data.mobileAppPlayStoreUrl)
                        RflxLaunchers(context).setAppInfo(5376, data)
                    } else if ("CLOCK".equals(data.productId, ignoreCase = true)) {
                        LibLogger.d(TAG, "fetchLicenseProductList CLOCK exist")
                        utils.resetUrl(5632)
                        utils.setUrl(5632, data.baseUrl)
                        utils.updatePlayStoreAppId(5632, data.appId)
                        utils.setMobileAppUrlScheme(5632, data.mobileAppUrlScheme)
                        utils.setMobileAppPlayStoreUrl(5632, data.mobileAppPlayStoreUrl)
                        RflxLaunchers(context).setAppInfo(5632, data)
                    } else if ("RSP".equals(data.productId, ignoreCase = true)
                        || "MYWORK".equals(data.productId, ignoreCase = true)
                    ) {
                        // RSP and MYWORK write the same base URL into three keys: 512, 3328 and
                        // 3584. Keys 3584 and 3328 are then registered with the extra "QPICK" and
                        // "QFILL" arguments.
                        LibLogger.d(TAG, "fetchLicenseProductList MYWORK exist")
                        utils.resetUrl(512)
                        utils.setUrl(512, data.baseUrl)
                        utils.resetUrl(3328)
                        utils.setUrl(3328, data.baseUrl)
                        utils.resetUrl(3584)
                        utils.setUrl(3584, data.baseUrl)
                        utils.updatePlayStoreAppId(512, data.appId)
                        utils.setMobileAppUrlScheme(512, data.mobileAppUrlScheme)
                        utils.setMobileAppPlayStoreUrl(512, data.mobileAppPlayStoreUrl)
                        RflxLaunchers(context).setAppInfo(512, data)
                        RflxLaunchers(context).setAppInfo(3584, data, "QPICK", "QPICK")
                        RflxLaunchers(context).setAppInfo(3328, data, "QFILL", "QFILL")
                    } else if ("QDOCS".equals(data.productId, ignoreCase = true)
                        || "DOCS".equals(data.productId, ignoreCase = true)
                    ) {
                        LibLogger.d(TAG, "fetchLicenseProductList DOCS exist")
                        utils.resetUrl(1024)
                        utils.setUrl(1024, data.baseUrl)
                        utils.setMobileAppUrlScheme(1024, data.mobileAppUrlScheme)
                        utils.setMobileAppPlayStoreUrl(1024, data.mobileAppPlayStoreUrl)
                        utils.updatePlayStoreAppId(1024, data.appId)
                        RflxLaunchers(context).setAppInfo(1024, data)
                    } else if ("MWSWA".equals(data.productId, ignoreCase = true)) {
                        LibLogger.d(TAG, "fetchLicenseProductList MWSWA exist")
                        utils.resetUrl(4864)
                        utils.setUrl(4864, data.baseUrl)
                        utils.setMobileAppUrlScheme(4864, data.mobileAppUrlScheme)
                        utils.setMobileAppPlayStoreUrl(4864, data.mobileAppPlayStoreUrl)
                        utils.updatePlayStoreAppId(4864, data.appId)
                        RflxLaunchers(context).setAppInfo(4864, data)
                    } else if ("MWFORM".equals(data.productId, ignoreCase = true)) {
                        LibLogger.d(TAG, "fetchLicenseProductList MWSWA exist")
                        utils.resetUrl(5120)
                        utils.setUrl(5120, data.baseUrl)
                        utils.setMobileAppUrlScheme(5120, data.mobileAppUrlScheme)
                        utils.setMobileAppPlayStoreUrl(5120, data.mobileAppPlayStoreUrl)
                        utils.updatePlayStoreAppId(5120, data.appId)
                        RflxLaunchers(context).setAppInfo(5120, data)
                    } else if ("QNOTE".equals(data.productId, ignoreCase = true)) {
                        LibLogger.d(TAG, "fetchLicenseProductList QNOTE exist")
                        // QNOTE, QCHAT and PINBOARD also store the product name in
                        // AppLevelPreferencesManager, keyed by the decimal string of their URL
                        // key, for example "1280".
                        AppLevelPreferencesManager.getInstance().setValue(
                            1280.toString(),
                            data.name
                        )

                        utils.resetUrl(1280)
                        UrlUtils(context).setUrl(1280, data.baseUrl)
                        utils.setMobileAppUrlScheme(1280, data.mobileAppUrlScheme)
                        utils.setMobileAppPlayStoreUrl(1280, data.mobileAppPlayStoreUrl)
                        utils.updatePlayStoreAppId(1280, data.appId)
                        RflxLaunchers(context).setAppInfo(1280, data)
                    } else if ("QCHAT".equals(data.productId, ignoreCase = true)) {
                        LibLogger.d(TAG, "fetchLicenseProductList QCHAT exist")
                        AppLevelPreferencesManager.getInstance().setValue(
                            1536.toString(),
                            data.name
                        )

                        utils.resetUrl(1536)
                        UrlUtils(context).setUrl(1536, data.baseUrl)
                        utils.updatePlayStoreAppId(1536, data.appId)
                        utils.setMobileAppUrlScheme(1536, data.mobileAppUrlScheme)
                        utils.setMobileAppPlayStoreUrl(1536, data.mobileAppPlayStoreUrl)
                        RflxLaunchers(context).setAppInfo(1536, data)
                    } else if ("PINBOARD".equals(data.productId, ignoreCase = true)) {
                        LibLogger.d(TAG, "fetchLicenseProductList PINBOARD exist")
                        AppLevelPreferencesManager.getInstance().setValue(
                            5888.toString(),
                            data.name
                        )

                        utils.resetUrl(5888)
                        UrlUtils(context).setUrl(5888, data.baseUrl)
                        utils.updatePlayStoreAppId(5888, data.appId)
                        utils.setMobileAppUrlScheme(5888, data.mobileAppUrlScheme)
                        utils.setMobileAppPlayStoreUrl(
                            5888,
                            data.mobileAppPlayStoreUrl
                        )
                        RflxLaunchers(context).setAppInfo(5888, data)
                    }
                }
                result = true
            } else {
                result = false
            }
        } else {
            result = false
        }
        return result
    }

    /**
     * Writes both keys 5376 and 5632 from one RWS or SM product's base URL and app id. It assigns
     * the fixed schemes "kudos10" and "clock10" and passes "1.0.0" to setAppInfo. Unlike the
     * separate KUDOS and CLOCK branches, it sets no Play Store URL for either key.
     */
    @Suppress("LocalVariableName")
    fun setProductDataForKudosClockUrl(context: Context, productData: ProductData) {
        val utils = UrlUtils(context)
        utils.resetUrl(5376)
        utils.setUrl(5376, productData.baseUrl)
        utils.updatePlayStoreAppId(5376, productData.appId)
        val KUDOS_SCHEMA = "kudos10"
        utils.setMobileAppUrlScheme(5376, KUDOS_SCHEMA)
        RflxLaunchers(context).setAppInfo(
            5376,
            productData,
            "KUDOS",
            KUDOS_SCHEMA,
            "1.0.0"
        )

        utils.resetUrl(5632)
        utils.setUrl(5632, productData.baseUrl)
        utils.updatePlayStoreAppId(5632, productData.appId)
        val CLOCK_SCHEMA = "clock10"
        utils.setMobileAppUrlScheme(5632, CLOCK_SCHEMA)
        RflxLaunchers(context).setAppInfo(
            5632,
            productData,
            "CLOCK",
            CLOCK_SCHEMA,
            "1.0.0"
        )
    }
}
