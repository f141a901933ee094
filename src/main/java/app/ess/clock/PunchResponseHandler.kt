/*
 * Handles the server reply to a punch request. It stops the progress bar, parses the reply into a
 * code map, shows a timed dialog with message 1002, and reports the outcome to the listener. Code
 * 1001 equal to 0 counts as success, and only then is a punch built from the rounded transaction
 * time and appended to the OFFLINE_PUNCHES list in GlobalPreferences. The dialog's OK button goes
 * through ResponseDialogClickListener, which hands the dialog back to the same listener.
 */
package app.ess.clock

import app.cache.GlobalPreferences
import app.dialog.TimedDialog
import app.ess.base.BaseActivity
import app.ess.clock.ClockActions.ClockActionListener
import app.ess.clock.ClockActions.parseResponse
import com.valmeza.android.rws.ess.model.ESSPunchDetail
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import retrofit2.Call
import retrofit2.Response

internal class PunchResponseHandler(
		private val activity: BaseActivity,
		private val timeFormat: SimpleDateFormat,
		private val txnTime: String,
		private val punchType: Int,
		val callback: ClockActionListener,
		callHandler: ServiceCallHandler) : ServiceCallback<String>(callHandler) {

	override fun onResponseFailure() {
		activity.stopProgressBar()
	}

	override fun onResponseSuccess(call: Call<String>, response: Response<String>) {
		activity.stopProgressBar()

		val responseBody = response.body()!!
		val responseMap = parseResponse(responseBody)

		val alertDialog = TimedDialog(activity)

		alertDialog.setTitleText(R.string.clock_text)
		alertDialog.message = responseMap["1002"]

		// The dialog type depends on the result code
		if (responseMap["1001"] == "0") { // success
			alertDialog.type = 0
			// Round the transaction time down to the quarter hour, then add 15 minutes
			var formattedTime = txnTime.toLong() % 10000
			// Worked example: last four digits 3712 become 3712 / 1500 = 2, and 2 times 1500 =
			// 3000. The higher digits are then added back unchanged.
			formattedTime /= 1500
			formattedTime *= 1500
			formattedTime += txnTime.toLong() / 10000 * 10000
			// timeFormat must accept this digit string. The stored punch time is its formatted
			// value plus 15 minutes, read back as a Long.
			val roundedTimeDate = timeFormat.parse(formattedTime.toString())

			val currCal = Calendar.getInstance()
			currCal.time = roundedTimeDate!!
			currCal.add(Calendar.MINUTE, 15)

			val newTimeString = timeFormat.format(currCal.time)
			val newTime = newTimeString.toLong()

			val offlinePunch = ESSPunchDetail(0, "", "", 0, 0, newTime, punchType, "")

			// Store the punch in the offline punch list
			val offlineType = OfflinePunchListType().type
			// A missing list is replaced by an empty one, so the first punch starts a new list.
			var offlinePunches: ArrayList<ESSPunchDetail>? = GlobalPreferences.getInstance().getObject(offlineType, "OFFLINE_PUNCHES") as ArrayList<ESSPunchDetail>?
			if (offlinePunches == null)
				offlinePunches = ArrayList()

			offlinePunches.add(offlinePunch)
			GlobalPreferences.getInstance().putObject(PunchDetailListTypeHolder().type, "OFFLINE_PUNCHES",
					offlinePunches)
		}
		else {
			// failure
			alertDialog.type = 1
		}

		// Add the OK button and show the dialog
		alertDialog.setRightButton(R.string.okay, ResponseDialogClickListener(this,
				responseMap, alertDialog))
		alertDialog.show()

		val successful = responseMap["1001"] == "0"

		// Report the result to the caller
		callback.onActionMessage(successful, responseMap["1002"]!!)
	}
}
