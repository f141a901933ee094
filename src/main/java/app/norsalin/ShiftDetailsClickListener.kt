/*
 * Click handler that reads the selection kept by the shift list adapter and the request, context
 * and callback held by the owner's dialog.
 */
package app.norsalin

import android.view.View
import android.widget.TextView
import app.ui.ids.ViewIds

/**
 * Positive button of the "swap with one of my shifts" list: offers the selected shift for the
 * request, or shows the list's error text when no shift is selected.
 */
class ShiftDetailsClickListener(
    val owner: ShiftListCallback,
    val adapter: SwapShiftDialog.ShiftListAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        val dialog = owner.dialog
        val shift = adapter.selectedShift
        if (shift != null) {
            // The accept dialog is built before the list is dismissed, so the list's requestData,
            // parentContext and callback are all read while it is still open.
            NorsalinFragment.showSwapAcceptDialog(dialog.requestData, shift, dialog.parentContext, dialog, dialog.callback)
            dialog.dismiss()
        } else {
            // The list stays open so a shift can still be picked; CheckMarkClickListener hides
            // this text again on the next pick.
            dialog.findViewById<TextView>(ViewIds.errorTV).visibility = View.VISIBLE
        }
    }
}
