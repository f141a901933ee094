/*
 * Runs the login flow for the ESS app and stores the server's setup data on the device. onCreate
 * either takes an "authToken" extra and goes straight to fetchConfig, or prepares the WebView and
 * calls setupSession, which sets the base URL, headers and cookies on NetworkConfig before calling
 * fetchConfig. The shared headers map is filled by setupSession and fetchConfig and pushed to
 * NetworkConfig whole each time. fetchConfig builds the setup request but sends nothing itself: it
 * hands the request data and service to a listener that runs when the Firebase instance id task
 * completes. The listener and callback objects are each given this activity, and the internal
 * methods are what they can use within the module: the store methods write to GlobalPreferences,
 * handleGeofencing picks the next step, and openLanding leaves for the landing screen.
 * onActivityResult routes request codes 1111 (app update), 3203 and 9999 (location screen).
 */
package com.valmeza.android.rws.ess.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import app.network.ApiClient
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.config.NetworkConfig
import app.util.collections.CollectionUtils2
import app.util.StringUtils
import app.dialog.TimedDialog
import b.g.a.d.a.api.ApiMarker
import app.ess.base.BaseActivity
import app.chatbot.ui.ChatbotFragment
import app.login.callbacks.AppUpdateClickListener
import app.login.callbacks.AssociateBasicDetailsType
import app.login.callbacks.BooleanMapType
import app.login.callbacks.DepartmentMapType
import app.login.callbacks.DismissDialogListener
import app.login.callbacks.FirebaseTokenListener
import app.login.callbacks.LocaleStringMapType
import app.login.callbacks.LocaleStringTableType
import app.login.callbacks.StringMapType
import app.login.callbacks.SettingsClickListener
import app.login.callbacks.ShiftMarkerConfigMapType
import app.login.callbacks.ShiftTagConfigMapType
import app.login.callbacks.SplashDismissListener
import app.login.callbacks.SplashRedirectListener
import app.login.callbacks.StaffGroupMapType
import app.login.callbacks.StoreSearchCallback
import app.login.callbacks.StringResourceCallback
import app.login.callbacks.UicDataCacheType
import app.login.callbacks.UicDataType
import app.login.callbacks.UnitBasicDetailsType
import app.login.callbacks.WebLoginCallback
import app.login.web.FingerprintHelper
import app.login.web.WebLoginHelper
import app.ess.api.AvailabilityService
import app.ess.api.LocationService
import app.ui.common.ThemeManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.valmeza.android.account.managers.models.usersession.RFLXSession
import com.valmeza.android.account.managers.urls.UrlUtils
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.home.ESSLocationActivity
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.model.ESSSetupData
import com.valmeza.android.rws.ess.model.ESSSetupPostData
import com.valmeza.android.rws.ess.model.ESSStaffGroupData
import com.valmeza.android.rws.ess.model.ESSUICData
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO
import com.reflexisinc.reflexisess43.R
import kotlinx.android.synthetic.main.activity_login.*
import okhttp3.Cookie

class ESSLoginActivity:BaseActivity(),ApiMarker{
    /**
     * Stays null unless setupWebLogin finds fingerprint login both enabled and available.
     */
    internal var webLoginHelper: WebLoginHelper? = null
    internal val globalPrefs = GlobalPreferences.getInstance()
    /**
     * Holds the base URL, auth token, headers, cookies and JSESSIONID that this activity writes.
     */
    internal val networkConfig = NetworkConfig.getInstance()
    /**
     * Shared by setupSession and fetchConfig and never cleared. fetchConfig overwrites "referer"
     * and adds "authToken", so after the normal path the map holds referer, both CSRF headers,
     * User-Agent and authToken. A repeated setupSession rewrites the same keys.
     */
    private val headers = HashMap<String, String>()
    /**
     * Created on first access. In the shown code only onActivityResult reads this field;
     * checkAppUpdate and showUpdateReady take the manager as a parameter.
     */
    internal val appUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    /**
     * Setup web login if fingerprint-support is available
     */
    @SuppressLint("NewApi")
    private fun setupWebLogin() {
        // The stored "ENABLED" flag defaults to false, so no helper is created until that flag has
        // been saved as true.
        if (FingerprintHelper.getInstance().getBoolean("ENABLED", false) && FingerprintHelper.isAvailable()) {
            webLoginHelper = WebLoginHelper(this, supportFragmentManager)
            webLoginHelper!!.setCallback(WebLoginCallback(this))
        }
    }

