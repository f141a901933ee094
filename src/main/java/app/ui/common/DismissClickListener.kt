/*
 * Right-button handler: closes the list dialog, then reports the selected row's adapter position,
 * or -1 when nothing is selected.
 */
package app.ui.common

import android.view.View

class DismissClickListener(private val fragment: SelectionListFragment, private val holder: SelectionListFragment.SelectionAdapter) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.dismiss()
        fragment.callback.onResult(holder.selectedHolder?.adapterPosition ?: -1)
    }
}
