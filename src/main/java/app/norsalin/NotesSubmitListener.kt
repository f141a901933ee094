/*
 * Posts an advertised-shift request for the given shift, keyed by its unit id, generated shift id
 * and sequence number, with a note from the popup. The context must be a ServiceCallHandler: the
 * progress bar starts here, and ShiftRequestCallback stops it and shows the server reply.
 */
package app.norsalin

import android.content.Context
import android.view.View
import android.widget.EditText
import app.ui.ids.ViewIds
import app.ess.api.EssApiService
import ess.commons.callback.ServiceCallHandler
import app.popup.note.NotePopupDialog2
import app.ui.common.ResultCallback
import app.network.ApiClient
import com.valmeza.android.rws.ess.model.ESSNotesPostObj
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData

internal class NotesSubmitListener
    (val context: Context, val shift: ESSShiftDetailData, val popup: NotePopupDialog2, val listener: ResultCallback<ESSPostShiftRequestMetaObject>) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        (context as ServiceCallHandler).startProgressBar()
        ApiClient.createService(EssApiService::class.java)
            .postAdvertisedShift(
                shift.unitId, shift.genShiftId, shift.shiftSeqNo, ESSNotesPostObj(
                    // Fall back to the chip text when no note was typed
                    notes = if (popup.findViewById<EditText>(ViewIds.etNote)
                            .getText().toString().isNotBlank())
                        popup.findViewById<EditText>(ViewIds.etNote)
                            .getText().toString() else popup.chipText
                )
            )
            .enqueue(ShiftRequestCallback(this, context as ServiceCallHandler))
        // The popup closes as soon as the call is queued, without waiting for the reply; the note
        // was already read into the request body.
        popup.dismiss()
    }
}
