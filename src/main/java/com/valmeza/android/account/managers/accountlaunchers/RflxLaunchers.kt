/*
 * Maps numeric product ids to URL schemes, store package ids and per-product metadata, and builds
 * and starts intents that open a companion app or fall back to a store page. setAppInfo writes
 * each product's name, version, scheme id and resource key to AppLevelPreferencesManager under
 * keys prefixed with the id, and the getters read them back. getProductUri uses the stored scheme
 * id and version when UrlUtils has no scheme. buildLaunchIntent stores its result in the intent
 * field, which the no-argument launchAppIfExist reads, so it must run first. launchAppIfExist
 * starts the intent when an activity resolves it; otherwise it shows a toast or opens a store
 * listing from getPlayStoreUri.
 */
package com.valmeza.android.account.managers.accountlaunchers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import app.res.StringIds
import com.valmeza.android.account.managers.derivative.LibLogger
import com.valmeza.android.account.managers.derivative.ResourceHandler
import com.valmeza.android.account.managers.models.login.ProductData
import com.valmeza.android.account.managers.urls.UrlUtils
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager
import java.util.Locale

class RflxLaunchers(var context: Context) {
    private val TAG = RflxLaunchers::class.java.simpleName
    /**
     * Holds the intent from the latest buildLaunchIntent call and stays null until that call is
     * made; isLaunchQueryExist also overwrites it.
     */
    var intent: Intent? = null

    // Product ids that are launched through the MyWork (512) scheme with a moduleId query parameter.
    private var array = arrayListOf(3840, 4096)

    /**
     * Fallback scheme used by getProductUri when UrlUtils has no scheme and the id is neither 2048
     * nor 1792. Ids 512, 3840 and 4096 share one scheme chosen from the installed packages, and
     * unlisted ids give ";".
     */
    fun getAppSchemes(productId: Int): String {
        return when (productId) {
            512, 3840, 4096 -> {
                if (isAppInstalled("com.valmeza.android.mywork1611")) {
                    "mywork1611"
                } else {
                    // Only when mywork1611 and mywork1610 are absent and mywork17 is installed
                    // does this give "mywork17"; with none of the three installed it still gives
                    // "mywork1610".
                    if (isAppInstalled("com.valmeza.android.mywork1610") || !isAppInstalled("com.reflexisinc.mywork17")) {
                        "mywork1610"
                    } else {
                        "mywork17"
                    }
                }
            }
            1024 -> "qdocs1610"
            1536 -> "qchat1610"
            1280 -> "qnote1610"
            3584 -> "qpick1610"
            3328 -> "qfill1610"
            4352 -> "vm1610"
            4608 -> "qcheck1610"
            5376 -> "kudos10"
            5632 -> "clock10"
            5888 -> "pboard1610"
            else -> ";"
        }
    }

    /**
     * Package-name fallback for getStoreIdFromProductData. The 512 group repeats the install
     * checks of getAppSchemes.
     */
    private fun getStoreId(productId: Int): String {
        return when (productId) {
            512, 3840, 4096 -> {
                if (isAppInstalled("com.valmeza.android.mywork1611")) {
                    "com.valmeza.android.mywork1611"
                } else {
                    if (isAppInstalled("com.valmeza.android.mywork1610") || !isAppInstalled("com.reflexisinc.mywork17")) {
                        "com.valmeza.android.mywork1610"
                    } else {
                        "com.reflexisinc.mywork17"
                    }
                }
            }
            1024 -> "com.valmeza.android.docrepository1610"
            2048 -> {
                // The stored version with its dots removed picks the package, so "4.2" gives "42";
                // any other value, including an empty one, gives the 41 package.
                when (getAppVersion(productId).replace(".", "")) {
                    "41" -> "com.reflexisinc.reflexissm41"
                    "42" -> "com.reflexisinc.reflexissm42"
                    else -> "com.reflexisinc.reflexissm41"
                }
            }
            1536 -> "com.valmeza.android.qchat1610"
            1280 -> "com.valmeza.android.qnote1610"
            1792 -> {
                when (getAppVersion(productId).replace(".", "")) {
                    "41" -> "com.reflexisinc.dasess4110"
                    "42" -> "com.reflexisinc.reflexisess42"
                    else -> "com.reflexisinc.dasess4110"
                }
            }
            3584 -> "com.valmeza.android.qpick1610"
            3328 -> "com.valmeza.android.qfill1610"
            4352 -> "com.valmeza.android.vm1610"
            4608 -> "com.valmeza.android.qcheck1610"
            5376 -> "com.reflexisinc.kudos10"
            5632 -> "com.reflexisinc.clock10"
            5888 -> "com.reflexisinc.pboard1610"
            else -> ";"
        }
    }

