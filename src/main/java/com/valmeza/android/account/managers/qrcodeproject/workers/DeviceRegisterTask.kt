/*
 * Registers the device with a server in the background: doInBackground builds a POST URL from a
 * stored base address plus either the registration code or a migration path, sends a JSON
 * description of the device, and parses the reply into a QRResultModel. On an "OK" status it saves
 * the result and code into the account settings, either a fresh AccountSetting (forNewReg) or the
 * stored one, and sends display flags and the language list to UrlUtils. AsyncTask runs
 * onPreExecute, doInBackground and onPostExecute in that order, and the callback is told about
 * start and end. A null result means the request could not be built, sent or parsed.
 */
package com.valmeza.android.account.managers.qrcodeproject.workers

import android.content.Context
import android.os.AsyncTask
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmeza.android.account.managers.R
import com.valmeza.android.account.managers.accountlaunchers.RflxLaunchers
import com.valmeza.android.account.managers.accountmanager.RflxAccountManager
import com.valmeza.android.account.managers.derivative.LibLogger
import com.valmeza.android.account.managers.models.account.AccountSetting
import com.valmeza.android.account.managers.network.RflxSsoNetworkAdapter
import com.valmeza.android.account.managers.qrcodeproject.models.LangCodeModel
import com.valmeza.android.account.managers.qrcodeproject.models.QRResultModel
import com.valmeza.android.account.managers.urls.UrlUtils
import com.valmeza.android.account.managers.utils.AccountUtils
import com.valmeza.android.account.managers.validators.AccountValidator
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager

import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject

import java.net.URL
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID

/**
 * registraionCode goes into the URL for a normal registration and into the body as deviceToken
 * when forMigation is set. attestationResult and nonceTimeStamp are sent only when both are
 * non-empty. forNewReg decides whether saved settings start fresh and is handed back to the
 * callback.
 */
