/*
 * Handles a successful reply for ESSShiftMarkerDetailsActivity by stopping its progress bar and
 * showing a dialog with the server's message.
 */
package app.schedule.calendar

import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.valmeza.android.rws.ess.schedule.ESSShiftMarkerDetailsActivity
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class ShiftMarkerCallback(val activity: ESSShiftMarkerDetailsActivity, handler: ServiceCallHandler)
	: ServiceCallback<ESSResponseData>(handler)
{
	override fun onResponseSuccess(call: Call<ESSResponseData>, response: Response<ESSResponseData>)
	{
		activity.stopProgressBar()
		TimedDialog(activity).apply {
			type = 0
			title = activity.getString(R.string.R_1000000002071)
			// A missing body leaves the message null.
			message = response.body()?.message
			rightText = activity.resources.getString(R.string.R_1000000002070)
			// The listener reaches the activity through this callback, so tapping the button also
			// finishes the activity.
			rightListener = DialogDismissListener(this@ShiftMarkerCallback)
		}.show()
	}
}
