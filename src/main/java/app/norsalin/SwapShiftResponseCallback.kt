/*
 * Records a newly posted shift request in the adapter's request map under the clicked row's key,
 * then redraws the list so the row shows it.
 */
package app.norsalin

import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject

class SwapShiftResponseCallback(private val listener: ShiftDetailClickListener) : ResultCallback<Any> {
    override fun onResult(result: Any) {
        val metaInfo = result as ESSPostShiftRequestMetaObject
        // Uses the same unitId, genShiftId and shiftSeqNo key that NorsalinItemClickListener
        // uses for lookup.
        listener.adapter.myRequests[listener.adapter.scheduleData[listener.position].unitId + listener.adapter.scheduleData[listener.position].genShiftId + listener.adapter.scheduleData[listener.position].shiftSeqNo] = metaInfo.swapShiftRequest
        // Redraws every row, since changing the map alone doesn't reach the views.
        listener.adapter.notifyDataSetChanged()
    }

}
