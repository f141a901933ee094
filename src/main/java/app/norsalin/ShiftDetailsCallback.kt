/*
 * Fills the shift details screen once the shift details response arrives. It hides the loading
 * indicator, sets the title and writes a one-line date and time range. It then appends the task
 * list and a bottom margin to the body layout. Every view is looked up in rootView again on each
 * use, and the title depends on the activity's personId.
 */
package app.norsalin

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSShiftDetails
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import app.calendar.ui.AppUtils
import app.calendar.ui.DatePatterns
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import retrofit2.Call
import retrofit2.Response

/**
 * Shows the title, date-time range and task list of a norsalin shift once its details arrive.
 */
class ShiftDetailsCallback(val activity: ESSNorsalinShiftDetailsActivity,
                           val rootView: View,
                           val requestData: ESSNorsalinShiftRequestData,
                           val cacheData: ESSNorsalinCacheData,
                           handler: ServiceCallHandler):
    ServiceCallback<ESSShiftDetailData>(handler) {

    override fun onResponseSuccess(call: Call<ESSShiftDetailData>,
                                   response: Response<ESSShiftDetailData>) {
        // This runs first, so the indicator is already hidden if a later step throws.
        rootView.findViewById<LinearLayout>(ViewIds.loadingIndicatorPref).visibility = View.GONE
        // Own requests get a fixed title; otherwise the cached display name is used first, then
        // the name carried on the request.
        rootView.findViewById<TextView>(ViewIds.titleTV).text = if (activity.personId == requestData.requestorId) {
            activity.getString(R.string.R_1000000002629)
        } else {
            AppUtils.formatTemplate(activity.getString(R.string.R_1000000002561), cacheData.associateBasicDetailsMap[requestData.requestorId]?.displayName ?: requestData.requestorName)
        }

        rootView.findViewById<TextView>(ViewIds.bodyTV).apply {
            // The end time is startTime plus duration, each taken as 0 when missing; for example,
            // startTime 600 and duration 120 print as the formatted values of 600 and 720.
            text = "${DateUtils.formatDate(response.body()?.startDate.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.weekdayDayMonth)} " +
                    "${activity.getString(R.string.R_1000000002118).toLowerCase()} " +
                    "${TimeFormatter.format(response.body()?.startTime ?: 0, DatePatterns.ACCESSOR.timeOnly)} " +
                    "- ${TimeFormatter.format((response.body()?.startTime ?: 0) + (response.body()?.duration ?: 0), DatePatterns.ACCESSOR.timeOnly)}"
        }

        // Missing tasks give an empty list, but a missing duration or a null shiftTag on the
        // activity throws NullPointerException here, after the title and text have already been
        // set.
        rootView.findViewById<LinearLayout>(ViewIds.bodyLL).addView(
            ESSShiftDetails.getTaskListView(activity, response.body()?.wtasks ?: mutableListOf(),
                emptyList(), (response.body()?.startTime ?: 0),
                response.body()?.duration ?: throw NullPointerException(),
                R.layout.shift_details_task_item_view_compact, true,
                activity.shiftTag ?: throw NullPointerException()))

        // Only the bottom padding is set, to the def_margin dimension truncated to whole pixels;
        // the other three sides become 0.
        rootView.findViewById<LinearLayout>(ViewIds.bodyLL)
            .setPadding(0, 0, 0, activity.resources.getDimension(R.dimen.def_margin).toInt())
    }

}