    /**
     * Ids 3840 and 4096 look up the store URL of 512, but the fallback getStoreId still receives
     * the original id.
     */
    private fun getStoreIdFromProductData(productId: Int): String {
        val updatedProductId: Int = if (productId == 3840 || productId == 4096) {
            512
        } else {
            productId
        }
        return with(UrlUtils(context)) {
            getMobileAppPlayStoreUrl(updatedProductId)
        }.let { url ->
            if (!url.isNullOrEmpty()) {
                try {
                    // The text after the first "=" is the package id, so "…details?id=pkg" gives
                    // "pkg". A URL with no "=" throws on data[1], and the catch falls back to
                    // getStoreId.
                    val data = url.split("=")
                    data[1]
                } catch (ex: Exception) {
                    getStoreId(productId)
                }
            } else {
                getStoreId(productId)
            }
        }
    }

    private fun getProductUri(productId: Int): Uri {
        var moduleId: String? = ""
        val newProductId: Int = if (array.contains(productId)) {
            moduleId = "?moduleId=" + productId
            512
        } else {
            productId
        }

        // UrlUtils is asked with the original id, not newProductId.
        var scheme = UrlUtils(context).getMobileAppUrlScheme(productId)
        if (TextUtils.isEmpty(scheme)) {
            // Joins the lowercased stored scheme id with the stored version minus its dots, so
            // scheme id "abc" and version "4.2" give "abc42". If both are empty, the scheme is
            // empty and the URI begins with "://".
            scheme = if (productId == 2048 || productId == 1792) {
                getAppVersion(newProductId, "").replace(".", "").let {
                    String.format("%s%s", getAppSchemeId(newProductId), it)
                }
            } else {
                getAppSchemes(productId)
            }
        }

        val productUri = StringBuilder().append(scheme + "://" + context.getString(StringIds.ACCOUNT_LOGIN_SCHEME))
        if (!TextUtils.isEmpty(moduleId)) {
            productUri.append(moduleId)
        }
        LibLogger.d(TAG, "productUri $productUri")
        return Uri.parse(productUri.toString())
    }

