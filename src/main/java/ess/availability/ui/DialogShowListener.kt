/*
 * Click listener that shows the ShiftSelectionDialog it was built with.
 */
package ess.availability.ui

import android.view.View

internal class DialogShowListener(private val dialog: ShiftSelectionDialog) :
    View.OnClickListener {
    override fun onClick(view: View) {
        dialog.show()
    }
}
