/*
 * Applies a picked end week to the add-availability activity. It stores the index, shows its label
 * and rewrites the request's date range.
 */
package ess.availability.ui

import android.widget.EditText
import app.ui.ids.ViewIds
import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity

class EndWeekCallback(activity: ESSAddAvailabilityRequestActivity) : ResultCallback<Any> {
    private val activity: ESSAddAvailabilityRequestActivity = activity
    override fun onResult(result: Any) {
        // The result arrives untyped and must be a Number that indexes weekEndLabels and
        // weekCalendars.
        activity.weekEndIndex = (result as Number).toInt()
        activity.findViewById<EditText>(ViewIds.weekEndET).setText(activity.weekEndLabels.get(activity.weekEndIndex))
        // Keeps the start no later than the end: with start 4 and end picked as 2, start also
        // becomes 2.
        if (activity.weekEndIndex < activity.weekStartIndex) {
            activity.weekStartIndex = activity.weekEndIndex
            activity.findViewById<EditText>(ViewIds.weekStartET).setText(activity.weekStartLabels.get(activity.weekStartIndex))
        }
        // The request runs from the start of the start week to the end of the end week.
        activity.availabilityData.effDateSkey = activity.weekCalendars.get(activity.weekStartIndex).weekStartDate
        activity.availabilityData.endDateSkey = activity.weekCalendars.get(activity.weekEndIndex).weekEndDate
    }

}
