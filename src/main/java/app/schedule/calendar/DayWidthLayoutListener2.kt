/*
 * Gives the schedule calendar's columns their sizes after the view has a width. On its first
 * layout change it removes itself and divides the width into eight equal columns. Seven columns go
 * to the inner calendar, and one each goes to the llAll and llWeekNo containers. Their heights are
 * measured from the tvAll text, with the calendar day height as the fallback.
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

class DayWidthLayoutListener2(private val calendarView: ESSScheduleCalendarView) : View.OnLayoutChangeListener {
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
        // Removing the listener first keeps the layout pass caused by the param changes below from
        // running it again.
        v.removeOnLayoutChangeListener(this)

        // Integer division leaves any remainder unused. For example, 800 px gives 100 px columns,
        // which makes a 700 px calendar and 100 px side containers.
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
        // llWeekNo falls back to six times the day height, while llAll falls back to a single day
        // height.
        val defaultWeekHeight = calendarView.resources.getDimensionPixelOffset(R.dimen.calendarDayHeight) * 6
        llWeekNoParams.height = StringUtils.measureTextHeight(calendarView.findViewById<TextView>(ViewIds.tvAll), "tvAll", defaultWeekHeight)
        // Each modified params object is set back on its view, and setLayoutParams requests a new
        // layout with the sizes.
        calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar).layoutParams = rfxCalendarParams
        calendarView.findViewById<LinearLayout>(ViewIds.llAll).layoutParams = llAllParams
        calendarView.findViewById<LinearLayout>(ViewIds.llWeekNo).layoutParams = llWeekNoParams
    }
}
