package ess.availability.ui

import android.widget.TextView
import app.timecard.ui.DateUtils
import com.reflexisinc.reflexisess43.R
import java.util.Date

/**
 * Called when the visible date range of the calendar changes.
 * Updates the header label and reloads pending availability for the visible range.
 */
class MonthHeaderUpdater(
    private val screen: AvailabilityCalendarFragment
) : (Date, Date, Date, Boolean) -> Unit {

    /**
     * Updates the header, remembers the majority month as the current date, and loads pending
     * availability for every visible date, including edge days of neighbouring months.
     */
    override fun invoke(
        firstVisibleDate: Date,
        lastVisibleDate: Date,
        majorityMonth: Date,
        result: Boolean
    ) {
        val headerTextView = screen.requireView().findViewById<TextView>(R.id.tvScheduleDateHeader)
        headerTextView.text = DateUtils.formatDate(majorityMonth, "MMMM yyyy")
        screen.currentDate = majorityMonth

        screen.loadDayWiseAvailability(
            DateUtils.formatDate(firstVisibleDate, "yyyyMMdd"),
            DateUtils.formatDate(lastVisibleDate, "yyyyMMdd")
        )
    }
}
