/*
 * Fills the request details view once the shift detail call succeeds. It hides the loading
 * indicator and sets a title that depends on who made the request. It writes a line with the date
 * and time range, then appends a compact task list to the body layout and pads its bottom. When
 * the body is null, times and durations fall back to zero and tasks fall back to an empty list.
 */
package app.norsalin

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.calendar.ui.AppUtils
import app.calendar.ui.DatePatterns
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import com.valmeza.android.rws.ess.model.ESSShiftDetails
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * rootView holds every view updated here, and cacheData supplies the requestor's display name,
 * looked up by requestor id.
 */
class ShiftDetailsCallback2(
        val activity: ESSNorsalinRequestDetailsActivity,
        val rootView: View,
        val requestData: ESSNorsalinShiftRequestData,
        val cacheData: ESSNorsalinCacheData,
        mServiceCallHandler: ServiceCallHandler) : ServiceCallback<ESSShiftDetailData>(mServiceCallHandler) {

    /**
     * The body line is the start date reformatted from yyyyMMdd, a lowercased connecting word, and
     * then the start and end times. For example, a start of 540 and a duration of 480 give 1020 as
     * the end value, and the sum is not wrapped at the end of a day.
     */
    override fun onResponseSuccess(call: Call<ESSShiftDetailData>, response: Response<ESSShiftDetailData>) {
        rootView.findViewById<LinearLayout>(ViewIds.loadingIndicatorPref).visibility = View.GONE
        // The requestor sees their own title; others see the requestor's cached display name, or
        // else the name carried on the request.
        rootView.findViewById<TextView>(ViewIds.titleTV).text =
                if (activity.loggedInUserId == requestData.requestorId) activity.getString(R.string.R_1000000002629)
                else AppUtils.formatTemplate(activity.getString(R.string.R_1000000002561),
                        cacheData.associateBasicDetailsMap[requestData.requestorId]?.displayName ?: requestData.requestorName)

        // End time is start time plus duration
        rootView.findViewById<TextView>(ViewIds.bodyTV).text = StringBuilder().append(DateUtils.formatDate(response.body()?.startDate.toString(),
                "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)).append(' ')
                .append(activity.getString(R.string.R_1000000002118).toLowerCase()).append(' ')
                .append(TimeFormatter.format(response.body()?.startTime
                        ?: 0, DatePatterns.ACCESSOR.timeOnly)).append(" - ")
                .append(TimeFormatter.format((response.body()?.startTime ?: 0) + (response.body()?.duration
                        ?: 0), DatePatterns.ACCESSOR.timeOnly)).toString()

        // The task list gets the same start and duration as the text line, an empty second list,
        // the compact row layout and an empty string; addView appends, so each success adds one
        // more list below any already present.
        rootView.findViewById<LinearLayout>(ViewIds.bodyLL).addView(ESSShiftDetails.getTaskListView(activity,
                response.body()?.wtasks ?: ArrayList(),
                emptyList(), response.body()?.startTime ?: 0, response.body()?.duration
                ?: 0, R.layout.shift_details_task_item_view_compact, true, ""))
        // The bottom padding is def_margin, converted from the dimension's float to whole pixels
        // by truncation.
        rootView.findViewById<LinearLayout>(ViewIds.bodyLL).setPadding(0, 0, 0, activity.resources.getDimension(R.dimen.def_margin).toInt())
    }

}