    /**
     * Any exception other than NameNotFoundException propagates to the caller.
     */
    private fun isAppInstalled(packageName: String): Boolean {
        val pm = context.packageManager
        return try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * These four setters skip null, which leaves any value already stored under "appN_", "res_",
     * "appS_" or "appV_" plus the id unchanged.
     */
    private fun setAppName(productId: Int, appName: String?) {
        if (appName != null) {
            AppLevelPreferencesManager.getInstance().setValue("appN_$productId", appName)
        }
    }

    private fun setAppNameResourceKey(productId: Int, resourceKey: String?) {
        if (resourceKey != null) {
            AppLevelPreferencesManager.getInstance().setValue("res_$productId", resourceKey)
        }
    }

    private fun setAppSchemeId(productId: Int, schemeId: String?) {
        if (schemeId != null) {
            AppLevelPreferencesManager.getInstance().setValue("appS_$productId", schemeId)
        }
    }

    private fun setAppVersion(productId: Int, appVersion: String?) {
        if (appVersion != null) {
            AppLevelPreferencesManager.getInstance().setValue("appV_$productId", appVersion)
        }
    }

    /**
     * Cuts a version to its major and minor parts: "4.2.1" gives "42", "4" gives "4", and a
     * two-part "4.2" is returned as is. An empty input falls back to the build version string
     * resource, and if that is also empty the result is "".
     */
    private fun getAppVersionString(versionName: String?): String? {
        var newVersionName = versionName
        if (TextUtils.isEmpty(newVersionName)) {
            newVersionName = context.getString(StringIds.account_KERNEL_BUILD_VERSION)
        }
        return if (!TextUtils.isEmpty(newVersionName)) {
            val versions = newVersionName!!.split(".")
            if (versions.size > 2) {
                versions[0] + versions[1]
            } else if (versions.size == 1) {
                versions[0]
            } else {
                newVersionName
            }
        } else {
            ""
        }
    }

    /**
     * With isHomeAction, this app's own launcher intent is used and the existing task is cleared.
     * Otherwise the custom action carries the product URI. NEW_TASK is always added because the
     * context need not be an Activity.
     */
    @SuppressLint("WrongConstant")
    fun buildLaunchIntent(productId: Int, isHomeAction: Boolean = false): Intent {
        intent = if (isHomeAction) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
        } else {
            Intent("com.valmeza.MainAction", this.getProductUri(productId))
        }
        if (isHomeAction) {
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The cast throws if getLaunchIntentForPackage returned null.
        return intent as Intent
    }

    /**
     * Query the mobile app with the product id
     */
    fun isLaunchQueryExist(productId: Int): Boolean {
        // Any exception while building the intent or querying activities gives false.
        return try {
            val intent = buildLaunchIntent(productId, false)
            val activities = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            !activities.isEmpty()
        } catch (e: Exception) {
            false
        }
    }

    fun launchAppIfExist() {
        launchAppIfExist(intent)
    }

    @JvmOverloads
    fun launchAppIfExist(intent: Intent?, moduleError: String = "", appError: String = "", productId: Int = -1) {
        var newModuleError = moduleError
        val activities = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        var msg: String? = appError
        if (!activities.isEmpty()) {
            context.startActivity(intent)
        } else {
            if (intent != null && intent.hasExtra("MODULE_ID") && !TextUtils.isEmpty(newModuleError)) {
                msg = newModuleError
            } else {
                val isAppHidden = AppLevelPreferencesManager.getInstance().getBoolean("P100015", false)
                val playStoreIntent: Intent?
                if (isAppHidden) {
                    msg = ResourceHandler.getStringValue(StringIds.NO_APPLICATION_INSTALLED)
                } else {
                    // With the default productId of -1, getPlayStoreUri returns null, so the toast
                    // is shown.
                    playStoreIntent = getPlayStoreUri(productId)
                    if (playStoreIntent != null) {
                        context.startActivity(playStoreIntent)
                        return
                    }
                    if (TextUtils.isEmpty(appError)) {
                        msg = ResourceHandler.getStringValue(StringIds.NO_APPLICATION_INSTALLED)
                    }
                }
            }
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }

    private fun getPlayStoreUri(productId: Int): Intent? {
        if (productId != -1) {
            var productStoreId = UrlUtils(context).getPlayStoreAppId(productId)
            if (TextUtils.isEmpty(productStoreId)) {
                productStoreId = getStoreIdFromProductData(productId)
            }
            if (!TextUtils.isEmpty(productStoreId)) {
                val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$productStoreId"))
                val activities = context.packageManager.queryIntentActivities(storeIntent, PackageManager.MATCH_DEFAULT_ONLY)
                return if (!activities.isEmpty()) {
                    storeIntent
                } else {
                    var storeUrl = UrlUtils(context).getMobileAppPlayStoreUrl(productId)
                    storeUrl =
                        if (!TextUtils.isEmpty(storeUrl)) storeUrl else "https://play.google.com/store/apps/details?id=$productStoreId"
                    Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)).apply {
                        val activitiesList = context.packageManager.queryIntentActivities(this, PackageManager.MATCH_DEFAULT_ONLY)
                        // This return inside apply exits getPlayStoreUri itself.
                        return if (!activitiesList.isEmpty()) this else null
                    }
                }
            }
        }
        return null
    }

    /**
     * Codes are keyed on the current product from getProductId. Unlisted ids, including 3840 and
     * 4096, give "".
     */
    fun getAppId(): String {
        val productId = getProductId()
        val appId: String = when (productId) {
            512 -> "MYWORK"
            2048 -> "SM"
            1792 -> "ESS"
            1024 -> "DOCS"
            1536 -> "QCHAT"
            1280 -> "QNOTE"
            3584 -> "QPICK"
            3328 -> "QFILL"
            4352 -> "VM"
            5888 -> "PINBOARD"
            4608 -> "QCHECK"
            4864 -> "MWSWA"
            5376 -> "KUDOS"
            5632 -> "CLOCK"
            else -> ""
        }
        LibLogger.d(TAG, "appId found $appId")
        return appId.trim()
    }

    /**
     * An empty stored name gives defValue. getAppNameResourceKey and getAppVersion(productId)
     * follow the same rule.
     */
    fun getAppName(productId: Int, defValue: String): String? {
        val productName = AppLevelPreferencesManager.getInstance().getString("appN_$productId")
        return if (TextUtils.isEmpty(productName)) {
            defValue
        } else productName
    }

    fun getAppNameResourceKey(productId: Int, defValue: String): String? {
        val key = AppLevelPreferencesManager.getInstance().getString("res_$productId")
        return if (TextUtils.isEmpty(key)) {
            defValue
        } else key
    }

    /**
     * The result is lowercased with the default locale, so getProductUri always builds the scheme
     * from lowercase letters.
     */
    fun getAppSchemeId(productId: Int, defValue: String = ""): String {
        var schemeId = AppLevelPreferencesManager.getInstance().getString("appS_$productId")
        schemeId = if (TextUtils.isEmpty(schemeId)) {
            defValue
        } else {
            schemeId
        }
        return schemeId.lowercase(Locale.getDefault())
    }

    fun getAppVersion(productId: Int, defValue: String = ""): String {
        val version = AppLevelPreferencesManager.getInstance().getString("appV_$productId")
        return if (TextUtils.isEmpty(version)) {
            defValue
        } else version
    }

