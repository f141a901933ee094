package app.timecard.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.valmeza.android.rws.ess.timecard.ESSTimeCardMonthPickerCalendarView
import com.reflexisinc.reflexisess43.R

/**
 * Callback to handle OnLayoutChange on the calendar view.  This is used
 * to set the correct dimensions to expand each day cell equally to fill
 * the space to the right of the week number column.  This needs the actual
 * width of the view so it must be done here.
 */
internal class CalendarLayoutListener(private val calendarView: ESSTimeCardMonthPickerCalendarView)
	: View.OnLayoutChangeListener {

	override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {

		//We only want the one callback so deregister.
		view.removeOnLayoutChangeListener(this)

		//We need to break down the width of the layout to allocate
		//it among 7 days or 8 days if the week number column is visible.
		var columnCount = 7
		// Eight columns share the width when the week number column is visible.
		if (calendarView.isShowWeekColumn) {
			columnCount = 8
		}
		// Integer division, for example 1000 / 8 = 125 with no remainder kept; up to columnCount -
		// 1 pixels stay unused.
		val dayWidth = calendarView.width / columnCount
		val calendar = calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar)
		calendar.dayWidth = dayWidth

		//In order to set the width on the layout, the layout params for the
		//view are extracted from the layout and updated.  The result is
		//reapplied when we're done.
		val rfxCalendarView = calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar)
		val params = rfxCalendarView.layoutParams
		val weekNoView = calendarView.findViewById<LinearLayout>(ViewIds.llWeekNo)
		val weekNoParams = weekNoView.layoutParams
		// The day grid always spans seven columns, for example 7 * 125 = 875.
		params.width = dayWidth * 7
		// A hidden week column gets zero width, so all space goes to the days.
		weekNoParams.width = if (calendarView.isShowWeekColumn) dayWidth else 0
		// The week column is as tall as six day rows plus the week number header.
		weekNoParams.height = calendarView.getResources().getDimensionPixelOffset(R.dimen.calendarDayHeight) * 6 + calendarView.findViewById<TextView>(ViewIds.tvWeekNo).height
		// Layout params must be set again for the new width to take effect.
		rfxCalendarView.setLayoutParams(params)
		weekNoView.setLayoutParams(weekNoParams)
	}
}
