/*
 * Starts mobile clock punches from a single entry point that asks for any selections the store's
 * clock needs first. performClockAction chooses the path: a department dialog, an activity code
 * dialog, or a direct post. When a dialog is shown, its selection callback carries the
 * clockContext, storeDao and listener onward. The direct path goes straight to
 * performClockActionWithCodes. That method builds the punch time and position and enqueues the
 * servlet call. The only state shared between calls is the busy flag, which throttles repeated
 * taps.
 */
package app.ess.clock

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import app.ess.api.LocationService
import app.ess.base.BaseActivity
import app.log.AppLogger
import app.network.ApiClient
import app.ui.common.SelectionListFragment
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.home.ESSLocationActivity
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Punches of the mobile clock: asks for the department (labour transfer) and the activity code
 * where the store's clock wants them, then posts the punch to the clock servlet. The reply is
 * shown by PunchResponseHandler and reported to the ClockActionListener.
 */
object ClockActions {

    /** Labour transfer: the punch that moves the associate to another department. */
    private const val LABOR_TRANSFER = 9

    private val TAG = "\$" + ClockActions::class.java.simpleName + "\$"

    /** Set while a punch is being started, so a second tap does not post it twice. */
    private var busy = false

    /**
     * Told of a punch: onActionMessage when the reply arrives, onActionDialog when its dialog is
     * confirmed.
     */
    interface ClockActionListener {
        fun onActionMessage(success: Boolean, message: String)
        fun onActionDialog(success: Boolean, dialog: Dialog)
    }

    @JvmStatic
    fun setBusy(value: Boolean) {
        busy = value
    }

    /**
     * Starts a punch of the given transaction type at the store: a labour transfer first asks for
     * the department, and with SEND_ACTIVITY_CODES_TO_CLK on, the activity code.
     */
    @JvmStatic
    fun performClockAction(
        requestCode: Int, storeDao: ESSStoreSearchDao, clockContext: ESSTimeClockContextData,
        activity: BaseActivity, callback: ClockActionListener
    ) {
        // busy stays true until setBusy(false) is called; ResetBusyFlagTask is posted to the main
        // looper one second later. A call made while busy returns without doing anything.
        if (busy) return
        busy = true
        Handler(Looper.getMainLooper()).postDelayed(ResetBusyFlagTask, 1000L)
        try {
            val departments = clockContext.departmentList
            val activityCodes = clockContext.activityCodeDataList
            // Both checks are needed for the department dialog: a labour transfer with a null or
            // empty department list skips it and falls through to the activity code checks.
            if (requestCode == LABOR_TRANSFER && !departments.isNullOrEmpty()) {
                // Departments with a null deptId appear as empty rows. The last argument false
                // lets the department dialog be left without a choice.
                val deptFragment = SelectionListFragment(activity, departments.map { it.deptId ?: "" },
                    R.string.select_department, R.string.department_select_title,
                    R.string.cancel, R.string.ok, false,
                    DepartmentSelectionCallback(clockContext, activity, departments, requestCode, storeDao, callback))
                activity.supportFragmentManager.beginTransaction().add(deptFragment, "dialog1").commit()
            } else if (clockContext.productFeatures.sendActivityCodesToClock == "Y" && !activityCodes.isNullOrEmpty()) {
                // Each row shows the description when there is one, then the activity code, then
                // an empty string. Whether a choice is required comes from the clock UI options.
                val actFragment = SelectionListFragment(activity, activityCodes.map { it.description ?: it.activityCode ?: "" },
                    R.string.select_activity, R.string.activity_select_title,
                    R.string.cancel, R.string.ok,
                    clockContext.clockUICMap.clockUIOptions.isActivitySelectionMandatory,
                    ActivityCodeSelectionCallback(requestCode, clockContext, storeDao, activity, callback))
                activity.supportFragmentManager.beginTransaction().add(actFragment, "dialog2").commit()
            } else {
                // With no selection needed, the punch is posted at once with an empty activity
                // code and an empty department.
                performClockActionWithCodes(requestCode, "", "", storeDao, clockContext, activity, callback)
            }
        } catch (e: Exception) {
            // If an exception occurs, it is logged, nothing is posted, and busy stays set until it
            // is reset.
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Posts the punch to servlet/ClockRequestManager: the clock device of the store, the
     * transaction type as txnId, the store's local time (yyyyMMddHHmmss), the device position, the
     * department as txn and the activity code as fld1.
     */
    @JvmStatic
    fun performClockActionWithCodes(
        requestCode: Int, activityCode: String, deptId: String?, storeDao: ESSStoreSearchDao,
        clockContext: ESSTimeClockContextData, activity: BaseActivity, callback: ClockActionListener
    ) {
        // Locale.US keeps the digits ASCII whatever the device language. The time zone is the
        // unit's, or else the store's.
        val timeFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        // An empty or unknown zone id makes TimeZone fall back to GMT, so txnTime is then GMT
        // time.
        timeFormat.timeZone = TimeZone.getTimeZone(clockContext.unitTimeZone ?: storeDao.timeZone ?: "")
        val txnTime = timeFormat.format(Date())
        // The last position from the location screen is used when there is one. Otherwise each
        // coordinate falls back to the store's latitude and longitude.
        val location = ESSLocationActivity.lastLocation
        activity.startProgressBar()
        // The progress bar is started just before this call. PunchResponseHandler receives the
        // same format and txnTime that were sent.
        ApiClient.createService(LocationService::class.java).punchClock(
            clockContext.device?.deviceId ?: "", "MOBILE", "PUNCH", txnTime, requestCode.toString(), "Y",
            clockContext.device?.deviceTypeId?.toString() ?: "",
            location?.latitude?.toString() ?: storeDao.latitude.toString(),
            location?.longitude?.toString() ?: storeDao.longitude.toString(),
            deptId ?: "", activityCode
        ).enqueue(PunchResponseHandler(activity, timeFormat, txnTime, requestCode, callback, activity))
    }

    /** The clock servlet's reply: one "key=value" a line; 1001 holds the result code, 1002 the message. */
    @JvmStatic
    fun parseResponse(response: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        // Splitting on both '\n' and '\r' leaves empty strings between CRLF pairs; they have no
        // '=' and are skipped. For example, "1001=0\r\n1002=Done" gives {1001=0, 1002=Done}. Only
        // the first '=' splits a line, so a value may contain '='. A line starting with '=' is
        // dropped, and a repeated key keeps its last value.
        for (line in response.split('\n', '\r')) {
            val eq = line.indexOf('=')
            if (eq > 0) map[line.substring(0, eq).trim()] = line.substring(eq + 1).trim()
        }
        return map
    }
}
