package app.norsalin

import android.view.View
import android.widget.EditText
import app.ui.ids.ViewIds
import app.network.ApiClient
import app.ess.api.EssApiService
import app.popup.note.NotePopupDialog2
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity

/**
 * Click listener for the positive button in the requestor notes popup.
 *
 * On click, sends the requestor notes from the popup dialog for the current
 * request via [EssApiService.updateRequestNotes].
 */
class SendRequestClickListener(
    val parent: SwapRequestClickListener2,
    val popup: NotePopupDialog2
) : View.OnClickListener {

    /**
     * Sends the typed note, or the popup's preset text when the typed note is blank;
     * SwapRequestCallback later stores the same choice locally.
     */
    override fun onClick(view: View) {
        // Shows a loading indicator that SwapRequestCallback stops on both success and failure.
        parent.activity.startProgressBar()
        ApiClient.createService(EssApiService::class.java)
            .updateRequestNotes(
                parent.activity.data.requestNo,
                if (popup.findViewById<EditText>(ViewIds.etNote).text.toString().isNotBlank()) {
                    popup.findViewById<EditText>(ViewIds.etNote).text.toString()
                } else {
                    popup.chipText
                }
            )
            .enqueue(SwapRequestCallback(this, parent.activity))
    }
}
