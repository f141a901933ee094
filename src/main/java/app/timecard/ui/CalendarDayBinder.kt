/*
 * Binds each day cell of the timecard calendar. It creates holders that share one selection
 * handler, and colours and marks each cell from the calendar view's selection state. A tap goes to
 * dateSelectedHandler, which writes selectedLocalDate and clears isAllSelected on the calendar
 * view. bind reads those same two fields, so a cell shows the new selection once it is bound
 * again.
 */
package app.timecard.ui

import android.view.View
import androidx.core.content.ContextCompat
import app.ui.common.ThemeManager
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView
import com.reflexisinc.reflexisess43.R
import org.threeten.bp.LocalDate

internal class CalendarDayBinder(private val calendarView: ESSTimecardCalendarView) :
    DayBinder<DayViewHolder> {
    /**
     * State changes only when the tap changes something: all-selected mode ends, or a different
     * date is picked. The listener is told every time, even when the same date is tapped again. It
     * gets the date parsed with the view's dateFormat from LocalDate's ISO text.
     */
    private val dateSelectedHandler: (LocalDate) -> Unit = { localDate ->
        if (calendarView.isAllSelected
            || calendarView.selectedLocalDate != localDate
        ) {
            calendarView.selectedLocalDate = localDate
            calendarView.isAllSelected = false
        }
        if (calendarView.onDateSelected != null) {
            calendarView.onDateSelected
                ?.invoke(ESSTimecardCalendarView.dateFormat.parse(calendarView.selectedLocalDate.toString()))
        }
    }

    override fun create(view: View): DayViewHolder {
        return DayViewHolder(
            view,
            dateSelectedHandler,
            calendarView.selectedDateDrawable
        )
    }

    override fun bind(container: DayViewHolder, day: CalendarDay) {
        container.decorator = day
        container.dayText.text = day.date.dayOfMonth.toString()
        // Days that spill in from the neighbouring months are grey, and days of the shown month
        // are black.
        if (day.owner != DayOwner.PREVIOUS_MONTH && day.owner != DayOwner.NEXT_MONTH) {
            container.dayText.setTextColor(
                ContextCompat.getColor(calendarView.context, R.color.black)
            )
        } else {
            container.dayText.setTextColor(
                ContextCompat.getColor(calendarView.context, R.color.grey)
            )
        }
        // In all-selected mode no single cell carries the selection icon, and only today is
        // tinted.
        if (!calendarView.isAllSelected) {
            // The selected date gets the icon and white text, which overrides the black or grey
            // set above.
            if (day.date == calendarView.selectedLocalDate
            ) {
                container.selectedIcon.visibility = View.VISIBLE
                container.dayText.setTextColor(
                    ContextCompat.getColor(calendarView.context, R.color.white)
                )
            } else {
                container.selectedIcon.visibility = View.INVISIBLE
                // Today, when it is not selected, takes the theme's secondary variant colour in
                // place of the month colour.
                if (day.date == LocalDate.now()) {
                    container.dayText
                        .setTextColor(
                            ThemeManager.getThemeAttrColor(
                                calendarView.context,
                                com.google.android.material.R.attr.colorSecondaryVariant
                            )
                        )
                }
            }
        } else {
            container.selectedIcon.visibility = View.INVISIBLE
            if (day.date == LocalDate.now()) {
                container.dayText
                    .setTextColor(
                        ThemeManager.getThemeAttrColor(
                            calendarView.context,
                            com.google.android.material.R.attr.colorSecondaryVariant
                        )
                    )
            }
        }
    }
}
