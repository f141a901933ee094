/*
 * Click handler bound to one row of the swap shift list; the adapter keeps a single selection as a
 * pair of row position and that row's check mark view.
 */
package app.norsalin

import android.view.View
import android.widget.ImageView
import app.ui.ids.ViewIds

/**
 * Row click of the swap shift list: makes the row the selected one and moves the check mark to
 * it. The list's error text is hidden once a shift is chosen.
 */
class CheckMarkClickListener(
    val adapter: SwapShiftDialog.ShiftListAdapter,
    val view: View,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A list that is not selectable ignores taps and keeps its current selection.
        if (!adapter.selectable) {
            return
        }
        // Hides the previous row's check mark first so at most one shows; on the first pick the
        // selection is null and nothing is hidden.
        adapter.selection?.second?.visibility = View.INVISIBLE
        // The check mark is looked up in the row given at construction, not in the clicked view v.
        val checkMark = view.findViewById<ImageView>(ViewIds.checkMark)
        checkMark.visibility = View.VISIBLE
        adapter.selection = Pair(position, checkMark)
        adapter.errorTV.visibility = View.GONE
    }
}
