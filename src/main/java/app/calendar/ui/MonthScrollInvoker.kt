package app.calendar.ui

import com.valmeza.android.rws.ess.commons.RfxCalendarView
import b.e.a.a.c_2
import java.text.SimpleDateFormat
import java.util.Locale

class MonthScrollInvoker(private val calendarView: RfxCalendarView) : (c_2) -> Unit {
    override fun invoke(month: c_2) {
        // Runs when at least one of a() and c() is set.
        if (calendarView.a() != null || calendarView.c() != null) {
            val sdfYearMonthDay = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val sdfYearMonth = SimpleDateFormat("yyyy-MM", Locale.getDefault())

            // parse throws ParseException when the text is not in yyyy-MM-dd form, and a null
            // value turns into the text "null", which also fails.
            val start = sdfYearMonthDay.parse(calendarView.a()?.a.toString())
            val end = sdfYearMonthDay.parse(calendarView.c()?.a.toString())
            val ym = sdfYearMonth.parse(month.a.toString())

            // A maxRowCount of 0 or 1 is reported as a single row.
            val singleRow = calendarView.maxRowCount <= 1

            calendarView.rfxMonthScrollListener?.invoke(start, end, ym, singleRow)
        }
    }
}
