/*
 * Applies a picked start week to the add-availability activity, then rewrites the request's date
 * range from the chosen weeks.
 */
package ess.availability.ui

import android.widget.EditText
import app.ui.ids.ViewIds
import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity

class StartWeekCallback(activity: ESSAddAvailabilityRequestActivity) : ResultCallback<Any> {
    private val activity: ESSAddAvailabilityRequestActivity = activity
    override fun onResult(result: Any) {
        activity.weekStartIndex = (result as Number).toInt()
        activity.findViewById<EditText>(ViewIds.weekStartET).setText(activity.weekStartLabels.get(activity.weekStartIndex))
        // Keeps the end no earlier than the start: with end 3 and start picked as 5, end also
        // becomes 5.
        if (activity.weekEndIndex < activity.weekStartIndex) {
            activity.weekEndIndex = activity.weekStartIndex
            activity.findViewById<EditText>(ViewIds.weekEndET).setText(activity.weekEndLabels.get(activity.weekEndIndex))
        }
        // Both dates are reset on every pick, since either index may have moved.
        activity.availabilityData.effDateSkey = activity.weekCalendars.get(activity.weekStartIndex).weekStartDate
        activity.availabilityData.endDateSkey = activity.weekCalendars.get(activity.weekEndIndex).weekEndDate
    }

}
