/*
 * Reacts to a successful day-off submission by stopping the fragment's progress bar and showing a
 * timed dialog with the server's message. Its right button is wired to a
 * PartialDayOffConfirmListener, which reaches this callback's fragment to finish the flow.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import androidx.fragment.app.FragmentActivity

import ess.commons.callback.ServiceCallback
import ess.commons.callback.ServiceCallHandler
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.reflexisinc.reflexisess43.R

import retrofit2.Call
import retrofit2.Response

/**
 * Callback that shows the result message of a day off submission in an information dialog.
 *
 * @property fragment Instance of [AddDayOffFragment].
 */
class DayOffSubmitCallback(
		val fragment: AddDayOffFragment,
		callHandler: ServiceCallHandler
) : ServiceCallback<ESSResponseData>(callHandler) {

	override fun onResponseSuccess(call: Call<ESSResponseData>, response: Response<ESSResponseData>) {
		fragment.stopProgressBar()
		// The non-null assertion throws if the fragment has no activity by the time the response
		// arrives.
		val activity: FragmentActivity = fragment.activity!!
		val notificationDialog = TimedDialog(activity)
		notificationDialog.type = 0
		notificationDialog.title = fragment.getString(R.string.R_1000000002137)
		// A null body leaves the dialog message null.
		notificationDialog.message = response.body()?.message
		notificationDialog.rightText = fragment.resources.getString(R.string.R_1000000002070)
		notificationDialog.rightListener = PartialDayOffConfirmListener(this)
		notificationDialog.show()
	}
}