    /**
     * The suppression covers enabling JavaScript on the login WebView further down.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before the synthetic views loginWV and btnSetting are touched.
        setContentView(R.layout.activity_login)
        val intent = intent
        // A launch that carries a non-empty "authToken" extra skips the WebView, the settings
        // button and setupSession. For example, {"authToken":"t1"} stores AUTH_TOKEN "t1" and goes
        // straight to fetchConfig, using whatever base URL NetworkConfig already holds. A missing
        // or empty token falls through to the normal path.
        intent.extras?.let {
            if (it.containsKey("authToken")) {
                val token = it.getString("authToken")
                if (!StringUtils.isEmpty(token)) {
                    networkConfig.putString("AUTH_TOKEN", token!!)
                    fetchConfig()
                    return
                }
            }
        }
        val webView = loginWV
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        ChatbotFragment.chatHistory.clear()
        // The button stays hidden, but its listener is already attached, so showing it later is
        // enough to make it work.
        btnSetting.visibility = View.GONE
        btnSetting.setOnClickListener(SettingsClickListener(this))
        setupSession()
    }

    /**
     * Fetch server configuration or Server Side Settings like product features
     */
    private fun fetchConfig() {

        // Both the base URL and the auth token must be non-null here, or the !! throws. When
        // fetchConfig is reached from setupSession, that method's catch handles the exception. On
        // the onCreate token path nothing catches it.
        headers["referer"] = networkConfig.getBaseUrl()!!
        headers["authToken"] = networkConfig.getAuthToken()!!
        if (!CollectionUtils2.isEmptyMap(headers)) {
            networkConfig.setHeaders(headers)
        }
        val service = ApiClient.createService(AvailabilityService::class.java)
        // The 39 arguments are positional (37 flags, the locale, then 0 and a final flag), so
        // their order must follow the constructor. The locale is fixed to "en_US" here, while
        // loadStringResources reads "LANGUAGE".
        val setupPostData = ESSSetupPostData(
            true, true, true, false, false, false, false, false, true, true,
            true, true, true, true, true, false, false, false, false, false,
            false, false, true, false, false, false, false, false, false, false,
            false, false, false, true, false, true, "en_US", 0, true
        )
        val instance = FirebaseInstanceId.getInstance()
        // fetchConfig returns before any server call. The setup data and the service go to the
        // listener, which gets them once the instance id task finishes.
        instance.instanceId.addOnCompleteListener(FirebaseTokenListener(this, setupPostData, service))
    }

    /**
     * Establish the session with the server
     */
    internal fun setupSession() {
        // On success the bar stays up. It is stopped later by handleGeofencing's dialog branch,
        // showError or openLanding, or by the catch below.
        startProgressBar()
        try {
            // The URL is stored before it is null-checked. A null URL makes the !! in the
            // "referer" line throw, and the catch then stops the bar without fetching config.
            val url = UrlUtils(this).getUrl(1792)
            networkConfig.setBaseUrl(url)
            networkConfig.setTimeout(120)
            headers["referer"] = url!!
            // The same auth token is sent under two header names. A null token throws here and
            // ends the attempt in the catch.
            headers["X-acme-csrf-token-X"] = networkConfig.getAuthToken()!!
            headers["X-Csrf-Token-X"] = networkConfig.getAuthToken()!!
            headers["User-Agent"] = "ESSMOBILE"
            if (!CollectionUtils2.isEmptyMap(headers)) {
                networkConfig.setHeaders(headers)
            }
            // getCookieList is called twice: once for this emptiness check and once to take the
            // list to iterate.
            if (!CollectionUtils2.isEmpty(RFLXSession.getInstance().getCookieList(this))) {
                var jSessionId = ""
                var isFound = false
                val cookieList: List<Cookie> = RFLXSession.getInstance().getCookieList(this)
                val cookies: MutableList<String> = ArrayList()
                // Every cookie is forwarded. Only a cookie whose path contains "RWS" supplies
                // JSESSIONID, and if several match, the last one wins. The id is the cookie's
                // value alone. For example, "JSESSIONID=abc;
                // path=/RWS" gives "abc". If no cookie matches, neither the id nor the
                // cookie list is stored.
                cookieList.indices.forEach { i ->
                    AppLogger.debug("Cookie before setup", cookieList[i].toString())
                    if (cookieList[i].path().contains("RWS")) {
                        jSessionId = cookieList[i].value()
                        isFound = true
                    }
                    cookies.add(cookieList[i].toString())
                }
                if (isFound) {
                    networkConfig.putString("JSESSIONID", jSessionId)
                    networkConfig.setCookies(cookies)
                }
            }
            // Runs whether or not an RWS cookie was found, and also when there are no cookies at
            // all.
            fetchConfig()
        } catch (e: Exception) {
            // Any failure is only logged; no retry is made, and the user is left on the login
            // screen.
            AppLogger.error(TAG, e)
            stopProgressBar()
        }
    }

