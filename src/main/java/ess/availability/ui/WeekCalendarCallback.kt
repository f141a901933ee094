/*
 * Applies a week chosen in the week calendar to the review activity's availability. It marks the
 * data as changed, then stores the week's end date as the end key and shows it in day/month/year
 * form. If the end now falls before the current start, the start is moved to the same week's start
 * date. Keys are yyyyMMdd numbers, so comparing them as numbers orders them by date.
 */
package ess.availability.ui

import android.widget.EditText
import app.calendar.ui.DatePatterns
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendar

class WeekCalendarCallback(val activity: ESSReviewAvailabilityActivity) :
    (ESSMobileWeekCalendar) -> Unit {
    override fun invoke(calendar: ESSMobileWeekCalendar) {
        // Sets week end date, and the start date when it falls after the new end date
        activity.setDataChanged(true)
        activity.getAvailability().endDateSkey = calendar.weekEndDate
        activity.findViewById<EditText>(ViewIds.weekEndET).setText(
            DateUtils.formatDate(
                calendar.weekEndDate.toString()
                , "yyyyMMdd",
                DatePatterns.ACCESSOR.slashDayMonthYear
            )
        )
        // A null start counts as 0, so it never triggers this branch. For example, if the chosen
        // week ends before the stored start, both ends now lie within that one week.
        if (calendar.weekEndDate < (activity.getAvailability().effDateSkey ?: 0)) {
            // End date is before start date, set start date also
            activity.getAvailability().effDateSkey = calendar.weekStartDate
            activity.findViewById<EditText>(ViewIds.weekStartET).setText(
                DateUtils.formatDate(
                    calendar.weekStartDate.toString()
                    , "yyyyMMdd",
                    DatePatterns.ACCESSOR.slashDayMonthYear
                )
            )
        }
    }
}
