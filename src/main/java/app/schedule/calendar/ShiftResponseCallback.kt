/*
 * Stops the progress bar on both outcomes; when a reply arrives it also shows the server's
 * message, marked as success or failure.
 */
package app.schedule.calendar

import com.valmeza.android.rws.ess.model.ESSResponseData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Shows the server's answer to sending the week's schedule by SMS or e-mail; statusCode "1" is
 * success.
 */
class ShiftResponseCallback(private val fragment: ScheduleFragment2, handler: ServiceCallHandler)
	: ServiceCallback<ESSResponseData>(handler)
{
	override fun onResponseSuccess(call: Call<ESSResponseData>, response: Response<ESSResponseData>)
	{
		fragment.stopProgressBar()
		// A null body counts as failure with an empty message, and so does any statusCode other
		// than "1".
		fragment.showMessage(response.body()?.statusCode == "1", response.body()?.message ?: "")
	}

	override fun onResponseFailure()
	{
		fragment.stopProgressBar()
	}
}
