/*
 * On a successful call, stops the progress bar and shows a timed dialog describing the outcome.
 */
package ess.availability.ui

import com.google.gson.JsonObject
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import com.reflexisinc.reflexisess43.R
import app.dialog.TimedDialog
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class ReviewAvailabilityCallback(
    val activity: ESSReviewAvailabilityActivity,
    handler: ServiceCallHandler
) : ServiceCallback<JsonObject>(handler) {
    override fun onResponseSuccess(call: Call<JsonObject>, response: Response<JsonObject>) {
        activity.stopProgressBar()
        TimedDialog(activity).apply {
            // Success means the body's statusCode string is "1"; a null body or a missing field
            // counts as failure and selects the second title.
            val isSuccess = "1" == response.body()?.get("statusCode")?.asString
            title = activity.getString(
                if (isSuccess) R.string.R_1000000002071 else R.string.R_1000000002072
            )
            // 0 on success, 1 on failure
            type = if (isSuccess) 0 else 1
            // Taken straight from the body, so it is null when the body or the field is missing.
            message = response.body()?.get("message")?.asString
            // The listener for the single right button is given the same success flag computed
            // above.
            val onClickListener = CloseDialogListener(this@ReviewAvailabilityCallback, isSuccess)
            rightText = activity.resources.getString(R.string.R_1000000002070)
            rightListener = onClickListener
            show()
        }
    }
}
