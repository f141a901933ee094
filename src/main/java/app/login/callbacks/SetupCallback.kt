/*
 * Handles the reply to the login setup request, turning a successful setup payload into stored
 * settings, UI state and date/time patterns before moving on to either the app update check or
 * geofencing. On success it first copies any Set-Cookie headers into the shared cookie store. It
 * then derives the chatbot URL, the initials avatar, theme, date patterns and week start, and
 * persists many payload sections through the activity's store methods and preferences. The UIC
 * data read back near the end is expected to come from storeUicData, so those store calls must run
 * before that read. Transport failures and rejected responses end by showing an error message.
 */
package app.login.callbacks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.View
import android.widget.TextView
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns
import ess.commons.callback.BaseCallback
import app.ui.common.CircleIconLoader
import com.valmeza.android.account.managers.network.cookies.QuotePreservingCookieJar
import com.valmeza.android.account.managers.network.cookies.RSPCookieStore
import com.valmeza.android.rws.ess.login.ESSLoginActivity
import com.valmeza.android.rws.ess.model.ESSSetupData
import com.valmeza.android.rws.ess.model.ESSUICData
import com.reflexisinc.reflexisess43.R
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.config.CalendarSettings
import app.util.collections.CollectionUtils2
import app.util.StringUtils
import java.net.URI
import okhttp3.Cookie
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import app.ess.api.ArrayHelper
import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * The callback keeps no state besides host; every side effect goes through host.activity or
 * app-wide singletons.
 */
class SetupCallback(val host: FirebaseTokenListener) : BaseCallback<ESSSetupData?>() {

    /**
     * Reached when no HTTP response arrived at all; the user sees only the generic error string,
     * and the throwable's message goes to the log.
     */
    override fun onFailure(call: Call<ESSSetupData?>, t: Throwable) {
        host.activity.stopProgressBar()
        host.activity.showError(host.activity.resources.getString(R.string.R_1000000002060))
        AppLogger.warn(ESSLoginActivity.TAG, t.message)
    }

