/*
 * Stores the month details on the fragment first, so they are kept even when the view is gone.
 * Then, if the calendar view can be found, it pushes the details into that view and redraws it.
 */
package app.schedule.calendar

import com.valmeza.android.rws.ess.schedule.ESSScheduleCalendarView
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleMonthlyDetailsData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Takes the month's day-wise details (publish status per week, shift or day off per day): the
 * calendar marks the days and the weeks with them.
 */
class ScheduleMonthCallback(private val fragment: ScheduleFragment2, handler: ServiceCallHandler)
	: ServiceCallback<ESSScheduleMonthlyDetailsData>(handler)
{
	override fun onResponseSuccess(call: Call<ESSScheduleMonthlyDetailsData>, response: Response<ESSScheduleMonthlyDetailsData>)
	{
		fragment.monthlyDetails = response.body()
		val calendarView = fragment.view?.findViewById<ESSScheduleCalendarView>(R.id.scheduleCalendarView) ?: return
		calendarView.monthlyDetailsData = response.body()
		// The data is assigned before refreshCalendar2 and updateWeekNumbers run, so both redraw
		// from this response.
		calendarView.refreshCalendar2()
		calendarView.updateWeekNumbers(true)
	}
}
