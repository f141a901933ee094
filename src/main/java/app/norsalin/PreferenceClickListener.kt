/*
 * A tap on a response row sends the request number and that row's responder id to
 * postNorsaLinResponse, and PreferenceCallback handles the reply.
 */
package app.norsalin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ess.api.EssApiService
import app.network.ApiClient
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity

internal class PreferenceClickListener(
    val activity: ESSNorsalinRequestDetailsActivity.NorsalinOtherResponsesAdapter,
    val position: Int,
    val holder: RecyclerView.ViewHolder
) :
    View.OnClickListener {
    public override fun onClick(v: View?) {
        // Skip while a request is running or preferences are hidden
        if (!activity.imageLoader.flag && !activity.preferenceHidden) {
            // Set before enqueuing so further taps are ignored until PreferenceCallback clears the
            // flag on success or failure.
            activity.imageLoader.flag = true
            activity.loadingIndicator.visibility = View.VISIBLE
            ApiClient.createService(EssApiService::class.java).postNorsaLinResponse(
                activity.requestData.requestNo,
                activity.responses[position].responderId
            )
                .enqueue(PreferenceCallback(this, activity.serviceCallHandler))
        }
    }
}
