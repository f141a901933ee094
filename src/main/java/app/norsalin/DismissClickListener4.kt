/*
 * Click listener that dismisses its SwapShiftDialog, whichever view is clicked.
 */
package app.norsalin

import android.view.View

class DismissClickListener4(
    val dialog: SwapShiftDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
