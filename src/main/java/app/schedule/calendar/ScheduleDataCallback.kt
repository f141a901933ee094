/*
 * Handles the week fetch started for one date. It always ends the progress bar, then fills the
 * fragment and draws the date only while the fragment's view exists.
 */
package app.schedule.calendar

import com.valmeza.android.rws.ess.schedule.model.ESSScheduleData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Takes a fetched week of my schedule: keeps it and its schedule context on the fragment, then
 * draws the asked date (yyyyMMdd) from it.
 */
class ScheduleDataCallback(private val fragment: ScheduleFragment2, private val date: String, handler: ServiceCallHandler)
	: ServiceCallback<ESSScheduleData>(handler)
{
	override fun onResponseSuccess(call: Call<ESSScheduleData>, response: Response<ESSScheduleData>)
	{
		fragment.stopProgressBar()
		// A view already gone has nothing to draw the week into.
		if (!fragment.isAdded || fragment.view == null) return
		// The week and its context both come from the same body; the date is drawn only when that
		// body was not null.
		fragment.scheduleData = response.body()
		fragment.storeScheduleContext(response.body()?.essScheduleContext)
		if (fragment.scheduleData != null) {
			fragment.loadScheduleForDate(date)
		}
	}

	override fun onResponseFailure()
	{
		fragment.stopProgressBar()
	}
}
