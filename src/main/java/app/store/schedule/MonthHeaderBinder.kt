package app.store.schedule

import android.view.View
import androidx.core.view.children
import app.resources.settings.CalendarSettings
import com.valmeza.android.rws.ess.commons.CalendarMonth
import com.valmeza.android.rws.ess.commons.MonthBinder
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.valmeza.android.rws.ess.commons.ViewContainer
import absence.calendar.view.MonthContainer

class MonthHeaderBinder : MonthBinder {
    override fun bind(container: ViewContainer, month: CalendarMonth) {
        container as MonthContainer
        // The tag marks the legend as filled, so the weekday letters are written only once per
        // container even when it is rebound for other months.
        if (container.legendLayout.tag == null) {
            container.legendLayout.tag = month.date
            // Assumes the legend holds no more children than daysOfWeekFrom returns; an extra
            // child would index past the end.
            container.legendLayout.children.map(TextViewCaster).forEachIndexed { index, view ->
                // First letter of each weekday name, starting at the configured first day of week
                view.text = RfxCalendarView.daysOfWeekFrom(CalendarSettings.firstDayOfWeek())[index].name.first().toString()
            }
        }
    }

    override fun createViewHolder(view: View): ViewContainer {
        return MonthContainer(view)
    }

}
