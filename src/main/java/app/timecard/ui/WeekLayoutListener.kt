/*
 * Sizes the timecard calendar strip once, after its first layout pass. It splits the calendar
 * view's width into eight equal integer columns: seven go to the RfxCalendarView days and one each
 * to the llAll and llWeekNo columns. The heights of llAll and llWeekNo come from
 * StringUtils.measureTextHeight on tvAll, given one and six day heights. For example, a width of
 * 1085 gives dayWidth 135 and a calendar width of 945, leaving 5 px unassigned.
 */
package app.timecard.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util.StringUtils
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView
import com.reflexisinc.reflexisess43.R
import app.ui.ids.ViewIds

class WeekLayoutListener(val calendarView: ESSTimecardCalendarView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
    ) {

        // The listener removes itself first. Reassigning the layoutParams below starts another
        // layout, which would otherwise call it again.
        view.removeOnLayoutChangeListener(this)

        // Integer division drops any remainder of width divided by 8.
        val dayWidth = calendarView.width/ 8
        calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar).dayWidth = dayWidth

        val rfvParam = calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar).layoutParams
        val llAllParam = calendarView.findViewById<LinearLayout>(ViewIds.llAll).layoutParams
        val llWeekParam = calendarView.findViewById<LinearLayout>(ViewIds.llWeekNo).layoutParams

        rfvParam.width = dayWidth * 7
        llAllParam.width = dayWidth
        llAllParam.height = StringUtils.measureTextHeight(calendarView.findViewById<TextView>(ViewIds.tvAll), "tvAll", calendarView.resources.getDimensionPixelOffset(R.dimen.calendarDayHeight))
        llWeekParam.width = dayWidth
        // Same text measurement as for llAll, but with six day heights as the third argument.
        llWeekParam.height = StringUtils.measureTextHeight(calendarView.findViewById<TextView>(ViewIds.tvAll), "tvAll", 6 * calendarView.resources.getDimensionPixelOffset(R.dimen.calendarDayHeight))

        // Assigning the layoutParams back requests a new layout, so the new sizes take effect.
        calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar).layoutParams = rfvParam
        calendarView.findViewById<LinearLayout>(ViewIds.llAll).layoutParams = llAllParam
        calendarView.findViewById<LinearLayout>(ViewIds.llWeekNo).layoutParams = llWeekParam
    }
}
