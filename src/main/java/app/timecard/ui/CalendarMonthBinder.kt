package app.timecard.ui

import android.view.View
import android.widget.TextView
import absence.calendar.view.MonthContainer
import androidx.core.view.children
import b.e.a.a.c_2
import b.e.a.b.j_2
import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView

internal class CalendarMonthBinder(private val calendarView: ESSTimecardCalendarView) :
    j_2<MonthContainer> {
    override fun a(view: View): MonthContainer {
        return MonthContainer(view)
    }

    /**
     * The legend is filled only once per container, with the tag marking it as done. Each cell
     * gets the first letter of its weekday, so the cell count must not exceed getDaysOfWeekFor's
     * size.
     */
    override fun a(container: MonthContainer, month: c_2) {
        if (container.legendLayout.tag == null) {
            container.legendLayout.tag = month.a
            // Each legend cell shows the first letter of its weekday
            container.legendLayout.children.map { view -> view as TextView }.forEachIndexed { index, tv ->
                tv.text = ESSTimecardCalendarView.getDaysOfWeekFor(
                    calendarView
                )[index].name.first().toString()
            }
        }
    }
}
