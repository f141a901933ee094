/*
 * Header binder for the month picker that labels each weekday column with a single letter. create
 * wraps the view in a MonthContainer, and bind relies on that to cast the container.
 */
package app.timecard.ui

import absence.calendar.view.MonthContainer
import android.view.View
import androidx.core.view.children
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.valmeza.android.rws.ess.timecard.ESSTimeCardMonthPickerCalendarView

class MonthContainerBinder(private val calendarView: ESSTimeCardMonthPickerCalendarView) : MonthHeaderFooterBinder<ViewContainer> {

    override fun create(view: View): ViewContainer = MonthContainer(view)


    override fun bind(container: ViewContainer, month: CalendarMonth) {
        with((container as MonthContainer).legendLayout) {
            // The tag is used as a marker that the labels are already set. A recycled container
            // keeps its tag, so its labels are never rewritten for later months.
            if (tag == null) {
                tag = month.yearMonth
                // Child order must match the order of getDaysOfWeek. A child that is not a
                // TextView fails the cast, and a child with no matching day fails the index. A day
                // named MONDAY gives "M".
                children.map(ViewToTextViewFunction).forEachIndexed { index, tv ->
                    tv.text = calendarView.getDaysOfWeek()[index].name.first().toString()
                }
            }
        }
    }
}
