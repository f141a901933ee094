/*
 * onCreate reads the chosen ESSMonthlyRequest from GlobalPreferences, fills the date fields
 * according to its availCd, and finally calls loadRequestContext, whose reply goes to
 * RequestDetailsResponseHandler. Cancel and delete run through handleRequestDecision. It picks the
 * time-off or day-off endpoint and hands the reply to RequestSubmitCallback or
 * RequestDetailsCallback. The request, its context, the available-hours JSON and dayOffType are
 * the state these helpers share. The companion's getters, setRequestContext and
 * handleRequestDecision give the listeners and callbacks in other classes access to that state.
 * dayOffType must be set before either network call, because both calls branch on it.
 */
package com.valmeza.android.rws.ess.request

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.ess.api.LeaveRequestApi
import app.ess.base.BaseActivity
import app.ess.request.ui.AssociateDetailsTypeToken
import app.ess.request.ui.BackClickListener
import app.ess.request.ui.MonthlyRequestTypeToken
import app.ess.request.ui.RequestDetailsCallback
import app.ess.request.ui.RequestDetailsClickListener
import app.ess.request.ui.RequestDetailsResponseHandler
import app.ess.request.ui.RequestSubmitCallback
import app.ess.request.ui.UicDataType
import app.log.AppLogger
import app.network.ApiClient
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import app.util.time.TimeFormatter
import com.google.gson.Gson
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSMonthlyRequest
import com.valmeza.android.rws.ess.model.ESSRequestContext
import com.valmeza.android.rws.ess.model.ESSRequestContextPost
import com.valmeza.android.rws.ess.model.ESSRequestOprerationPostData
import com.valmeza.android.rws.ess.model.ESSUICData

/**
 * Details of the request picked in the list (GlobalPreferences SELECTED_REQUEST): start, end, duration, reason and
 * balance (from the request context), holiday hours read-only, and cancel / delete. After a cancel or delete the
 * server message is shown and OK returns REQUEST_DATE (yyyyMMdd) with RESULT_OK; the edit action returns
 * IS_REQUEST_EDIT with RESULT_OK.
 */
class ESSRequestDetailsActivity : BaseActivity() {

    /**
     * Stays null until onCreate reads SELECTED_REQUEST; while it is null, handleRequestDecision
     * returns without doing anything.
     */
    private var monthlyRequest: ESSMonthlyRequest? = null
    var requestContext: ESSRequestContext? = null
    /**
     * The Gson JSON of the request's available-hours list. It is set only when that list is not
     * empty and stays null otherwise.
     */
    var employeeAvailableHoursDetail: String? = null

    /** availCd of the request: "D" day off, "T" time off. */
    var dayOffType: String = ""

