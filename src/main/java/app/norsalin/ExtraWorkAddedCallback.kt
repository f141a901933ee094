package app.norsalin

import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData

internal class ExtraWorkAddedCallback(val parent: AdditionalWorkClickListener) :
    ResultCallback<ESSPostShiftRequestMetaObject> {
    override fun onResult(returnObject: ESSPostShiftRequestMetaObject) {
        val newShift: ESSNorsalinShiftRequestData = returnObject.addedExtraWorkShiftRequest
        // The sequence number is the shift date key as an Int, so a shiftDateSkey of 812 gives
        // shiftSeqNo 812.
        newShift.shiftSeqNo = newShift.shiftDateSkey.toInt()
        // unitId is blanked before the key is built, so the key is genShiftId followed by
        // shiftSeqNo. For example, "" + 42 + 812 gives "42812".
        newShift.unitId = ""
        // Requests are keyed by unit, generated shift id and sequence number
        parent.fragment.reqMap
            .put(newShift.unitId + newShift.genShiftId + newShift.shiftSeqNo, newShift)
        // Added as an extra-work entry whose duration is endTime minus startTime, so 1020 - 540
        // gives 480; it carries the request's key fields, as the rows built from a reload do.
        parent.fragment.shiftList.add(
            ESSShiftDetailData(
                startDateSkey = newShift.shiftDateSkey,
                startTime = newShift.startTime,
                duration = newShift.endTime - newShift.startTime,
                startDate = newShift.shiftDateSkey,
                shiftSeqNo = newShift.shiftSeqNo,
                unitId = newShift.unitId,
                genShiftId = newShift.genShiftId,
                essRequestType = "EW"
            )
        )
        // The list is passed with ShiftNumberComparator, which orders by startDateSkey, before the
        // adapter is notified.
        parent.fragment.shiftList.sortWith(
            ShiftNumberComparator
        )
        (parent.fragment.requireView().findViewById<RecyclerView>(ViewIds.coverRV)
            .adapter)?.notifyDataSetChanged()
        parent.fragment.updateAdditionalWorkButton()
    }
}
