/*
 * Confirm-button handler of the notes popup: reads the typed notes, starts the progress bar and
 * closes the popup, then sends the notes with the request number and responder id.
 * RequestTypeFilterMapToken applies the reply.
 */
package app.norsalin

import android.view.View
import android.widget.EditText
import app.ui.ids.ViewIds
import app.ess.api.EssApiService
import app.popup.note.NotePopupDialog
import app.network.ApiClient

internal class ResponseConfirmListener(
    val owner: NoteHost,
    val dialog: NotePopupDialog
) :
    View.OnClickListener {
    public override fun onClick(v: View?) {
        val notes: String =
            dialog.findViewById<EditText>(ViewIds.etNote).getText()
                .toString()
        owner.activity.startProgressBar()
        dialog.dismiss()
        ApiClient.createService(EssApiService::class.java).updateTradeNotes(
            owner.requestData.requestNo,
            owner.requestData.loggedInUserResponseObj!!.responderId,
            notes
        )
            .enqueue(RequestTypeFilterMapToken(this, notes, owner.activity))
    }
}
