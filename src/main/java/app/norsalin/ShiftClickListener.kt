/*
 * On click, closes any open sliding cell and opens the drop-shift dialog for the row's shift.
 * AddedAdvertisedRequestCallback then records the new request in this adapter.
 */
package app.norsalin

import android.view.View
import com.valmeza.android.rws.ess.commons.SlidingCell.RUISlidingCell

/**
 * listener for dropping shift from available shift list
 */
class ShiftClickListener(val shiftList: NorsalinAdapter, val position: Int,
                         val holder: ShiftDetailViewHolder)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        RUISlidingCell.closeOpenCell()
        // position is fixed when the listener is created, so it must still index the same row of
        // scheduleData when the callback runs.
        NorsalinFragment
                .showDropShiftDialog(shiftList.scheduleData[position],
                        holder.itemView.context, AddedAdvertisedRequestCallback(this))
    }

}
