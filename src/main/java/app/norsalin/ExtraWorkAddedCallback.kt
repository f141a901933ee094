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
        NorsalinCoverFragment.getReqMap(parent.fragment)
            .put(newShift.unitId + newShift.genShiftId + newShift.shiftSeqNo, newShift)
        // Added as an extra-work entry whose miscMinutes is endTime minus startTime, so 1020 - 540
        // gives 480.
        NorsalinCoverFragment.getShiftList(parent.fragment).add(
            ESSShiftDetailData(
                startDateSkey = newShift.shiftDateSkey,
                startTimeSkey = newShift.startTime,
                miscMinutes = newShift.endTime - newShift.startTime,
                startDate = newShift.shiftDateSkey.toInt(),
                unitId = newShift.unitId,
                genShiftId = newShift.genShiftId,
                shiftType = "EW"
            )
        )
        // The list is passed with ShiftNumberComparator, which orders by startDateSkey, before the
        // adapter is notified.
        NorsalinCoverFragment.getShiftList(parent.fragment).sortWith(
            ShiftNumberComparator
        )
        (parent.fragment.requireView().findViewById<RecyclerView>(ViewIds.coverRV)
            .adapter)?.notifyDataSetChanged()
        NorsalinCoverFragment.callUpdateAdditionalWork(parent.fragment)
    }
}
