/*
 * Handles a row tap by showing its check mark and moving the adapter's single selectedHolder to
 * it, hiding the previous row's mark. Tapping the row that is already selected clears the
 * selection in single-select mode; with multiSelect the row stays checked and selected.
 */
package app.ui.common

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds

class ItemSelectListener(private val adapter: SelectionListFragment.SelectionAdapter, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.itemView.findViewById<ImageView>(ViewIds.checkImage)!!.visibility = View.VISIBLE
        if(adapter.selectedHolder != null) {
            adapter.selectedHolder!!.itemView.findViewById<ImageView>(ViewIds.checkImage)!!.visibility = View.GONE
            // Same row: its mark was just hidden above, so multi-select shows it again.
            if (adapter.selectedHolder!!.adapterPosition == holder.adapterPosition) {
                if (adapter.multiSelect)
                    adapter.selectedHolder!!.itemView.findViewById<ImageView>(ViewIds.checkImage)!!.visibility = View.VISIBLE
                else
                    adapter.selectedHolder = null
            }
            else
                adapter.selectedHolder = holder
        }
        else
            adapter.selectedHolder = holder
    }
}
