/*
 * Function object called with the picked week. It marks the review data changed, sets the
 * availability's start to that week and shows it as a slash-separated date. It moves the end to
 * the same week's end only when the new start passes the current end. It then opens the
 * week-offset dialog if the end date is enabled, and otherwise dismisses the start date picker if
 * one exists.
 */
package ess.availability.ui

import android.widget.EditText
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendar
import app.calendar.ui.DatePatterns

internal 
class WeekSelectCallback(val activity: ESSReviewAvailabilityActivity) :
    (ESSMobileWeekCalendar) -> Unit {
    override fun invoke(calObject: ESSMobileWeekCalendar) {
        ESSReviewAvailabilityActivity.setDataChanged(
            activity,
            true
        )

        // Start and end are yyyyMMdd integers, so comparing them as numbers orders them by date.
        ESSReviewAvailabilityActivity.getAvailability(activity)
            .effDateSkey = calObject.weekStartDate
        activity.findViewById<EditText>(ViewIds.weekStartET)
            .setText(
                DateUtils.formatDate(
                    calObject.weekStartDate.toString(),
                    "yyyyMMdd",
                    DatePatterns.ACCESSOR.slashDayMonthYear
                )
            )

        // A null end counts as 0, so any start replaces a missing end. A start equal to the end
        // leaves the end unchanged.
        if (calObject.weekStartDate > (ESSReviewAvailabilityActivity
                .getAvailability(
                    activity
                ).endDateSkey ?: 0)
        ) {
            ESSReviewAvailabilityActivity.getAvailability(
                activity
            ).endDateSkey = calObject.weekEndDate
            activity.findViewById<EditText>(ViewIds.weekEndET)
                .setText(
                    DateUtils.formatDate(
                        calObject.weekEndDate.toString(),
                        "yyyyMMdd",
                        DatePatterns.ACCESSOR.slashDayMonthYear
                    )
                )
        }

        // Only one follow-up runs: when the offset dialog opens, the start picker is left open.
        if (ESSReviewAvailabilityActivity.isWeekEndDateEnabled(
                activity
            )
        ) {
            ESSReviewAvailabilityActivity.showWeekOffsetDialog(
                activity
            )
        } else if (ESSReviewAvailabilityActivity
                .getStartDatePicker(activity) != null
        ) {
            ESSReviewAvailabilityActivity
                .getStartDatePicker(activity)
                ?.dismiss()
        }
    }
}
