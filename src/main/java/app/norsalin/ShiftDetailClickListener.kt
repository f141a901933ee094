/*
 * On tap, closes any open sliding cell and opens the new request dialog for this row's shift. The
 * result goes to SwapShiftResponseCallback, which stores it.
 */
package app.norsalin

import android.view.View
import com.valmeza.android.rws.ess.commons.SlidingCell.RUISlidingCell

class ShiftDetailClickListener(val adapter: NorsalinAdapter, val position: Int, val holder: ShiftDetailViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        RUISlidingCell.closeOpenCell()

        NorsalinFragment.showNewRequestDialog(adapter.scheduleData[position], holder.itemView.context, SwapShiftResponseCallback(this))
    }

}