    /**
     * The one store from which the selected request, UIC_DATA and ASSOCIATE_BASIC_DETAIL are all
     * read.
     */
    private val storage: GlobalPreferences = GlobalPreferences.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ess_request_details_activity)
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(BackClickListener(this))
        // Edit / resubmit: the list (request code 4000) opens SELECTED_REQUEST in the request form.
        findViewById<Toolbar>(ViewIds.toolbar).inflateMenu(R.menu.request_details_menu)
        // The listener ignores which item was tapped, so every item of request_details_menu
        // returns IS_REQUEST_EDIT and closes the screen.
        findViewById<Toolbar>(ViewIds.toolbar).setOnMenuItemClickListener {
            setResult(RESULT_OK, Intent().putExtra("IS_REQUEST_EDIT", true))
            finish()
            true
        }
        monthlyRequest = storage.getObject(MonthlyRequestTypeToken().type, "SELECTED_REQUEST")
        // Without a stored request the screen closes before any field is filled or any call is
        // made. The return is needed because finish() alone does not stop onCreate.
        val request = monthlyRequest ?: run {
            finish()
            return
        }
        // Set before the fields are filled and before the context call, because both branch on it.
        dayOffType = request.availCd
        val pattern = DatePatterns.ACCESSOR.slashDayMonthYear
        // The date keys are numbers in yyyyMMdd form; they are turned into text and reparsed into
        // the slash day/month/year display pattern.
        val start = DateUtils.formatDate(request.effDateSkey.toString(), "yyyyMMdd", pattern)
        val end = DateUtils.formatDate(request.endDateSkey.toString(), "yyyyMMdd", pattern)
        if ("T" == dayOffType) {
            val timePattern = DatePatterns.ACCESSOR.timeOnly
            findViewById<EditText>(ViewIds.dayOffStartDateTextField).setText(start + " " + TimeFormatter.format(request.startTime, timePattern))
            // The end field shows endTime modulo 1440, but the duration uses the raw difference.
            // For example, with start 1380 and end 1500, the end field shows the time for 60 while
            // the duration is built from 120.
            findViewById<EditText>(ViewIds.dayOffEndDateTextField).setText(end + " " + TimeFormatter.format(request.endTime % 1440, timePattern))
            findViewById<EditText>(ViewIds.dayOffDurationTextField).setText(TimeFormatter.formatDuration(request.endTime - request.startTime))
        } else {
            findViewById<EditText>(ViewIds.dayOffStartDateTextField).setText(start)
            findViewById<EditText>(ViewIds.dayOffEndDateTextField).setText(end)
        }
        if (request.employeeAvailableHoursDetail.isNotEmpty()) {
            employeeAvailableHoursDetail = Gson().toJson(request.employeeAvailableHoursDetail)
        }
        // The row is shown only for a day-off request whose ENABLE_EMPLOYEE_AVAILABLE_HRS entry is
        // exactly true. A missing UIC_DATA, a missing map or a missing key all hide it.
        val uicData = storage.getObject(UicDataType().type, "UIC_DATA") as ESSUICData?
        val holidayHoursEnabled = uicData?.empAvailableHrs?.get("ENABLE_EMPLOYEE_AVAILABLE_HRS") == true
        findViewById<TableRow>(ViewIds.holidayHoursRow).visibility =
            if ("D" == dayOffType && holidayHoursEnabled) View.VISIBLE else View.GONE

        // One listener serves the holiday-hours text, Cancel and Delete.
        val clickListener = RequestDetailsClickListener(this)
        findViewById<TextView>(ViewIds.holidayHoursTv).setOnClickListener(clickListener)
        findViewById<TextView>(ViewIds.tvRequestCancel).setOnClickListener(clickListener)
        findViewById<TextView>(ViewIds.tvRequestDelete).setOnClickListener(clickListener)
        // A cancelled or declined request can no longer be cancelled.
        findViewById<TextView>(ViewIds.tvRequestCancel).visibility =
            if (request.reqStatusCd == "C" || request.reqStatusCd == "D") View.GONE else View.VISIBLE
        // Called last, after dayOffType is set, because the post it builds branches on it.
        loadRequestContext(request)
    }

    /** The context of the request's dates and reason: duration, reason description and balance. */
    private fun loadRequestContext(request: ESSMonthlyRequest) {
        // The progress starts before the call is built; if building or enqueuing throws, the
        // exception is logged here.
        try {
            startProgressBar()
            val associateDetails = storage.getObject(AssociateDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
            val post = ESSRequestContextPost()
            post.effDate = request.effDateSkey.toString()
            post.endDate = request.endDateSkey.toString()
            // A day-off request sends -1 for both times; only a time-off request sends its own
            // start and end.
            post.startTime = if ("T" == dayOffType) request.startTime else -1
            post.endTime = if ("T" == dayOffType) request.endTime else -1
            post.fetchAllReasonCodes = true
            post.fetchReasonCdBalance = true
            post.reasonCd = request.reasonCd
            // The unit id is sent empty when ASSOCIATE_BASIC_DETAIL is not stored.
            post.unitId = associateDetails?.homeUnitId ?: ""
            // Always a single category: TO for time off, DO for any other availCd.
            post.requestTypeCategories = listOf(if ("T" == dayOffType) "TO" else "DO")
            // The duration is asked for only on day off; for time off, onCreate already derived it
            // from the two times.
            post.fetchDuration = "D" == dayOffType
            ApiClient.createService(LeaveRequestApi::class.java).getLeaveRequestContext(post)
                .enqueue(RequestDetailsResponseHandler(this, request, this))
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /** Cancels (status C) or deletes the request; the reply is shown by RequestDetailsCallback / RequestSubmitCallback. */
    private fun handleRequestDecision(isCancel: Boolean) {
        // Without a loaded request no call is made and no progress is started.
        val request = monthlyRequest ?: return
        try {
            startProgressBar()
            val api = ApiClient.createService(LeaveRequestApi::class.java)
            // Every endpoint is keyed by the start date key as text and by the current status
            // code; the time-off endpoints also take the start time.
            val effDateSkey = request.effDateSkey.toString()
            if ("T" == dayOffType) {
                val startTime = request.startTime.toString()
                // Cancel sends the whole request back with status C; delete sends no body.
                val call = if (isCancel) api.operateTimeOff(effDateSkey, startTime, request.reqStatusCd, cancelPost(request))
                else api.deleteTimeOff(effDateSkey, startTime, request.reqStatusCd)
                // Time-off replies go to RequestSubmitCallback and day-off replies go to
                // RequestDetailsCallback; both are given isCancel and this activity.
                call.enqueue(RequestSubmitCallback(this, isCancel, this))
            } else {
                val call = if (isCancel) api.operateDayOff(effDateSkey, request.reqStatusCd, cancelPost(request))
                else api.deleteDayOff(effDateSkey, request.reqStatusCd)
                call.enqueue(RequestDetailsCallback(this, isCancel, this))
            }
        } catch (e: Exception) {
            // A failure while building or enqueuing stops the progress started above, so the
            // screen is not left spinning.
            stopProgressBar()
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Copies every field of the request in constructor order and replaces only the status with C.
     * The argument order must stay in step with the ESSRequestOprerationPostData constructor.
     */
    private fun cancelPost(request: ESSMonthlyRequest): ESSRequestOprerationPostData {
        return ESSRequestOprerationPostData(
            request.effDateSkey, request.endDateSkey, request.startTime, request.availCd, request.endTime,
            request.reasonCd, "C", request.empComment, request.employeeAvailableHoursDetail, request.dueByDateSkey
        )
    }

    companion object {
        val TAG = "\$" + ESSRequestDetailsActivity::class.java.simpleName + "\$"

        /**
         * These companion accessors let classes outside the activity read the private request and
         * storage and set the loaded context.
         */
        fun getMonthlyRequest(activity: ESSRequestDetailsActivity): ESSMonthlyRequest? = activity.monthlyRequest

        fun getStorage(activity: ESSRequestDetailsActivity): GlobalPreferences = activity.storage

        fun setRequestContext(activity: ESSRequestDetailsActivity, requestContext: ESSRequestContext?) {
            activity.requestContext = requestContext
        }

        @JvmStatic
        fun handleRequestDecision(activity: ESSRequestDetailsActivity, isCancel: Boolean) {
            activity.handleRequestDecision(isCancel)
        }
    }
}
