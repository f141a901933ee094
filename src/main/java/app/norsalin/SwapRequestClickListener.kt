/*
 * Sends a swap shift request when its button is clicked. It starts the progress bar on the context
 * and posts the shift's ids with a note and the swap details. It then closes the popup without
 * waiting for the reply, which PostShiftRequestCallback handles. The context must implement
 * ServiceCallHandler, or the casts fail.
 */
package app.norsalin

import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject
import android.content.Context
import android.view.View
import android.widget.EditText
import app.network.ApiClient
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds
import app.ess.api.EssApiService
import app.popup.note.NotePopupDialog2
import com.valmeza.android.rws.ess.model.ESSSwapShiftPostObj
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import ess.commons.callback.ServiceCallHandler

class SwapRequestClickListener(val context: Context, val shiftData: ESSShiftDetailData, val popup: NotePopupDialog2, val swapDetails: ESSNorsalinShiftRequestData.ESSSwapRequestDetails, val callback: ResultCallback<ESSPostShiftRequestMetaObject>): View.OnClickListener {
    override fun onClick(v: View?) {
        (context as ServiceCallHandler).startProgressBar()
        ApiClient.createService(EssApiService::class.java)
            .submitSwapShift(shiftData.genShiftId,
                shiftData.shiftSeqNo, shiftData.unitId,
                ESSSwapShiftPostObj(if (popup.findViewById<EditText>(ViewIds.etNote).text.toString().isNotBlank()) popup.findViewById<EditText>(ViewIds.etNote).text.toString() else popup.chipText, swapDetails))
            .enqueue(PostShiftRequestCallback(this, context as ServiceCallHandler))

        popup.dismiss()
    }
}