class DeviceRegisterTask(var context: Context, var attestationResult: String? = "",
                         var nonceTimeStamp: String? = "",
                         var registraionCode: String,
                         var forMigation: Boolean = false,
                         var forNewReg: Boolean = false,
                         private var callBack: DeviceRegisterCallBack) :
        AsyncTask<Void, String?, QRResultModel?>() {
    private val TAG = DeviceRegisterTask::class.java.simpleName
    /**
     * Cache for uuid(). It is filled on the first call from SharedPreferences or a new random
     * UUID, then reused by this instance.
     */
    private var uniqueID: String? = null
    /**
     * Serves as both the SharedPreferences file name and the key inside that file.
     */
    private val PREF_UNIQUE_ID = "PREF_UNIQUE_ID"

    /**
     * Uses the version from app-level preferences and falls back to the bundled build version
     * string when that is null or empty. A resource string lookup does not return null, so the
     * final non-null assertion holds.
     */
    private fun getAppVersion(): String {
        var appVersion = AppLevelPreferencesManager.getInstance().getString("P10006")
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = callBack.context.getString(R.string.account_KERNEL_BUILD_VERSION)
        }
        return appVersion!!
    }

    /**
     * Returns the network operator name, or "NA" when there is no TelephonyManager or the name is
     * empty. doInBackground reads "NA" as no cellular capability.
     */
    private fun getCarrier(): String {
        val manager = callBack.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        var carrierName = "NA"
        if (manager != null && !TextUtils.isEmpty(manager.networkOperatorName)) {
            carrierName = manager.networkOperatorName
        }
        return carrierName
    }

    /**
     * The language list must be stored first, because setSelectedLanguage reads the list back
     * through UrlUtils, not from the model.
     */
    private fun setAttributes(qrResultModel: QRResultModel) {

        UrlUtils(callBack.context).setLanguageList(qrResultModel.langList)

        setSelectedLanguage()

        UrlUtils(callBack.context).setShowEmailLog(qrResultModel.showEmailLog)

        UrlUtils(callBack.context).setShowScanCode(qrResultModel.showScanCode)

        UrlUtils(callBack.context).setShowBioMetricLogin(qrResultModel.showBioMetricLogin)

        UrlUtils(callBack.context).setShowClearData(qrResultModel.showClearData)

        UrlUtils(callBack.context).setEmailLogAddress(qrResultModel.emailLogAddress)
    }

    /**
     * Picks a default only when no language is selected yet and a stored list exists, so an
     * earlier choice is kept. Each entry whose default is exactly "Y" is saved in turn, so with
     * several such entries the last one wins, and with none nothing is selected.
     */
    private fun setSelectedLanguage() {
        if (UrlUtils(callBack.context).getSelectedLangCodeModel()==null &&
                !TextUtils.isEmpty(UrlUtils(callBack.context).getLanguageList())) {
            val type = object : TypeToken<ArrayList<LangCodeModel>>() {}.type
            val langCodeArrayList = Gson()
                    .fromJson<ArrayList<LangCodeModel>>(UrlUtils(callBack.context).getLanguageList(), type)
            for (langModel in langCodeArrayList) {
                if ("Y" == langModel.default)
                    UrlUtils(callBack.context).setSelectedLanguage(Gson().toJson(langModel))
            }


        }
    }

    /**
     * Returns an ID that lasts across launches: the cached value, else the stored value, else a
     * new UUID stored with apply(), which writes asynchronously. Synchronized so two concurrent
     * callers on this instance cannot create two IDs.
     */
    @Synchronized
    private fun uuid(context: Context): String {
        if (uniqueID == null) {
            val prefs = context.getSharedPreferences(
                    PREF_UNIQUE_ID, Context.MODE_PRIVATE)
            uniqueID = prefs.getString(PREF_UNIQUE_ID, null)

            if (uniqueID == null) {
                uniqueID = UUID.randomUUID().toString()
                val editor = prefs.edit()
                editor.putString(PREF_UNIQUE_ID, uniqueID)
                editor.apply()
            }
        }
        return uniqueID as String
    }

    /**
     * Runs on the main thread before doInBackground, so the callback can react before the request
     * starts.
     */
    override fun onPreExecute() {
        LibLogger.d(TAG, "onPreExecute")
        callBack.onPreExecute()
    }

    /**
     * Runs on a worker thread. It returns null if the request cannot be built or the reply cannot
     * be read or parsed. Errors while saving an "OK" result are only logged, and the parsed result
     * is still returned.
     */
    override fun doInBackground(vararg voids: Void?): QRResultModel? {
        LibLogger.d(TAG, "doInBackground")
        // The QA flag chooses which stored base address is used. The suffix is
        // /register/migratedevice when migrating, else /register/ followed by the code, so base
        // plus code "ABC" gives <base>/register/ABC.
        val isQaSelected = AppLevelPreferencesManager.getInstance().getBoolean("P10010")
        var url: String
        url = if (forMigation) {
            (if (isQaSelected) AppLevelPreferencesManager.getInstance().getString(
                        "P100096") else AppLevelPreferencesManager.getInstance().getString(
                        "P10008")) + "/register/migratedevice"
        } else {
            (if (isQaSelected) AppLevelPreferencesManager.getInstance().getString(
                        "P100096") else AppLevelPreferencesManager.getInstance().getString(
                        "P10008")) + "/register/" + registraionCode

        }

        // Strips whitespace at either end, from the stored base or the code, before URL() parses
        // the address below.
        url = url.trim()
        LibLogger.d(TAG, "Register on Url $url")
        val requestBody = JSONObject()
        var response: Call? = null
        try {
            // The device ID comes from AccountUtils. Any JSON or lookup error while building the
            // body gives a null result.
            requestBody.put("deviceId", AccountUtils().getUniqueDeviceId(callBack.context))
            requestBody.put("osType", "ANDROID")
            requestBody.put("osName", "ANDROID")
            requestBody.put("deviceName", Build.MANUFACTURER + " " + Build.PRODUCT)
            // A boolean resource decides whether TABLET or HANDHELD is sent.
            requestBody.put("deviceType", if (callBack.context.resources.getBoolean(R.bool.account_isTablet)) "TABLET" else "HANDHELD")
            requestBody.put("osVersion", "android(" + Build.VERSION.RELEASE + ")")
            requestBody.put("manufacturer", Build.MANUFACTURER)
            requestBody.put("applicationId", RflxLaunchers(callBack.context).getAppId())

            val isEnterpriseVersion = AppLevelPreferencesManager.getInstance().getBoolean("P100015")
            if (isEnterpriseVersion) {
                requestBody.put("downloadedPlatform", "Enterprise")
            } else {
                requestBody.put("downloadedPlatform", "PlayStore")
            }
            val carrierName = getCarrier()
            requestBody.put("carrier", carrierName)
            // hasCellularCapability is sent as the string "true" or "false". It depends only on
            // whether getCarrier fell back to "NA".
            if ("NA" == carrierName) {
                requestBody.put("hasCellularCapability", false.toString())
            } else
                requestBody.put("hasCellularCapability", true.toString())
            requestBody.put("appVersionNo", getAppVersion())
            requestBody.put("localeCode", Locale.getDefault().toString())
            // When migrating, the code is not part of the URL, so it travels in the body as
            // deviceToken.
            if (forMigation)
                requestBody.put("deviceToken", registraionCode)
            // The attestation data is attached as a nested object only when both values are
            // present. If either is empty, the whole object is left out.
            if (!TextUtils.isEmpty(attestationResult) && !TextUtils.isEmpty(nonceTimeStamp)) {
                val deviceCheckMetaInfo = JSONObject()
                deviceCheckMetaInfo.put("attestationStmt", attestationResult)
                deviceCheckMetaInfo.put("nonceTimeStamp", nonceTimeStamp)
                requestBody.put("deviceCheckMetaInfo", deviceCheckMetaInfo)
            }

            // URL() throws on a malformed address, and the catch turns that into a null result.
            // noCache stops OkHttp from serving a cached response without checking with the
            // server.
            val touchRequest = Request.Builder().url(URL(url))
                    .method("POST", RequestBody.create(MediaType.parse("application/raw"), requestBody.toString())).cacheControl(CacheControl.Builder().noCache().build())
                    .build()
            // This only creates the call. The next block runs it synchronously, which is allowed
            // because this code runs off the main thread.
            response = RflxSsoNetworkAdapter().getNetworkClient(context, null).newCall(touchRequest)
        } catch (e: Exception) {
            LibLogger.logException(TAG, e)
            return null
        }
        val result: QRResultModel?
        try {
            // A missing body, an I/O error or a JSON error is logged and returns null. Gson
            // returns null for an empty body, and the null check below handles that case.
            val responseBody = response!!.execute().body()!!.string()
            result = Gson().fromJson(responseBody, QRResultModel::class.java)
        } catch (e: Exception) {
            LibLogger.logException(TAG, e)
            return null
        }
        try {
            if (result != null)
                // Settings are saved only when status is exactly "OK". Any other reply is still
                // returned, so the callback can read its status and message.
                if ("OK" == result.status) {
                    // For a new registration, the code starts from an empty AccountSetting instead
                    // of the stored one.
                    if (forNewReg) {
                        val accountValidator: RflxAccountManager = AccountValidator(callBack.context)
                        val accountSettingData = AccountSetting()
                        accountSettingData.qrModelResult = result
                        accountSettingData.qrRegCode = registraionCode
                        // If the returned domainId is already a key of this JSON map, the string
                        // is kept unchanged. Otherwise the new domain comes first, mapped to the
                        // code: {"d1":"c1"} with domainId "d2" and code "c2" gives d2=c2, then
                        // d1=c1. When domainMap is null or empty, the setting's domainMap is not
                        // assigned here.
                        if (accountSettingData.qrModelResult.domainMap != null &&
                                !TextUtils.isEmpty(accountSettingData.qrModelResult.domainMap)) {
                            val type = object : TypeToken<LinkedHashMap<String, String>>() {}.type
                            val domainMap = Gson().fromJson<LinkedHashMap<String, String>>(accountSettingData.qrModelResult.domainMap,
                                    type)
                            if (domainMap.containsKey(result.domainId)) {
                                accountSettingData.domainMap = accountSettingData.qrModelResult.domainMap
                            } else {
                                // New domain goes first, followed by the already known domains
                                val updatedMap = LinkedHashMap<String, String>()
                                // A null domainId throws here, and the outer catch logs the
                                // exception.
                                updatedMap[result.domainId!!] = registraionCode
                                updatedMap.putAll(domainMap)
                                accountSettingData.domainMap = updatedMap.toString()
                            }
                        }
                        // In both branches UrlUtils is updated before the settings are stored.
                        setAttributes(accountSettingData.qrModelResult)
                        accountValidator.updateAccountSettingData(accountSettingData)
                    } else {
                        val accountValidator: RflxAccountManager = AccountValidator(callBack.context)
                        val accountSettingData = AccountValidator(callBack.context).getAccountSettingData()
                        accountSettingData.qrModelResult = result
                        accountSettingData.qrRegCode = registraionCode
                        setAttributes(accountSettingData.qrModelResult)
                        accountValidator.updateAccountSettingData(accountSettingData)
                    }
                    // Runs after either branch once status is "OK". It stores the code separately
                    // from the account settings.
                    val accountValidator = AccountValidator(callBack.context)
                    accountValidator.updateRegistrationCode(registraionCode)
                }
        } catch (e: Exception) {
            LibLogger.logException(TAG, e)
        }
        return result
    }

    /**
     * Runs on the main thread with doInBackground's result. It passes forNewReg so the callback
     * can tell a new registration from an update.
     */
    override fun onPostExecute(qrResultModel: QRResultModel?) {
        LibLogger.d(TAG, "onPostExecute")
        callBack.onPostExecute(qrResultModel, forNewReg)
    }
}
