package app.timecard.ui

import absence.calendar.view.MonthContainer
import android.view.View
import androidx.core.view.children
import b.e.a.a.c_2
import b.e.a.b.j_2
import b.e.a.b.m_2
import com.valmeza.android.rws.ess.timecard.ESSTimeCardMonthPickerCalendarView

/**
 * Binds month headers for the month picker calendar.
 */
class MonthContainerBinder(private val calendarView: ESSTimeCardMonthPickerCalendarView) : j_2<m_2> {

    override fun a(view: View): m_2 = MonthContainer(view)


    override fun a(container: m_2, month: c_2) {
        with((container as MonthContainer).legendLayout) {
            // The tag marks a header as filled, so weekday labels are set once per view; later
            // rebinds for other months leave them unchanged.
            if (tag == null) {
                tag = month.a
                // Assumes the header has no more children than daysOfWeek has entries; each label
                // is the day name's first letter.
                children.map(ViewToTextViewFunction).forEachIndexed { index, tv ->
                    tv.text = calendarView.daysOfWeek[index].name.first().toString()
                }
            }
        }
    }
}
