/*
 * Sizes the calendar once it has a real width, acting only on the first layout change. It splits
 * the calendar width into seven whole-pixel day columns, stores that on dayWidth and trims the
 * calendar width to exactly seven columns. It sets the llWeekStar height from
 * StringUtils.measureTextHeight, which it gives a height of six day rows.
 */
package absence.calendar.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.ids.ViewIds
import app.util.StringUtils
import com.valmeza.android.rws.ess.absenceCalendar.ESSAbsenceCalendarView
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.reflexisinc.reflexisess43.R

class CalendarLayoutListener(private val calendarView: ESSAbsenceCalendarView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removed first because the setLayoutParams calls below cause another layout pass, which
        // would otherwise run this listener again.
        view.removeOnLayoutChangeListener(this)
        val pageWidth = calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar).width
        // Integer division drops the remainder: a 1000 px calendar gets 142 px days, and its width
        // becomes 994 px further down.
        val daySize = pageWidth / 7
        calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar).dayWidth = daySize
        val rfxCalendar = calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar)
        
        val cLP = rfxCalendar.layoutParams
        val weekStarLayout = calendarView.findViewById<LinearLayout>(ViewIds.llWeekStar)
        
        val lP = weekStarLayout.layoutParams
        
        cLP.width = daySize * 7
        
        // Six rows of calendarDayHeight, passed to measureTextHeight along with the week-star text
        // view.
        val height = calendarView.resources.getDimensionPixelOffset(R.dimen.calendarDayHeight) * 6
        lP.height = StringUtils.measureTextHeight(
            calendarView.findViewById<TextView>(ViewIds.tvWeekStar),
            "tvWeekStar",
            height
        )
        
        // Setting the params again makes the views lay out with the changed sizes.
        calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar).setLayoutParams(cLP)
        calendarView.findViewById<LinearLayout>(ViewIds.llWeekStar).setLayoutParams(lP)
    }

}
