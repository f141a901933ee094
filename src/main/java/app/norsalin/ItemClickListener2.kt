/*
 * Moves the single check mark in a UnitSelectionAdapter to the clicked row: the old mark is hidden
 * before the reference changes, so only one shows, and the error text is hidden.
 */
package app.norsalin

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds

class ItemClickListener2(val adapter: UnitSelectionAdapter, val position: Int, val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.selectedPosition = position;
        adapter.selectedCheckMark?.visibility = View.GONE;
        adapter.selectedCheckMark = holder.itemView.findViewById<ImageView>(ViewIds.checkMark)
        adapter.selectedCheckMark?.visibility = View.VISIBLE;
        adapter.errorText.visibility = View.GONE
    }

}
