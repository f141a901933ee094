/*
 * Handles the reply to the preference request sent by PreferenceClickListener. Both the success
 * and failure paths reset imageLoader.flag and hide the loading indicator, so the guard in
 * PreferenceClickListener accepts the next tap. On status "1" the responses list is changed before
 * notifyDataSetChanged redraws every row.
 */
package app.norsalin

import android.view.View
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import com.valmeza.android.rws.ess.model.ESSOtherResponseData
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.reflexisinc.reflexisess43.R
import retrofit2.Call
import retrofit2.Response

internal class PreferenceCallback(
    val owner: PreferenceClickListener,
    handler: ServiceCallHandler
) :
    ServiceCallback<ESSResponseMetaData<Any>>(handler) {
    public override fun onResponseFailure() {
        owner.activity.imageLoader.flag = false
        owner.activity.loadingIndicator.visibility = View.GONE
    }

    public override fun onResponseSuccess(
        call: Call<ESSResponseMetaData<Any>>,
        response: Response<ESSResponseMetaData<Any>>
    ) {
        if (response.body()?.statusCode == "1") {
            // Only the chosen responder keeps the preference
            for (responder: ESSOtherResponseData in owner.activity.responses) {
                responder.responsePreference = null
            }
            owner.activity.responses[owner.position]
                .responsePreference = "Y"
            owner.activity.notifyDataSetChanged()
        }
        owner.activity.imageLoader.flag = false
        owner.activity.loadingIndicator.visibility = View.GONE
        // The reply popup appears for any status and uses the item view's context; a null body
        // skips it, and failures never reach this line.
        response.body()?.getResponsePopup(owner.holder.itemView.getContext(), R.string.R_1000000002784)
            ?.show()
    }
}
