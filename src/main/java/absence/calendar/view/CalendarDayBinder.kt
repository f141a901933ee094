/*
 * Binds each day cell of the absence calendar. The calendar library calls create once per cell
 * view and calls bind whenever a day is shown. bind works out the cell's look from three things:
 * today's date, and calendarSelectedDate and calendarDatewiseMap on ESSAbsenceCalendarView. A tap
 * goes from DayViewHolder through DayClickListener into the lambda built in create. That lambda
 * stores the new selected date, calls notifyCalendarChanged so bind can run again with the new
 * selection, and reports the date through onDateSelected.
 */
package absence.calendar.view

import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.ids.ViewIds
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.valmeza.android.rws.ess.absenceCalendar.ESSAbsenceCalendarView
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.reflexisinc.reflexisess43.R
import app.timecard.ui.DateUtils
import app.util.StringUtils
import org.threeten.bp.LocalDate

class CalendarDayBinder(private val calendarView: ESSAbsenceCalendarView) : DayBinder<DayViewHolder> {
    
    override fun bind(
        container: DayViewHolder,
        day: CalendarDay
    ) {
        
        // Kept on the holder so DayClickListener can read this cell's date on a tap; cell views
        // are reused, so the date is reassigned on every bind.
        container.day = day
        
        
        container.dayText.text = day.date.dayOfMonth.toString()
        // Days that pad the grid from the previous or next month are grey and in-month days are
        // black; the selected-day branch below can override this with white.
        when (day.owner) {
            DayOwner.PREVIOUS_MONTH, DayOwner.NEXT_MONTH -> StringUtils.applyTextColor(
                calendarView,
                R.color.grey,
                container.dayText
            )
            else -> StringUtils.applyTextColor(
                calendarView,
                R.color.black,
                container.dayText
            )
        }
        
        
        // Compared with the device's current date at bind time, so the marker moves only when a
        // cell is bound again.
        if (day.date == LocalDate.now()) {
            container.todayMarker.visibility = View.VISIBLE
        } else {
            container.todayMarker.visibility = View.GONE
        }
        
        // On the selected day the text and absence dot turn white, so they stay visible over the
        // marker; elsewhere the dot goes back to red, because a reused cell may still carry white
        // from before. INVISIBLE, unlike GONE, keeps the marker's space in the layout.
        if (day.date == calendarView.calendarSelectedDate) {
            container.selectedMarker.visibility = View.VISIBLE
            StringUtils.applyTextColor(
                calendarView,
                R.color.white,
                container.dayText
            )
            container.absenceDot.setColorFilter(
                ContextCompat.getColor(calendarView.context, R.color.white),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            container.selectedMarker.visibility = View.INVISIBLE
            container.absenceDot.setColorFilter(
                ContextCompat.getColor(calendarView.context, R.color.red),
                PorterDuff.Mode.SRC_IN
            )
        }
        // Show the absence dot only for days that have absence entries
        val calendarDatewiseMap = calendarView.calendarDatewiseMap
        // The map's keys are yyyyMMdd strings. day.date.toString() gives ISO yyyy-MM-dd, which is
        // parsed with ESSAbsenceCalendarView.dateFormat and formatted again without dashes. A null
        // map means no dot on any day.
        if (calendarDatewiseMap != null &&
            calendarDatewiseMap
                .containsKey(
                    DateUtils.formatDate(
                        ESSAbsenceCalendarView.dateFormat
                            .parse(day.date.toString()),
                        "yyyyMMdd"
                    )
                )
        ) {
            container.absenceDot.visibility = View.VISIBLE
        } else {
            container.absenceDot.visibility = View.INVISIBLE
        }
    }
    
    override fun create(view: View): DayViewHolder {
        // Runs on a tap with the tapped cell's date.
        return DayViewHolder(view) {
            calendarView.calendarSelectedDate = it
            // Rebinding is what moves the marker from the old selected cell to the new one.
            calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar).notifyCalendarChanged()
            // Converts the LocalDate back to a Date through dateFormat; when onDateSelected is
            // unset, the selection still changes in the view.
            calendarView.onDateSelected?.invoke(
                ESSAbsenceCalendarView.dateFormat
                    .parse(
                        calendarView.calendarSelectedDate.toString()
                    )
            )
        }
    }
    
}
