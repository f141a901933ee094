/*
 * Writes weekday initials into the legend of each month header and creates MonthContainer holders
 * for the header views.
 */
package app.store.schedule

import android.view.View
import androidx.core.view.children
import app.config.CalendarSettings
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.kizitonwose.calendarview.ui.ViewContainer
import absence.calendar.view.MonthContainer

class MonthHeaderBinder : MonthHeaderFooterBinder<ViewContainer> {
    override fun bind(container: ViewContainer, month: CalendarMonth) {
        container as MonthContainer
        // The tag marks a legend as already labelled, so later binds of the same container skip
        // relabelling; it holds the first month bound but is only tested for null.
        if (container.legendLayout.tag == null) {
            container.legendLayout.tag = month.yearMonth
            container.legendLayout.children.map(TextViewCaster).forEachIndexed { index, view ->
                // First letter of each weekday name, starting at the configured first day of week
                view.text = RfxCalendarView.daysOfWeekFrom(CalendarSettings.firstDayOfWeek())[index].name.first().toString()
            }
        }
    }

    override fun create(view: View): ViewContainer {
        return MonthContainer(view)
    }

}
