/*
 * After the drop-shift dialog reports success, stores the new advertised-shift request in the
 * adapter's request map and refreshes the list.
 */
package app.norsalin

import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject

class AddedAdvertisedRequestCallback(val parent: ShiftClickListener) : ResultCallback<Any> {

    override fun onResult(result: Any) {
        val requestAdded = result as ESSPostShiftRequestMetaObject

        // The key is unitId + genShiftId + shiftSeqNo of the clicked row, the same expression
        // ShiftRequestRemovalCallback uses to remove the entry.
        parent.shiftList.myRequests[
                parent.shiftList.scheduleData[parent.position].unitId +
                        parent.shiftList.scheduleData[parent.position].genShiftId +
                        parent.shiftList.scheduleData[parent.position].shiftSeqNo] =
                requestAdded.addedAdvertisedShiftRequest
        parent.shiftList.notifyDataSetChanged()
    }
}
