/*
 * Fills each month header with short weekday names in an order that begins at weekStart. A
 * container is labelled only once: the first bind stores the month in the legend layout's tag.
 * Later binds see the tag and leave the labels as they are.
 */
package ess.availability.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import absence.calendar.view.MonthContainer
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.reflexisinc.reflexisess43.R

/** Binds the weekday labels of each month's header. */
class WeekdayHeaderBinder(
    private val screen: AvailabilityCalendarFragment,
    private val weekStart: Int
) : MonthHeaderFooterBinder<ViewContainer> {

    override fun bind(container: ViewContainer, month: CalendarMonth) {
        val viewContainer = container as MonthContainer
        // The tag marks the container as already labelled; it holds the month of the first bind,
        // and no later bind rewrites the labels.
        if (viewContainer.legendLayout.tag == null) {
            viewContainer.legendLayout.tag = month.yearMonth
            viewContainer.legendLayout.children.map(ToTextViewMapper).forEachIndexed { index, view ->
                with(view) {
                    // The index-th day name from daysOfWeekFrom(weekStart) is cut to three
                    // letters, lowercased and capitalized, so MONDAY becomes Mon.
                    text = RfxCalendarView.daysOfWeekFrom(weekStart)[index]
                        .name
                        .subSequence(0, 3)
                        .toString()
                        .toLowerCase()
                        .capitalize()
                    setTextColor(ContextCompat.getColor(screen.requireContext(), R.color.text_grey))
                }
            }
        }
    }

    override fun create(view: View): ViewContainer = MonthContainer(view)
}
