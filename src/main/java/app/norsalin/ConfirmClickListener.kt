/*
 * Accepts an offered shift when the confirm button is clicked. It starts the progress bar,
 * enqueues the accept call with AcceptRequestCallback, and dismisses the confirm popup without
 * waiting for the reply. The callback stops the progress bar later, so context must implement
 * ServiceCallHandler for both casts.
 */
package app.norsalin

import com.valmeza.android.rws.ess.model.ESSOtherResponseData
import android.content.Context
import android.view.View
import android.widget.EditText
import app.calendar.ui.DatePatterns
import app.network.ApiClient
import app.ess.api.EssApiService
import app.popup.note.NotePopupDialog2
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSAcceptRequestMetaInfo
import com.valmeza.android.rws.ess.model.ESSNotesPostObj
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import ess.commons.callback.ServiceCallHandler
import retrofit2.Call
import java.util.Date

class ConfirmClickListener(val context: Context, val shiftData : ESSShiftDetailData, val requestData : ESSNorsalinShiftRequestData, val confirmPopup : NotePopupDialog2, val callback : ResultCallback<ESSOtherResponseData>) : View.OnClickListener {
    override fun onClick(v: View?) {
        (context as ServiceCallHandler).startProgressBar()
        // The request sends today's date as yyyyMMdd and the current time as minutes parsed from
        // the timeOnly pattern. The note is the typed etNote text, or the popup's chipText when
        // the typed text is blank.
        val call: Call<ESSResponseMetaData<ESSAcceptRequestMetaInfo>> = ApiClient.createService(EssApiService::class.java).acceptOfferedShiftRequest(shiftData.unitId, shiftData.genShiftId, requestData.requestNo, shiftData.shiftSeqNo, DateUtils.formatDate(Date(), "yyyyMMdd"),
                TimeFormatter.parseMinutes(DateUtils.formatDate(Date(), DatePatterns.ACCESSOR.timeOnly), DatePatterns.ACCESSOR.timeOnly), shiftData.unitSkey, ESSNotesPostObj(if (confirmPopup.findViewById<EditText>(ViewIds.etNote).text.toString().isNotBlank()) confirmPopup.findViewById<EditText>(ViewIds.etNote).text.toString() else confirmPopup.chipText))
        call.enqueue(AcceptRequestCallback(this, context as ServiceCallHandler))



        // This runs right after enqueue, so the popup is already gone when the response arrives;
        // the callback reads only this listener's context.
        confirmPopup.dismiss()


    }
}
