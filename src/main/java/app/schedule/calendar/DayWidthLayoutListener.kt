/*
 * Sizes the schedule calendar's columns once the view's width is known. On the first layout change
 * it removes itself and splits the width into eight equal columns. Seven columns go to the inner
 * calendar, and one each goes to the llAll and llWeekNo containers. Their heights come from
 * measuring the tvAll text, with the calendar day height as the fallback.
 */
package app.schedule.calendar

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.ids.ViewIds
import app.util.StringUtils
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.valmeza.android.rws.ess.schedule.ESSScheduleCalendarView
import com.reflexisinc.reflexisess43.R

class DayWidthLayoutListener(private val calendarView: ESSScheduleCalendarView) : View.OnLayoutChangeListener {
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
        // The listener is removed first, so the layout param changes below, which start another
        // layout pass, do not run it again.
        v.removeOnLayoutChangeListener(this)

        // This is integer division, so a view 1083 px wide gives 135 px columns. The calendar then
        // gets 945 px, and the 3 px remainder goes unused.
        val dayWidth = calendarView.width / 8
        calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar).dayWidth = dayWidth
        val rfxCalendarParams = calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar).layoutParams
        val llAllParams = calendarView.findViewById<LinearLayout>(ViewIds.llAll).layoutParams
        val llWeekNoParams = calendarView.findViewById<LinearLayout>(ViewIds.llWeekNo).layoutParams
        rfxCalendarParams.width = dayWidth * 7
        llAllParams.width = dayWidth
        val defaultDayHeight = calendarView.resources.getDimensionPixelOffset(R.dimen.calendarDayHeight)
        llAllParams.height = StringUtils.measureTextHeight(calendarView.findViewById<TextView>(ViewIds.tvAll), "tvAll", defaultDayHeight)

        llWeekNoParams.width = dayWidth
        // The fallback for llWeekNo is six day heights, while llAll falls back to one.
        val defaultWeekHeight = calendarView.resources.getDimensionPixelOffset(R.dimen.calendarDayHeight) * 6
        llWeekNoParams.height = StringUtils.measureTextHeight(calendarView.findViewById<TextView>(ViewIds.tvAll), "tvAll", defaultWeekHeight)
        // The edited params objects are set back on their views, so the new sizes are applied
        // through setLayoutParams.
        calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar).layoutParams = rfxCalendarParams
        calendarView.findViewById<LinearLayout>(ViewIds.llAll).layoutParams = llAllParams
        calendarView.findViewById<LinearLayout>(ViewIds.llWeekNo).layoutParams = llWeekNoParams
    }
}
