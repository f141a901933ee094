/*
 * Single-choice row click handler. It stores the row position in the adapter, hides the previously
 * selected check mark, shows this row's check mark and hides the adapter's error text.
 */
package app.norsalin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds

class ItemSelectClickListener(val owner : AssociateSelectionAdapter, val position : Int, val holder : RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.selectedPosition = position
        owner.selectedCheckMark?.visibility = View.GONE
        owner.selectedCheckMark = holder.itemView.findViewById(ViewIds.checkMark)
        owner.selectedCheckMark?.visibility = View.VISIBLE
        owner.errorTextView.visibility = View.GONE
    }
}
