package app.timecard.ui

import android.view.View
import android.widget.TextView
import absence.calendar.view.MonthContainer
import androidx.core.view.children
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView

internal class CalendarMonthBinder(private val calendarView: ESSTimecardCalendarView) :
    MonthHeaderFooterBinder<MonthContainer> {
    override fun create(view: View): MonthContainer {
        return MonthContainer(view)
    }

    /**
     * The legend is filled only once per container, with the tag marking it as done. Each cell
     * gets the first letter of its weekday, so the cell count must not exceed getDaysOfWeek's
     * size.
     */
    override fun bind(container: MonthContainer, month: CalendarMonth) {
        if (container.legendLayout.tag == null) {
            container.legendLayout.tag = month.yearMonth
            // Each legend cell shows the first letter of its weekday
            container.legendLayout.children.map { view -> view as TextView }.forEachIndexed { index, tv ->
                tv.text = calendarView.getDaysOfWeek()[index].name.first().toString()
            }
        }
    }
}
