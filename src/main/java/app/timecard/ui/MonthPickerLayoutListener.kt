/*
 * Sizes the month picker once its layout is known. It splits the view's width into equal day
 * columns, gives the calendar seven of them and the week-number column one or none. It also fixes
 * the week column's height to six day rows plus the height of its header text.
 */
package app.timecard.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.valmeza.android.rws.ess.timecard.ESSTimeCardMonthPickerCalendarView
import com.reflexisinc.reflexisess43.R

class MonthPickerLayoutListener(private val calendarView: ESSTimeCardMonthPickerCalendarView) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener is removed first so it runs only once, because the layout params set below
        // trigger another layout pass that could call it again.
        v.removeOnLayoutChangeListener(this)
        // One extra column for the week numbers when they are shown
        val pads = if (calendarView.isShowWeekColumn) {
            8
        } else {
            7
        }
        // For example, a width of 720 with the week column shown gives 90 per day, so the calendar
        // is 630 wide and the week column is 90.
        val dayWidth = calendarView.width / pads
        calendarView.findViewById<RfxCalendarView>(R.id.rfxCalendar)
            .dayWidth = dayWidth
        val freezingHeight = calendarView.resources.getDimensionPixelOffset(
            R.dimen.calendarDayHeight
        ) * 6
        val params = calendarView.findViewById<RfxCalendarView>(R.id.rfxCalendar)
            .layoutParams
        val paramsWeek = calendarView.findViewById<LinearLayout>(R.id.llWeekNo)
            .layoutParams
        params.width = dayWidth * 7
        paramsWeek.width = if (calendarView.isShowWeekColumn) {
            dayWidth
        } else {
            0
        }
        paramsWeek.height = freezingHeight + calendarView.findViewById<TextView>(R.id.tvWeekNo).height
        calendarView.findViewById<RfxCalendarView>(R.id.rfxCalendar).layoutParams =
            params
        calendarView.findViewById<LinearLayout>(R.id.llWeekNo).layoutParams =
            paramsWeek
    }

}
