/*
 * Binds the day cells of a month-picker calendar and handles taps on them. create gives every
 * DayViewHolder the same dateListener, so all cells share one tap handler. A tap stores the date
 * in the calendar view, redraws the calendar and passes the date to the optional onDateSelected
 * callback. bind then paints each cell against that stored selection.
 */
package app.timecard.ui

import android.view.View
import androidx.core.content.ContextCompat
import app.ui.common.ThemeManager
import app.ui.ids.ViewIds
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.valmeza.android.rws.ess.timecard.ESSTimeCardMonthPickerCalendarView
import com.reflexisinc.reflexisess43.R
import org.threeten.bp.LocalDate
import java.util.Date

class MonthPickerDayBinder(val calendarView: ESSTimeCardMonthPickerCalendarView) :
    DayBinder<ViewContainer> {
    val dateListener = { date: LocalDate ->
        // update the calendar date
        if (calendarView.calendarSelectedDate != date) {
            calendarView.calendarSelectedDate = date
            calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar)?.notifyCalendarChanged()
        }
        val onDateSelected: ((Date) -> Unit)? = calendarView.onDateSelected
        if (onDateSelected != null) {
            // Converts the stored date to a Date by formatting to its string form and parsing with
            // threeTenSDF, so both formats must agree.
            val calendarVal: Date = ESSTimeCardMonthPickerCalendarView.threeTenSDF
                .parse(calendarView.calendarSelectedDate.toString())
            onDateSelected.invoke(calendarVal)
        }
    }

    override fun bind(container: ViewContainer, day: CalendarDay) {
        // The cast holds because create only returns DayViewHolder.
        val dayHolder = container as DayViewHolder
        dayHolder.decorator = day
        dayHolder.dayText.text = day.date.dayOfMonth.toString()
        when (day.owner) {
            // Colors are set in layers. Out-of-month days start grey and others black. Then the
            // selected day is overridden with white, and today's unselected date with the theme's
            // secondary variant color, even when today falls in a neighbouring month.
            DayOwner.PREVIOUS_MONTH, DayOwner.NEXT_MONTH -> dayHolder.dayText.setTextColor(
                ContextCompat.getColor(calendarView.context, R.color.grey)
            )
            else -> dayHolder.dayText.setTextColor(ContextCompat.getColor(calendarView.context, R.color.black))
        }
        if (day.date == calendarView.calendarSelectedDate) {
            // this is the selected date
            dayHolder.selectedIcon.visibility = View.VISIBLE
            dayHolder.dayText.setTextColor(ContextCompat.getColor(calendarView.context, R.color.white))
        } else {
            // not a selected date
            dayHolder.selectedIcon.visibility = View.INVISIBLE
            if (day.date == LocalDate.now()) {
                // this is today's date but not selected
                dayHolder.dayText.setTextColor(ThemeManager.getThemeAttrColor(
                    calendarView.context,
                    com.google.android.material.R.attr.colorSecondaryVariant
                ))
            }
        }
    }

    override fun create(view: View): ViewContainer {
        return DayViewHolder(view, dateListener, calendarView.selectedDateDrawable)
    }
}
