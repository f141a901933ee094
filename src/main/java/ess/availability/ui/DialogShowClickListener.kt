/*
 * Shows the given shift selection dialog each time the view is clicked.
 */
package ess.availability.ui

import android.view.View

class DialogShowClickListener(dialog: ShiftSelectionDialog) : View.OnClickListener {
    private val dialog: ShiftSelectionDialog = dialog
    override fun onClick(v: View) {
        dialog.show()
    }

}
