/*
 * Sends an accept reply to a shift swap request from the note popup. The tap starts the host's
 * progress bar and builds the call from the shift's unit, generated shift id and sequence number
 * plus the request number. It stamps the call with today's date and the current time, attaches a
 * note and enqueues it with AcceptResponseCallback. The popup closes right after enqueueing, not
 * after the reply.
 */
package app.norsalin

import com.valmeza.android.rws.ess.model.ESSOtherResponseData
import android.content.Context
import android.view.View
import android.widget.EditText
import app.calendar.ui.DatePatterns
import app.ess.api.EssApiService
import app.network.ApiClient
import app.popup.note.NotePopupDialog2
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import com.valmeza.android.rws.ess.model.ESSNotesPostObj
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import ess.commons.callback.ServiceCallHandler
import java.util.Date

class AcceptRequestClickListener(val context: Context, val shiftDetail: ESSShiftDetailData, val tradeRequest: ESSNorsalinShiftRequestData, val popup: NotePopupDialog2, val callback: ResultCallback<ESSOtherResponseData>) : View.OnClickListener {
    override fun onClick(view: View) {
        (context as ServiceCallHandler).startProgressBar()
        val service = ApiClient.createService(EssApiService::class.java)
        val unitId = shiftDetail.unitId
        val genShiftId = shiftDetail.genShiftId
        val shiftSeqNo = shiftDetail.shiftSeqNo
        val requestId = tradeRequest.requestNo
        var comment : String
        val date = DateUtils.formatDate(Date(), "yyyyMMdd")
        val time = TimeFormatter.parseMinutes(DateUtils.formatDate(Date(), DatePatterns.ACCESSOR.timeOnly), DatePatterns.ACCESSOR.timeOnly)
        // A typed note wins; a blank or whitespace-only note sends the popup's chip text instead.
        if(popup.findViewById<EditText>(ViewIds.etNote).text.toString().isNotBlank()) {
            comment = popup.findViewById<EditText>(ViewIds.etNote).text.toString()
        } else {
            comment = popup.chipText
        }
        val call = service.respondToSwapShift(unitId, genShiftId, shiftSeqNo, requestId, date, time, ESSNotesPostObj(comment))
        call.enqueue(AcceptResponseCallback(this, context as ServiceCallHandler))
        popup.dismiss()
    }

}
