/*
 * Binds each day cell of the schedule calendar and handles taps on those cells. create builds a
 * DayViewHolder from the shared click handler and the view's selected-date drawable. bind then
 * styles the cell from three things on the calendar view: its selected date, today's date and the
 * per-day details map. A tap stores the tapped date as the selection, calls notifyCalendarChanged
 * on the inner calendar, and, if onDateSelected is set, passes it the selection as a
 * java.util.Date.
 */
package app.schedule.calendar

import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import app.util.StringUtils
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.valmeza.android.rws.ess.schedule.ESSScheduleCalendarView
import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView
import com.reflexisinc.reflexisess43.R
import org.threeten.bp.LocalDate
import java.text.SimpleDateFormat
import java.util.Date

class CalendarDayBinder(private val calendarView: ESSScheduleCalendarView)
    : DayBinder<DayViewHolder> {

    /**
     * Each holder made in create gets this one handler, and it is called with a LocalDate for the
     * tapped cell.
     */
    private val dayClickHandler: (LocalDate) -> Unit = {
        if (calendarView.calendarSelectedDate != it) {
            calendarView.calendarSelectedDate = it
        }
        calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar).notifyCalendarChanged()
        calendarView.onDateSelected?.let { selectedDate ->
            val parseFormatter: SimpleDateFormat =  ESSTimecardCalendarView.dateFormat
            // The selection has just been set to the tapped date, so this reads that date back.
            // LocalDate.toString gives ISO yyyy-MM-dd text, and the shared dateFormat parses it
            // into the Date type that the callback takes.
            val date: Date = parseFormatter.parse(calendarView.calendarSelectedDate.toString())
            selectedDate.invoke(date)
        }
    }

    override fun create(view: View): DayViewHolder {
        return DayViewHolder(view, dayClickHandler, calendarView.selectedDateDrawable)
    }

    override fun bind(container: DayViewHolder, day: CalendarDay) {
        container.day = day
        // Only the day-of-month number is shown, so a padding cell from the previous month can
        // read 30 or 31 at the top of the grid.
        container.dayText.text = day.date.dayOfMonth.toString()
        day.run {
            // Cells that pad the grid from neighbouring months are grey, and in-month cells are
            // black. This is applied first so the selection check below can override it with
            // white.
            if (owner == DayOwner.NEXT_MONTH || owner == DayOwner.PREVIOUS_MONTH) {
                StringUtils.applyTextColor(calendarView, R.color.grey, container.dayText)
            } else {
                StringUtils.applyTextColor(calendarView, R.color.black, container.dayText)
            }
            // Today is taken from LocalDate.now() at bind time, so the today marker only moves
            // when cells are bound again.
            if (date == LocalDate.now()) {
                container.todayIcon.run {
                    visibility = View.VISIBLE
                }
            } else {
                container.todayIcon.run {
                    visibility = View.INVISIBLE
                }
            }

            // Selection wins over the month colour, so a selected padding cell still gets white
            // text.
            if (date == calendarView.calendarSelectedDate) {
                container.selectedIcon.visibility = View.VISIBLE
                StringUtils.applyTextColor(calendarView, R.color.white, container.dayText)
            } else {
                container.selectedIcon.visibility = View.INVISIBLE
            }

            // The cell date becomes a Date only to build the yyyyMMdd key used by dayWiseDetails.
            // The ISO text of the cell date is parsed, and that Date is then formatted again with
            // the digits-only pattern.
            val todayDate = ESSTimecardCalendarView.dateFormat.parse(day.date.toString())

            // The status indicator is shown only when details are loaded and contain this day's
            // key. Every other path sets it invisible, so a reused cell does not keep an indicator
            // from an earlier date.
            if (calendarView.monthlyDetailsData != null &&
                calendarView.monthlyDetailsData?.dayWiseDetails != null &&
                calendarView.monthlyDetailsData?.dayWiseDetails!!.containsKey(DateUtils.formatDate(todayDate, "yyyyMMdd"))) {
                val selectedDayDetail = calendarView.monthlyDetailsData!!.dayWiseDetails?.get(DateUtils.formatDate(todayDate, "yyyyMMdd"))
                container.statusIcon.visibility = View.VISIBLE
                // In week mode the indicator stays hidden even when details exist for the day.
                if (calendarView.isWeekMode()) container.statusIcon.visibility = View.INVISIBLE
                else {
                    // The schedule flag is checked before dayOff, so a day with both flags gets
                    // the green indicator. It is sized scheduled_indicator_width wide and
                    // quarter_margin high.
                    if (selectedDayDetail!= null && selectedDayDetail?.schedule == true) {
                        container.statusIcon.setColorFilter(ContextCompat.getColor(calendarView.context, R.color.green), PorterDuff.Mode.SRC_IN)
                        container.statusIcon.layoutParams.width = calendarView.resources.getDimension(R.dimen.scheduled_indicator_width).toInt()
                        container.statusIcon.layoutParams.height = calendarView.resources.getDimension(R.dimen.quarter_margin).toInt()
                    } else if (selectedDayDetail!= null && selectedDayDetail?.dayOff == true) {
                        // A day off gets a red indicator that is half_margin wide and half_margin
                        // high.
                        container.statusIcon.setColorFilter(ContextCompat.getColor(calendarView.context, R.color.red), PorterDuff.Mode.SRC_IN)
                        container.statusIcon.layoutParams.width =
                            calendarView.resources.getDimension(R.dimen.half_margin).toInt()
                        container.statusIcon.layoutParams.height =
                            calendarView.resources.getDimension(R.dimen.half_margin).toInt()
                    } else {
                        // Details exist for this day but neither flag is true, so no indicator is
                        // shown.
                        container.statusIcon.visibility = View.INVISIBLE
                    }
                }
            } else {
                container.statusIcon.visibility = View.INVISIBLE
            }
        }
    }
}
