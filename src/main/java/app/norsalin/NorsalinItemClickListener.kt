/*
 * On tap, closes any open sliding cell and shows the stored request for this row's shift. The
 * request is found by the key built from unitId, genShiftId and shiftSeqNo.
 */
package app.norsalin

import android.view.View
import com.valmeza.android.rws.ess.commons.SlidingCell.RUISlidingCell
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData

class NorsalinItemClickListener(val adapter: NorsalinAdapter, val position: Int, val holder: ShiftDetailViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        RUISlidingCell.closeOpenCell()

        // A request must already be stored under that key; a null entry would fail the cast.
        NorsalinFragment.showShiftRequestDialog(adapter.myRequests[adapter.scheduleData[position].unitId + adapter.scheduleData[position].genShiftId + adapter.scheduleData[position].shiftSeqNo] as ESSNorsalinShiftRequestData,holder.itemView.context, ShiftRequestRemovalCallback(this))
    }

}
