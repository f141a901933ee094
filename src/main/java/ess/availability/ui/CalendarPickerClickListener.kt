/*
 * Opens a month/year picker seeded with the fragment's current month. On a choice, it updates the
 * header label and currentDate and scrolls the calendar. It then reloads day-wise availability for
 * a date range padded out to whole weeks.
 */
package ess.availability.ui

import android.view.View
import android.widget.TextView
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.reflexisinc.reflexisess43.R
import org.threeten.bp.DateTimeUtils
import java.util.Calendar

/** Opens the month/year picker and moves the calendar to the chosen month. */
class CalendarPickerClickListener(
    private val screen: AvailabilityCalendarFragment
) : View.OnClickListener {

    /**
     * Both the fragment's context and currentDate must be set, because the !! operators throw
     * otherwise.
     */
    override fun onClick(v: View?) {
        val pickerDialog = MonthYearPickerDialog(
            screen.context!!,
            screen.currentDate!!
        ) { selectedDate ->
            val headerTextView = screen.requireView().findViewById<TextView>(R.id.tvScheduleDateHeader)
            headerTextView.text = DateUtils.formatDate(selectedDate, "MMMM yyyy")
            screen.currentDate = selectedDate

            val cal = Calendar.getInstance()
            cal.setTime(selectedDate)
            val newDate = cal.time
            // The chosen Date goes through java.sql.Date so DateTimeUtils can turn it into the
            // LocalDate that scrollToDate needs.
            val localeDate = DateTimeUtils.toLocalDate(java.sql.Date(newDate.time))

            val calendarView = screen.requireView().findViewById<RfxCalendarView>(R.id.rfxCalendar)
            calendarView.scrollToDate(localeDate)

            val startDate = DateUtils.getMonthStartDate(selectedDate, "yyyyMMdd")
            val endDate = DateUtils.getMonthEndDate(selectedDate, "yyyyMMdd")

            // The month's first and last days are widened to the start and end of their weeks, so
            // the range covers whole rows.
            val monthStart = DateUtils.getWeekStartDate(DateUtils.parseDate(startDate, "yyyyMMdd"), "yyyyMMdd")
            val rawMonthEnd = DateUtils.getWeekEndDate(
                DateUtils.parseDate(endDate, "yyyyMMdd"),
                "yyyyMMdd"
            )

            // Extend the range so that six weeks are always loaded
            val adjustedEnd = when (with(screen) { selectedDate.weeksInMonth() }) {
                // A month that spans four week rows gets 14 extra days and one that spans five
                // gets 7, so both reach six rows; weeksInMonth is resolved in the fragment's
                // scope.
                4 -> DateUtils.addDays(rawMonthEnd, "yyyyMMdd", 14)
                5 -> DateUtils.addDays(rawMonthEnd, "yyyyMMdd", 7)
                else -> rawMonthEnd
            }
            screen.loadDayWiseAvailability(monthStart, adjustedEnd)
        }
        pickerDialog.show()
    }
}
