/*
 * Shows the held ShiftSelectionDialog on every click, ignoring the clicked view.
 */
package ess.availability.ui

import android.view.View

class ShowDialogClickListener2(val dialog: ShiftSelectionDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.show()
    }
}
