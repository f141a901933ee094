/*
 * Updates the notes section of the response screen after the server replies to a notes save. On
 * status "1" the typed notes are stored on loggedInUserResponseObj, so the screen data matches the
 * server without a reload. The server popup then shows for any status, and the progress bar
 * started by ResponseConfirmListener is stopped on both success and failure.
 */
package app.norsalin

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.ids.ViewIds
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.reflexisinc.reflexisess43.R
import retrofit2.Call
import retrofit2.Response

/**
 * Handles the reply to saving responder notes. owner.owner is the NoteHost (RequestButtonListener
 * or TradeRequestClickListener) that opened the notes popup.
 */
internal class RequestTypeFilterMapToken(
    val owner: ResponseConfirmListener,
    val notes: String,
    handler: ServiceCallHandler
) :
    ServiceCallback<ESSResponseMetaData<Any>>(handler) {
    public override fun onResponseFailure() {
        owner.owner.activity.stopProgressBar()
    }

    public override fun onResponseSuccess(
        call: Call<ESSResponseMetaData<Any>>,
        response: Response<ESSResponseMetaData<Any>>
    ) {
        val metaData: ESSResponseMetaData<Any>? = response.body()
        if (metaData?.statusCode == "1") {
            owner.owner.requestData.loggedInUserResponseObj!!.responderNotes = notes
            // Show the notes section only when there is something to show
            if (owner.owner.requestData.loggedInUserResponseObj!!.responderNotes.isNullOrBlank()) {
                owner.owner.view.findViewById<RelativeLayout>(ViewIds.responseNotesRL)
                    .setVisibility(
                        View.GONE
                    )
                owner.owner.view.findViewById<TextView>(ViewIds.addNotesBtn)
                    .setVisibility(View.VISIBLE)
            } else {
                owner.owner.view.findViewById<RelativeLayout>(ViewIds.responseNotesRL)
                    .setVisibility(
                        View.VISIBLE
                    )
                owner.owner.view.findViewById<TextView>(ViewIds.addNotesBtn)
                    .setVisibility(View.GONE)
                owner.owner.view.findViewById<TextView>(ViewIds.responseNotesTV)
                    .setText(
                        owner.owner.requestData.loggedInUserResponseObj!!.responderNotes
                    )
            }
        }
        // A null body skips the popup but still stops the progress bar.
        metaData?.getResponsePopup(owner.owner.activity, R.string.R_1000000002054)?.show()
        owner.owner.activity.stopProgressBar()
    }
}