    /**
     * Setup Crashlytics based on associate details
     */
    internal fun setupCrashlytics(data: ESSSetupData) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        val systemUserId = data.associateBasicDetailsBO.systemUserId
        crashlytics.setUserId(systemUserId)
        // A null base URL is recorded as an empty string, while the other values are passed as
        // they are. personId is converted to a string first.
        crashlytics.setCustomKey("serverURL", NetworkConfig.getInstance().getBaseUrl() ?: "")
        crashlytics.setCustomKey("domain", GlobalPreferences.getInstance().getString("DOMAIN", ""))
        crashlytics.setCustomKey("userName", data.associateBasicDetailsBO.displayName)
        crashlytics.setCustomKey("personId", data.associateBasicDetailsBO.personId.toString())
        crashlytics.setCustomKey("homeUnitId", data.associateBasicDetailsBO.homeUnitId)
        crashlytics.setCustomKey("profileId", data.loggedInUserProfileId)
    }

    /**
     * The task must have completed successfully, because reading Task.result throws if it is still
     * pending or has failed.
     */
    internal fun checkAppUpdate(appUpdateManager: AppUpdateManager, result: Task<AppUpdateInfo>) {
        startUpdateIfAvailable(appUpdateManager, result)
    }

    private fun startUpdateIfAvailable(appUpdateManager: AppUpdateManager, result: Task<AppUpdateInfo>) {
        // Only an IMMEDIATE update is started, and only when an update is available or a
        // developer-triggered update is in progress. If only a flexible update is allowed, nothing
        // happens. Request code 1111 links the flow to onActivityResult.
        if (result.result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || result.result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            if (result.result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) appUpdateManager.startUpdateFlowForResult(result.result, AppUpdateType.IMMEDIATE, this, 1111)
        }
    }

    /**
     * Request codes other than 1111, 3203 and 9999 are handled only by the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            1111 -> {
                try {
                    // When the immediate flow does not end with RESULT_OK, the install snackbar is
                    // shown. RESULT_OK triggers nothing further here.
                    if (resultCode != Activity.RESULT_OK) {
                        AppLogger.debug("App Update:", "onActivity result app update")
                        showUpdateReady(appUpdateManager)
                    }
                } catch (e: Exception) {
                    AppLogger.error(TAG, e)
                }
            }
            3203 -> {
                try {
                    // RESULT_OK starts the whole session setup again. Any other result tries to
                    // set up fingerprint web login instead.
                    if (resultCode == Activity.RESULT_OK) {
                        setupSession()
                    } else {
                        setupWebLogin()
                    }
                } catch (e: Exception) {
                    AppLogger.error(TAG, e)
                }
            }
            9999 ->{
                try {
                    // ESSLocationActivity returns the coordinates as "lat" and "long" doubles.
                    // They are sent to the server as their string form. Without them (a time-out
                    // or a back press) login goes on with no store, as after a failed store search.
                    if (intent?.extras == null) {
                        loadStringResources()
                    } else {
                        // Bundle.getDouble returns 0.0 for a missing key, so an extras bundle
                        // without "lat" sends "0.0". A latitude of 12.5 is sent as "12.5".
                        sendLocation(intent.extras!!.getDouble("lat").toString(), intent.extras!!.getDouble("long").toString())
                    }
                } catch (e: Exception) {
                    AppLogger.error(TAG, e)
                }
            }
        }
    }

    /**
     * Load string resources
     */
    internal fun loadStringResources() {
        startProgressBar()
        val service = ApiClient.createService(AvailabilityService::class.java)
        val locale = GlobalPreferences.getInstance().getString("LANGUAGE", "en_US")
        // The request carries the locale, which defaults to "en_US", and the last stored resource
        // modification time, which defaults to 0. The callback gets the locale so it can handle
        // the response.
        service.fetchStringResources(locale, GlobalPreferences.getInstance().getLong("RESOURCE_LAST_MODIFIED_TIME", 0L)).enqueue(StringResourceCallback(this, locale,this))
    }

    internal fun showUpdateReady(appUpdateManager: AppUpdateManager) {
        // LENGTH_INDEFINITE keeps the bar on screen until it is dismissed. The current layout must
        // contain coordinatorLayout_main.
        val snackbar: Snackbar = Snackbar.make(findViewById(R.id.coordinatorLayout_main), "New app is ready!", Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction("Install", AppUpdateClickListener(appUpdateManager))
        snackbar.show()
    }

    private fun sendLocation(lat:String,long:String){
        val service = ApiClient.createService(LocationService::class.java)
        // The coordinates are sent as the strings they arrive as, under the keys "latitude" and
        // "longitude".
        val map = mapOf("latitude" to lat, "longitude" to long)
        service.searchStores(map)
            .enqueue(StoreSearchCallback(this,this))
    }

    /**
     * This method only checks whether location is empty and never reads its contents. If
     * geofencing is off, string resources load next. If it is on and location is non-empty,
     * coordinates come from ESSLocationActivity (code 9999), or from stored prefs in demo mode. If
     * it is on and location is null or empty, an error dialog is shown.
     */
    internal fun handleGeofencing(location: Map<String, String>?) {
        if (ESSProductFeatures.get("ENABLE_MOBILE_GEOFENCING") == "Y") {
            if (location != null && !location.isEmpty()) {
                if (!GlobalPreferences.getInstance().getBoolean("DEMO_MODE_ENABLED", false)) {
                    startActivityForResult(Intent(this, ESSLocationActivity::class.java), 9999)
                } else {
                    val lat: String = GlobalPreferences.getInstance().getString("LATITUDE", "")!!
                    val lon: String = GlobalPreferences.getInstance().getString("LONGITUDE", "")!!
                    sendLocation(lat,lon)
                    ESSLocationActivity.lastLocation = Location("")
                    ESSLocationActivity.lastLocation.setLongitude(lon.toDouble())
                    ESSLocationActivity.lastLocation.setLatitude(lat.toDouble())
                }
            } else {
                // The bar is stopped, and the dialog's dismissal is passed to
                // SplashDismissListener, which is attached after show().
                stopProgressBar()
                val msg = getString(R.string.R_1000000003321)
                AppLogger.warn(TAG, msg)
                val dialog = TimedDialog(this)
                dialog.setType(1)
                dialog.setTitle(resources.getString(R.string.R_1000000002072))
                dialog.setMessage(msg)
                val ok = resources.getString(R.string.R_1000000002070)
                dialog.setRightText(ok)
                dialog.setRightListener(DismissDialogListener)
                dialog.show()
                stopProgressBar()
                dialog.setOnDismissListener(SplashDismissListener(this))
            }
        } else {
            loadStringResources()
        }
    }

    internal fun storeDepartments(deptList: MutableList<ESSDepartment>?) {
        // LinkedHashMap keeps the server's order. If a deptId repeats, the later department wins.
        // A null or empty list writes nothing, so any earlier DEPARTMENT_MAP stays.
        val departmentMap: MutableMap<String, ESSDepartment?> = LinkedHashMap()
        for (department in deptList ?: ArrayList()) {
            departmentMap[department.deptId] = department
        }
        if (!departmentMap.isEmpty()) {
            GlobalPreferences.getInstance().putObject(DepartmentMapType().getType(), "DEPARTMENT_MAP", departmentMap)
        }
    }

    internal fun storeAssociateDetails(data: ESSSetupData) {
        GlobalPreferences.getInstance().putObject(AssociateBasicDetailsType().getType(), "ASSOCIATE_BASIC_DETAIL", data.associateBasicDetailsBO)
        // storeUicData writes the same "UIC_DATA" key with a different type token, so whichever
        // method runs last decides what is stored.
        GlobalPreferences.getInstance().putObject(UicDataType().getType(), "UIC_DATA", data.uicMap)
    }

    internal fun showError(msg:String) {
        try {
            AppLogger.warn(TAG, msg)
            val dialog = TimedDialog(this)
            dialog.setType(1)
            dialog.setTitle(resources.getString(R.string.R_1000000002072))
            dialog.setMessage(msg)
            // The dialog can only be closed through its OK button, which hands control to
            // SplashRedirectListener.
            dialog.setCanceledOnTouchOutside(false)
            val ok = resources.getString(R.string.R_1000000002070)
            dialog.setRightText(ok)
            dialog.setRightListener(SplashRedirectListener(this))
            dialog.show()
            stopProgressBar()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    internal fun storeStaffGroups(staffGroups: MutableList<ESSStaffGroupData>?) {
        // As with departments, a repeated staffGroupId keeps the later entry, and an empty result
        // leaves the stored map untouched.
        val staffGroupMap: MutableMap<String, ESSStaffGroupData?> = LinkedHashMap()
        for (staffGroup in staffGroups?:ArrayList()) {
            staffGroupMap.put(staffGroup.staffGroupId, staffGroup)
        }
        if (!staffGroupMap.isEmpty()) {
            GlobalPreferences.getInstance().putObject(StaffGroupMapType().type, "STAFF_GROUP_MAP", staffGroupMap)
        }
    }

    internal fun storeResourceControls(resourceControls: Map<String, Map<String, String>>) {
        val resourceControlList: MutableMap<String, String> = LinkedHashMap()
        // The nested map is flattened into the inner keys, the names ResourceControl.isAllowed
        // looks up. For example, {"ESS": {"ALLOW_X_READ": "Y"}} becomes {"ALLOW_X_READ": "Y"}.
        for ((key, value) in resourceControls) {
            // The outer keys are dropped. If two groups share an inner key, the later group's
            // value replaces the earlier one, and a null inner value makes the !! throw.
            for (s2 in value.keys) {
                resourceControlList[s2] = value[s2]!!
            }
        }
        // Unlike the department and staff group maps, this map is written even when empty, which
        // replaces any earlier list.
        GlobalPreferences.getInstance().putObject(LocaleStringMapType().type, "RESOURCE_CONTROL_LIST", resourceControlList)
    }

    internal fun storeUicData(data: ESSSetupData) {
        GlobalPreferences.getInstance().putObject(UicDataCacheType().type, "UIC_DATA", data.uicMap)
        // The shift details config is also stored separately under its own key, so it can be read
        // without loading the whole UIC map.
        GlobalPreferences.getInstance().putObject(BooleanMapType().type, "SHIFT_DETAILS_CONFIG", data.uicMap.shiftDetailsConfig)
    }

    internal fun storeStaffGroupToDeptMap(data: ESSSetupData) {
        // A null map is stored as an empty map, so this key is always written.
        globalPrefs.putObject(LocaleStringTableType().type, "STAFF_GRP_TO_DEPT_ID_MAP", data.staffGrpToDeptIdMap ?: LinkedHashMap())
    }

    internal fun storeProductFeatures(productFeatures: Map<String, Any?>) {
        // This replaces any earlier PRODUCT_FEATURES value. The shift tag, shift marker and unit
        // detail methods below follow the same pattern.
        globalPrefs.putObject(StringMapType().type, "PRODUCT_FEATURES", productFeatures)
    }

    internal fun storeShiftTagConfig(shiftTagConfig: Map<String, Any?>) {
        globalPrefs.putObject(ShiftTagConfigMapType().type, "SHIFT_TAG_CONFIG", shiftTagConfig)
    }

    internal fun storeShiftMarkerConfig(shiftMarkerConfig: Map<String, Any?>) {
        globalPrefs.putObject(ShiftMarkerConfigMapType().type, "SHIFT_MARKER_CONFIG", shiftMarkerConfig)
    }

    internal fun storeUnitBasicDetails(unitBasicDetails: ESSUnitBasicDetailsBO) {
        globalPrefs.putObject(UnitBasicDetailsType().type, "UNIT_BASIC_DETAILS", unitBasicDetails)
    }

    /**
     * Apply the server's default theme unless the user already selected one
     */
    internal fun applyDefaultTheme(uicData: ESSUICData) {
        // A theme the user already chose is kept. Without "defaultStandardTheme" in mobileTheme,
        // "default" is applied.
        if (!getSharedPreferences("themeSettings", Context.MODE_PRIVATE).contains("selectedTheme")) {
            ThemeManager.setThemeByName(this, uicData.mobileTheme["defaultStandardTheme"] ?: "default")
        }
    }

    internal fun openLanding() {
        stopProgressBar()
        ESSLandingActivity.launch(this, 3202)
        // finish removes the login screen, so pressing back from the landing screen does not
        // return here.
        finish()
    }

    companion object {
        /**
         * Surrounds the simple class name with dollar signs: "$ESSLoginActivity$".
         */
        internal val TAG = "$" + ESSLoginActivity::class.java.simpleName + "$"
    }
}