    override fun onResponse(call: Call<ESSSetupData?>, response: Response<ESSSetupData?>) {
        // Both a response accepted by checkHttpResponseCode and a non-null body are required;
        // anything else goes to the error-body branch at the end.
        if (checkHttpResponseCode(response) && response.body() != null) {
            val headers = response.headers().toMultimap()
            if (!CollectionUtils2.isEmptyMap(headers) && headers.containsKey("Set-Cookie")) {
                val cookies: List<String>? = headers.getValue("Set-Cookie")
                cookies?.let {
                    for (cookie in it) {
                        // Only the cookie name, the text before the first '=', is logged, so
                        // cookie values stay out of the log.
                        AppLogger.debug("Cookies after setup", cookie.substringBefore('='))
                        val cookieStore =
                            RSPCookieStore.getInstance(host.activity).cookieStore
                        // Each cookie is parsed against the URL of the request that produced this
                        // response but stored under the configured base URL.
                        cookieStore?.add(
                            URI(host.activity.networkConfig.getBaseUrl()),
                            QuotePreservingCookieJar.HttpCookie(Cookie.parse(response.raw().request().url(), cookie))
                        )
                    }
                }
            }
            val essSetupData: ESSSetupData = response.body()!!
            // The 'a' AM/PM marker decides the clock: "MM/dd/yyyy hh:mm a" gives false (12-hour),
            // while "dd/MM/yyyy HH:mm" gives true.
            val is24HourFormat: Boolean = !essSetupData.dateTimeFormat.contains("a")
            when {
                // A missing or blank AIDA_URL removes any stored CHATBOT_URL, so a value saved by
                // an earlier setup does not linger.
                essSetupData.urlMap.get("AIDA_URL").isNullOrBlank() -> {
                    host.activity.globalPrefs.remove("CHATBOT_URL")
                }
                else -> {
                    host.activity.globalPrefs.putString(
                        "CHATBOT_URL",
                        essSetupData.urlMap["AIDA_URL"]
                    )
                }
            }
            // The avatar text is the first name's initial followed by the last name's initial.
            val name: String = ArrayHelper.initialOf(essSetupData.associateBasicDetailsBO.firstName)
                .toString() + ArrayHelper.initialOf(essSetupData.associateBasicDetailsBO.lastName)
                .toString()
            val initialsTV: TextView = host.activity.findViewById(ViewIds.initialsTV)
            initialsTV.setText(name)
            // The bitmap is square, with both sides taken from the same dimension; the text is set
            // first so the drawn layout shows the new initials.
            val bitmap: Bitmap = Bitmap.createBitmap(
                host.activity.resources.getDimension(R.dimen.initalsWidth).toInt(),
                host.activity.resources.getDimension(R.dimen.initalsWidth).toInt(),
                Bitmap.Config.ARGB_8888
            )

            // Creating Canvas object using the bitmap.
            val canvas = Canvas(bitmap)

            // Drawing the initials layout into the bitmap.
            host.activity.findViewById<View>(ViewIds.initialsLayout).draw(canvas)
            // The drawn bitmap becomes the shared placeholder used by CircleIconLoader for later
            // circular icons.
            CircleIconLoader.getIconHolder.placeholder = bitmap
            host.activity.applyDefaultTheme(essSetupData.uicMap)
            val datePatterns = DatePatterns()
            val dateFormat = essSetupData.dateFormat
            try {
                // Day-first patterns are chosen only when the hash matches the first constant and
                // the text is exactly "dd/MM/yyyy"; every other format, including an unknown one,
                // falls back to month-first patterns.
                val i = dateFormat.hashCode()
                if (i != -650712384) {
                    if (i != 2087096576) {
                        datePatterns.useMonthFirstPatterns()
                    } else if (dateFormat == "MM/dd/yyyy") {
                        datePatterns.useMonthFirstPatterns()
                    } else {
                        datePatterns.useMonthFirstPatterns()
                    }
                } else if (dateFormat == "dd/MM/yyyy") {
                    datePatterns.useDayFirstPatterns()
                } else {
                    datePatterns.useMonthFirstPatterns()
                }
                // Both static time patterns follow is24HourFormat, so a 12-hour setup gives "hh:mm
                // a" for each.
                DatePatterns.timeOnly = if (is24HourFormat) "HH:mm" else "hh:mm a"
                DatePatterns.timeOnlyAlt = if (is24HourFormat) "HH:mm" else "hh:mm a"
            } catch (e: Exception) {
                // A failure here is only logged; setup continues with whatever patterns were
                // already set.
                AppLogger.error(DatePatterns.LOG_TAG, e)
            }
            val mSoftKeyboardWrapper = CalendarSettings.getInstance()
            // The week start from the payload is kept under FIRST_DAY_WEEK in the CalendarSettings
            // singleton.
            mSoftKeyboardWrapper.putInt("FIRST_DAY_WEEK", essSetupData.weekStart)
            // These store calls copy the payload sections into the activity's storage;
            // storeUicData in particular must run before the UIC_DATA read below.
            host.activity.storeAssociateDetails(essSetupData)
            host.activity.setupCrashlytics(essSetupData)
            host.activity.storeUicData(essSetupData)
            host.activity.storeDepartments(essSetupData.departmentList)
            host.activity.storeStaffGroups(essSetupData.staffGroups)
            host.activity.storeResourceControls(essSetupData.resourceControlList)
            host.activity.storeProductFeatures(essSetupData.productFeatures)
            host.activity.storeStaffGroupToDeptMap(essSetupData)
            host.activity.storeUnitBasicDetails(essSetupData.unitBasicDetailsBO)
            host.activity.storeShiftMarkerConfig(essSetupData.markersConfig)
            host.activity.storeShiftTagConfig(essSetupData.shiftTagsConfig)
            // Retrofit's body() returns the same object each time, so this is the same payload as
            // essSetupData.
            val bodyForTimeZone = response.body()
            host.activity.globalPrefs.putString("UNIT_TIME_ZONE", bodyForTimeZone?.unitTimeZone)
            val mUnitTimeZoneMap = essSetupData.requestTypeMap
            // Each putObject call pairs a type object describing the value's generic type with a
            // key and the value itself.
            host.activity.globalPrefs
                .putObject(
                    ResourceTableType().type,
                    "REQUEST_TYPE_MAP",
                    mUnitTimeZoneMap
                )
            val bodyForDateFormat = response.body()
            GlobalPreferences.getInstance().putString("DEFAULT_DATE_FORMAT", bodyForDateFormat?.dateFormat)
            val bodyForDateTimeFormat = response.body()
            GlobalPreferences.getInstance()
                .putString("DEFAULT_DATE_TIME_FORMAT", bodyForDateTimeFormat?.dateTimeFormat)
            val taskIdVsDescriptionMap = essSetupData.taskIdVsDescriptionMap
            host.activity.globalPrefs
                .putObject(
                    IntegerStringMapType().type,
                    "TASK_ID_VS_DESCRIPTION_MAP",
                    taskIdVsDescriptionMap
                )
            val unitContactInfoDetails =
                essSetupData.unitContactInfoDetails
            host.activity.globalPrefs
                .putObject(
                    UnitContactInfoType().type,
                    "UNIT_CONTACT_INFO_DETAILS",
                    unitContactInfoDetails
                )
            val mobileWeeksCalendar =
                essSetupData.mobileWeeksCalendar
            host.activity.globalPrefs
                .putObject(
                    WeekCalendarListType().type,
                    "MOBILE_WEEK_CALENDAR",
                    mobileWeeksCalendar
                )
            val geoFenceMenuOptions = essSetupData.geoFenceMenuOptions
            host.activity.globalPrefs
                .putObject(
                    StringMapTypeToken().type,
                    "GEOFENCE_OPTIONS",
                    geoFenceMenuOptions
                )
            // The cast yields null when no UIC_DATA entry exists, which sends control straight to
            // geofencing.
            val updateObj: ESSUICData? = GlobalPreferences.getInstance()
                .getObject(
                    UicDataSettingsType().type,
                    "UIC_DATA"
                ) as ESSUICData?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (updateObj?.ess20AppUpdate != null) {
                    // Kotlin string templates turn a null field into the text "null", so these
                    // strings are never null.
                    val appUpdateTitle = "${updateObj.ess20AppUpdate?.ESSAppUpdateTitle}"
                    val appUpdateMessage = "${updateObj.ess20AppUpdate?.ESSAppUpdateMessage}"
                    val downloadLinkUrl = "${updateObj.ess20AppUpdate?.ESSDownloadLinkURL}"
                    val playStoreUrl = "${updateObj.ess20AppUpdate?.ESSAndroidPlayStoreURL}"
                    val forceUpdate = updateObj.ess20AppUpdate?.enableESSForceUpdate
                    val enableUpdate = updateObj.ess20AppUpdate?.enableESSUpdate
                    val appVersion = "${updateObj.ess20AppUpdate?.ESSAndroidAppVersion}"
                    // enableUpdate is asserted non-null; a missing enableESSUpdate flag reads as
                    // false (ESSAppUpdate's default), so the update check is skipped.
                    if (enableUpdate!!) {
                        val currentVersion: String? =
                            host.activity.packageManager.getPackageInfo(
                                host.activity.packageName,
                                0
                            ).versionName
                        val installerPackageName: String? =
                            host.activity.packageManager.getInstallerPackageName(
                                host.activity.packageName
                            )
                        if (StringUtils.isEmpty(installerPackageName)) {
                            host.activity.packageManager.getInstallerPackageName("com.reflexisinc.reflexisess43")
                        }

                        // Ask the update manager for the update info of this package. Without a bound
                        // service connection Play Core answers with a failed task.
                        val updateManager = host.activity.appUpdateManager
                        val updateTask = updateManager.appUpdateInfo
                        // When a task is returned, AppUpdateListener receives this callback and
                        // the task; geofencing is not started in this branch.
                        if (updateTask != null) {
                            AppLogger.debug("App Update", "App Update Status : App update available")
                            val updateListener = AppUpdateListener<AppUpdateInfo>(this, updateTask)
                            updateTask.addOnSuccessListener(updateListener)
                        } else {
                            // Every other success path ends here, so each successful setup reaches
                            // either the update listener or geofencing.
                            host.activity.handleGeofencing(essSetupData.geoFenceMenuOptions)
                        }
                    } else {
                        host.activity.handleGeofencing(essSetupData.geoFenceMenuOptions)
                    }
                } else {
                    host.activity.handleGeofencing(essSetupData.geoFenceMenuOptions)
                }
            } else {
                AppLogger.debug(ESSLoginActivity.TAG, "Update Resources")
                host.activity.handleGeofencing(essSetupData.geoFenceMenuOptions)
            }
        } else {
            // The error body is read as JSON with a "message" field; a non-JSON body or a missing
            // field falls back to the generic error text.
            response.errorBody()?.let {
                // The result is null when the body is not JSON or has no "message" field.
                var errorMessage: String? = try {
                    JSONObject(it.string()).getString("message")
                } catch (e: Exception) {
                    null
                }
                // A JSON null "message" is returned by getString as the text "null", which is
                // replaced by the generic error string.
                if (errorMessage == "null") {
                    errorMessage = host.activity.resources.getString(R.string.R_1000000002060)
                    host.activity.showError(errorMessage)
                } else {
                    host.activity.showError(
                        errorMessage ?: host.activity.resources.getString(R.string.R_1000000002060)
                    )
                }
            } ?: run {
                // With no error body at all, the generic error string is shown.
                val errorMessage: String =
                    host.activity.resources.getString(R.string.R_1000000002060)
                host.activity.showError(errorMessage)
            }
        }
    }
}
