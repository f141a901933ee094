/*
 * Marks one row of an AssociateSelectionAdapter as picked when it is clicked, and writes the
 * choice back into the adapter.
 */
package ess.availability.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds

class SelectItemClickListener(adapter: AssociateSelectionAdapter, position: Int, holder: RecyclerView.ViewHolder) : View.OnClickListener {
    private val adapter: AssociateSelectionAdapter = adapter
    private val position: Int = position
    private val holder: RecyclerView.ViewHolder = holder
    override fun onClick(v: View) {
        // A limit of 0 allows any row; otherwise only rows up to the limit can be picked.
        val tempLimit = adapter.selectedLimit
        if (tempLimit == 0) {
            adapter.selectedPosition = position
            // Hides the previous pick's mark before the new row's mark is stored and shown, so the
            // earlier mark is not left showing.
            adapter.checkMarkView?.setVisibility(View.GONE)
            adapter.checkMarkView = holder.itemView.findViewById<ImageView>(ViewIds.checkMark)
            adapter.checkMarkView?.setVisibility(View.VISIBLE)
            adapter.errorTextView.setVisibility(View.GONE)
        } else {
            // With a limit of 3, a click on row 3 selects it, while a click on row 4 changes
            // nothing and leaves the error text as it was.
            if (position <= tempLimit) {
                adapter.selectedPosition = position
                adapter.checkMarkView?.setVisibility(View.GONE)
                adapter.checkMarkView = holder.itemView.findViewById<ImageView>(ViewIds.checkMark)
                adapter.checkMarkView?.setVisibility(View.VISIBLE)
                adapter.errorTextView.setVisibility(View.GONE)
            }
        }
    }

}
