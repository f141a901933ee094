/*
 * Fills the weekday legend in each month header with one-letter day names, in order from the
 * calendar's firstDayForWeek.
 */
package absence.calendar.view

import android.view.View
import app.util.StringUtils
import androidx.core.view.children
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.valmeza.android.rws.ess.absenceCalendar.ESSAbsenceCalendarView
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.reflexisinc.reflexisess43.R

class CalendarMonthBinder(private val calendarView: ESSAbsenceCalendarView) : MonthHeaderFooterBinder<MonthContainer> {
    override fun create(view: View) = MonthContainer(view)
    override fun bind(container: MonthContainer, month: CalendarMonth) {
        // The tag marks a header whose legend has already been filled, so the text is set only on
        // the first bind of each header view, even when it is reused for another month.
        if (container.legendLayout.tag == null) {
            container.legendLayout.tag = month.yearMonth
            // Every legend child must be a TextView or the cast throws; child i gets the i-th
            // entry from daysOfWeekFrom.
            container.legendLayout.children.map(ToTextViewFunction)
                .forEachIndexed { index, textView ->
                    // Each legend cell shows the first letter of its weekday
                    textView.text =
                        RfxCalendarView.daysOfWeekFrom(calendarView.firstDayForWeek)[index].name.first().toString()
                    StringUtils.applyTextColor(calendarView, R.color.text_grey, textView)
                }
        }
    }
}
