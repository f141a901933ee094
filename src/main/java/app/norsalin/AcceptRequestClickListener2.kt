/*
 * Handles the accept tap in a note popup by sending the user's response to one shift request. It
 * starts the progress bar, then gathers the request identifiers, today's date, the current time in
 * minutes and the note, and queues one call. Requests of type "AV" go to respondToAvailableShift
 * and every other type goes to respondToAdvertisedShift. ShiftAcceptCallback gets this listener
 * with the reply, so it can later reach context and listener. context must be a
 * ServiceCallHandler, because it is cast both here and in the callback.
 */
package app.norsalin

import com.valmeza.android.rws.ess.model.ESSOtherResponseData
import android.content.Context
import android.view.View
import android.widget.EditText
import app.ess.api.EssApiService
import app.network.ApiClient
import app.popup.note.NotePopupDialog2
import app.calendar.ui.DatePatterns
import app.ui.common.ResultCallback
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import app.ui.ids.ViewIds
import app.util.StringUtils
import com.valmeza.android.rws.ess.model.ESSAcceptRequestMetaInfo
import com.valmeza.android.rws.ess.model.ESSNotesPostObj
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import ess.commons.callback.ServiceCallHandler
import retrofit2.Call
import java.util.Date

class AcceptRequestClickListener2(val context: Context, private val shiftData: ESSNorsalinShiftRequestData, private val popup: NotePopupDialog2, val listener: ResultCallback<ESSOtherResponseData>) : View.OnClickListener {

    override fun onClick(v: View) {
        (context as ServiceCallHandler).startProgressBar()
        val shiftType = shiftData.requestType
        val unitId = shiftData.unitId
        val shiftId = shiftData.genShiftId
        val shiftSeq = shiftData.shiftSeqNo
        val reqNo = shiftData.requestNo
        // Today's date as eight digits in year, month, day order. It is force-unwrapped when the
        // call is built.
        val userDate = DateUtils.formatDate(Date(), "yyyyMMdd")
        // latitude is the current time of day as HH:mm, parsed to minutes and sent as an Int.
        val latitude = TimeFormatter.parseMinutes(DateUtils.formatDate(Date(), "HH:mm"),
                "HH:mm")
        val note: String
        val text = popup.findViewById<EditText>(ViewIds.etNote)
        // Any non-blank typed note wins. An empty or spaces-only field falls back to the popup's
        // chipText.
        note = if (text.text.toString().isNotBlank()) StringUtils.textOf(popup.findViewById(ViewIds.etNote), "popup.etNote") else popup.chipText
        val service = ApiClient.createService(EssApiService::class.java)
        // The variable holds either call. When shiftType is "AV", it is the available-shift call,
        // despite its name.
        val respondToAdvertisedShift: Call<ESSResponseMetaData<ESSAcceptRequestMetaInfo>> = if (shiftType != "AV") service.respondToAdvertisedShift(unitId, shiftId, shiftSeq, reqNo, userDate!!, latitude.toInt(), ESSNotesPostObj(note)) else service.respondToAvailableShift(unitId, shiftId, shiftSeq, reqNo, userDate!!, latitude.toInt(), ESSNotesPostObj(note))
        // The progress bar started above stays on until ShiftAcceptCallback stops it, on either
        // success or failure.
        respondToAdvertisedShift.enqueue(ShiftAcceptCallback(this, context as ServiceCallHandler))
        // The popup closes right after the call is queued and does not wait for the reply.
        popup.dismiss()
    }

}
