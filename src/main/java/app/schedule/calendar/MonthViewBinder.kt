/*
 * Binds each month header of the calendar: it tags the header's legend layout with its month and
 * fills the legend's day-name TextViews, in the order given by getOrderedWeekDays(), using the
 * view's current mode.
 */
package app.schedule.calendar

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import absence.calendar.view.MonthContainer
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.valmeza.android.rws.ess.schedule.ESSScheduleCalendarView

class MonthViewBinder(val calendarView: ESSScheduleCalendarView) : MonthHeaderFooterBinder<MonthContainer> {
    override fun create(view: View): MonthContainer {
        return MonthContainer(view)
    }

    override fun bind(container: MonthContainer, month: CalendarMonth) {
        // Puts the month's yearMonth on the legend view, so the month a header shows can be read
        // from the view.
        container.legendLayout.tag = month.yearMonth

        // Week mode shows one-letter day names, month mode three letters
        container.legendLayout.children.mapNotNull {
            // Children that are not TextViews are skipped, so index counts only TextViews and must
            // line up with the entries of getOrderedWeekDays().
            it as? TextView
        }.forEachIndexed { index, textView ->
            if (calendarView.isWeekMode()) {
                // A name such as MONDAY becomes M.
                textView.text = calendarView.getOrderedWeekDays()[index].name.substring(0, 1).toLowerCase().capitalize()

            } else {
                // A name such as MONDAY becomes MON, then mon, then Mon.
                textView.text = calendarView.getOrderedWeekDays()[index].name.substring(0, 3).toLowerCase().capitalize()
            }
        }
    }
}
