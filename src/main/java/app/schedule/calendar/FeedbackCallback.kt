/*
 * Handles replies to ShiftFeedbackFragment's add, update and delete calls. Success shows the
 * server's status and message, passes returned feedback to the fragment's listener, then closes
 * the dialog and stops progress. Failure only stops progress.
 */
package app.schedule.calendar

import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftFeedbackData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class FeedbackCallback(private val fragment: ShiftFeedbackFragment, handler: ServiceCallHandler)
	: ServiceCallback<ESSResponseMetaData<Map<String, ESSShiftFeedbackData>>>(handler)
{
	override fun onResponseSuccess(call: Call<ESSResponseMetaData<Map<String, ESSShiftFeedbackData>>>, response: Response<ESSResponseMetaData<Map<String, ESSShiftFeedbackData>>>)
	{
		// Success means a status code of exactly "1". A missing body gives false and an empty
		// message.
		val succeeded = (response.body() as ESSResponseMetaData<*>?)?.statusCode == "1"
		val message = (response.body() as ESSResponseMetaData<*>?)?.message ?: ""
		fragment.showMessage(succeeded, message)

		val metaInfo = (response.body() as ESSResponseMetaData<*>?)?.metaInfo as Map<String, ESSShiftFeedbackData>?

		if(metaInfo != null)
		{
			// Each entry is forwarded. An empty map forwards nothing and leaves the listener's
			// feedback unchanged.
			for(entry in metaInfo.entries)
				fragment.listener.onFeedbackUpdated(entry.value)
		}
		else
		{
			// A reply with no map clears the listener's feedback.
			fragment.listener.onFeedbackUpdated(null)
		}

		fragment.dismiss()

		fragment.setProgressVisible(false)
		fragment.stopProgressBar()
	}

	override fun onResponseFailure()
	{
		fragment.setProgressVisible(false)
		fragment.stopProgressBar()
	}
}
