/*
 * Refreshes the calendar's month selection once a settle-driven scroll stops; SETTLING arms
 * userDragging and the following IDLE consumes it.
 */
package app.calendar.ui

import androidx.recyclerview.widget.RecyclerView
import com.valmeza.android.rws.ess.commons.RfxCalendarView

class CalendarScrollListener(private val calendarView: RfxCalendarView) : RecyclerView.OnScrollListener() {

    private var userDragging = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_SETTLING -> userDragging = true
            // A drag released without settling never arms the flag, so no refresh follows.
            RecyclerView.SCROLL_STATE_IDLE -> if (userDragging) {
                userDragging = false
                RfxCalendarView.refreshMonthSelection(calendarView)
            }
            else -> Unit
        }
    }

}
