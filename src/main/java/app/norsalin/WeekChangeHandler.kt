/*
 * Receives the first visible date when the week changes. It moves the presenter's start to that
 * week's start, sets the end six days later on a clone, then refreshes labels, reloads requests
 * and saves the selection.
 */
package app.norsalin

import app.timecard.ui.startOfWeek
import java.util.Calendar
import java.util.Date

class WeekChangeHandler(private val presenter: NorsalinCoverFragment2) : (Date?, Date?, Date?) -> Unit {
    override fun invoke(firstVisibleDate: Date?, p2: Date?, p3: Date?) {
        val date = firstVisibleDate!!
        presenter.startDate.time = date.startOfWeek()
        // Cloning keeps the later add from shifting startDate as well.
        presenter.endDate = presenter.startDate.clone() as Calendar
        presenter.endDate.add(Calendar.DATE, 6)
        presenter.updateDateLabels()
        presenter.loadRequests()
        presenter.saveSelectedDate()

    }

}
