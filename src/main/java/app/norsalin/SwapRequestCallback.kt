/*
 * Handles the server reply to the requestor-notes update sent by SendRequestClickListener. A
 * status code of "1" means success. On success it copies the chosen note into the activity's
 * request data and updates the body TextView and button label in the row held by the parent
 * SwapRequestClickListener2. Any successful HTTP response dismisses the popup and stops the
 * progress bar, whatever the status code. A failure only stops the progress bar.
 */
package app.norsalin

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class SwapRequestCallback(
    val owner: SendRequestClickListener,
    handler: ServiceCallHandler
) : ServiceCallback<ESSResponseMetaData<Any>?>(handler) {

    override fun onResponseSuccess(
        call: Call<ESSResponseMetaData<Any>?>,
        response: Response<ESSResponseMetaData<Any>?>
    ) {
        // Show response popup if available
        response.body()?.getResponsePopup(owner.parent.activity, R.string.R_1000000002282)?.show()

        // Handle success status code
        if (response.body()?.statusCode == "1") {
            // This is the same request data object whose requestNo was sent, so the note is stored
            // on the request that was updated.
            val data: ESSNorsalinShiftRequestData =
                owner.parent.activity.data

            // Use the typed note if it is not blank, otherwise the popup's preset text
            val noteText = owner.popup.findViewById<EditText>(ViewIds.etNote).text.toString()
            // This uses the same rule SendRequestClickListener used to build the request body:
            // typed text if it is not blank, otherwise chipText. The stored note therefore matches
            // what was sent.
            data.requestorNotes = if (noteText.isNotBlank()) {
                owner.popup.findViewById<EditText>(ViewIds.etNote).text.toString()
            } else {
                owner.popup.chipText
            }

            // Update body TextView with requestor notes
            owner.parent.view.findViewById<TextView>(ViewIds.bodyTV)
                .text = owner.parent.activity.data.requestorNotes

            // Toggle visibility based on whether requestor notes exist
            val notes = owner.parent.activity.data.requestorNotes
            // Notes can be blank here when nothing was typed and chipText is null or blank. The
            // body is then hidden, and the button gets the other string resource.
            if (notes.isNullOrBlank()) {
                owner.parent.view.findViewById<TextView>(ViewIds.bodyTV).visibility = View.GONE
                owner.parent.view.findViewById<TextView>(ViewIds.btnTV)
                    .text = owner.parent.activity.getString(R.string.R_1000000002536)
            } else {
                owner.parent.view.findViewById<TextView>(ViewIds.bodyTV).visibility = View.VISIBLE
                owner.parent.view.findViewById<TextView>(ViewIds.btnTV)
                    .text = owner.parent.activity.getString(R.string.R_1000000002282)
            }
        }

        // This runs even when the status code is not "1", so the popup closes after a rejected
        // update too.
        owner.popup.dismiss()
        owner.parent.activity.stopProgressBar()
    }

    /**
     * On failure the popup stays open and the request data keeps its old notes, so the user can
     * press send again.
     */
    override fun onResponseFailure() {
        owner.parent.activity.stopProgressBar()
    }
}
