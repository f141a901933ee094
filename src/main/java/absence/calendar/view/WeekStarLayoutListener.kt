/*
 * Same one-shot sizing as CalendarLayoutListener. On the first layout change it splits the
 * calendar width into seven whole-pixel day columns, stores that width and trims the calendar to
 * exactly seven columns. It sizes the llWeekStar row through measureTextHeight, which it gives a
 * height of six day rows.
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

class WeekStarLayoutListener(private val calendarView: ESSAbsenceCalendarView) : View.OnLayoutChangeListener {
    
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Unregistered before the layout params change, because that change causes another layout
        // pass that would call this again.
        view.removeOnLayoutChangeListener(this)
        val pageWidth = calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar).width
        // The remainder is dropped, so the calendar can shrink by up to six pixels when its width
        // is reset below.
        val daySize = pageWidth / 7
        calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar).dayWidth = daySize
        val rfxCalendar = calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar)
        val cLP = rfxCalendar.layoutParams
        val weekStarLayout = calendarView.findViewById<LinearLayout>(ViewIds.llWeekStar)
        val lP = weekStarLayout.layoutParams
        cLP.width = daySize * 7
        // Six rows of calendarDayHeight, in pixels, passed to measureTextHeight with the week-star
        // text view.
        val height = calendarView.resources.getDimensionPixelOffset(R.dimen.calendarDayHeight) * 6
        lP.height = StringUtils.measureTextHeight(
            calendarView.findViewById<TextView>(
                ViewIds.tvWeekStar), "tvWeekStar", height
        )
        // Setting the params again makes both views lay out with the new sizes.
        calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar).setLayoutParams(cLP)
        calendarView.findViewById<LinearLayout>(ViewIds.llWeekStar).setLayoutParams(lP)
        
    }
    
    
}