    /**
     * Reads preference P10006, falling back to the build version resource, and splits it like
     * getAppVersionString but joins with deLimiter. "4.2.1" gives "4.2" by default or "42" with
     * "", while "4.2" comes back unchanged.
     */
    internal fun getAppVersion(deLimiter: String = "."): String? {
        var versionName = AppLevelPreferencesManager.getInstance().getString("P10006")
        if (TextUtils.isEmpty(versionName)) {
            versionName = context.getString(StringIds.account_KERNEL_BUILD_VERSION)
        }
        val versions = versionName!!.split(".")
        return if (versions.size > 2) {
            versions[0] + deLimiter + versions[1]
        } else if (versions.size == 1) {
            versions[0]
        } else {
            versionName
        }
    }

    /**
     * A non-empty value stored by setLogoutPackage wins. Otherwise the product id, read as in
     * getProductId, picks a receiver class name, and unlisted ids return the empty stored value.
     */
    internal fun getLogoutPackage(): String {
        var productId = AppLevelPreferencesManager.getInstance().getInt("P10005")
        if (productId == -1) {
            productId = AppLevelPreferencesManager.getInstance().getInt("P10004")
        }
        var packageName = AppLevelPreferencesManager.getInstance().getString("P100016").trim()
        if (TextUtils.isEmpty(packageName)) {
            packageName = when (productId) {
                512 -> "com.valmeza.android.components.receivers.MWLogoutReceiver"
                1024 -> "com.valmeza.android.docrepo.login.DocLogoutReceiver"
                1280 -> "com.valmeza.android.qnote.login.QNoteLogoutReceiver"
                1536 -> "com.valmeza.android.qchat.login.QChatLogoutReceiver"
                1792 -> "com.valmeza.android.rws.ess.das.ESSLogoutReceiver"
                2048 -> "com.valmeza.android.storemanager.das.RSMLogoutReceiver"
                3328 -> "com.valmeza.android.qfill.receivers.QFillLogoutReceiver"
                3584 -> "com.valmeza.android.qpick.receivers.QPickLogoutReceiver"
                4352 -> "com.valmeza.android.vm.login.VMLogoutReceiver"
                4608 -> "com.valmeza.android.qcheck.login.QChkLogoutReceiver"
                4864 -> "com.reflexisinc.storewalk.receivers.SWALogoutReceiver"
                5376 -> "com.valmeza.android.kudos.das.KUDOSLogoutReceiver"
                5632 -> "com.valmeza.android.clock.das.CLOCKLogoutReceiver"
                5888 -> "com.valmeza.android.clock.das.PinBoardLogoutReceiver"
                else -> packageName
            }
        }
        return packageName
    }

    /**
     * P10005 is used unless it reads -1, in which case P10004 is returned.
     */
    fun getProductId(): Int {
        val productId = AppLevelPreferencesManager.getInstance().getInt("P10005")
        return if (productId == -1) AppLevelPreferencesManager.getInstance().getInt("P10004") else productId
    }

    /**
     * Does nothing when productData is null. Non-empty arguments override productData's name,
     * build version and scheme id. The version is normalized by getAppVersionString either way,
     * and the resource key always comes from productData.
     */
    fun setAppInfo(productId: Int, productData: ProductData?, productName: String = "", productSchemeId: String = "", productBuildVersion: String = "") {
        if (productData != null) {
            setAppName(productId, if (TextUtils.isEmpty(productName)) productData.name else productName)
            setAppVersion(
                productId, if (TextUtils.isEmpty(productBuildVersion)) getAppVersionString(
                    productData.buildVersion
                ) else getAppVersionString(productBuildVersion)
            )
            setAppSchemeId(productId, if (TextUtils.isEmpty(productSchemeId)) productData.productId else productSchemeId)
            setAppNameResourceKey(productId, productData.resourceKey)
        }
    }

    /**
     * Takes precedence over the id-based receiver names in getLogoutPackage.
     */
    fun setLogoutPackage(logoutPackage: String) {
        AppLevelPreferencesManager.getInstance().setValue("P100016", logoutPackage)
    }

    /**
     * Reads the "moduleId" query parameter that getProductUri appends. It returns -1 when the
     * intent, its data or the parameter is missing, or when the value is not an integer, in which
     * case the parse failure is logged.
     */
    fun extractModuleUri(intent: Intent?): Int {
        val value = intent?.data?.getQueryParameter("moduleId")
        var moduleId = -1
        try {
            value?.let {
                moduleId = value.toInt()
            }
        } catch (exception: Exception) {
            LibLogger.logException(TAG, exception)
        }
        return moduleId
    }
}
