/*
 * Shows the given popup each time the attached view is clicked.
 */
package ess.availability.ui

import android.view.View
import app.popup.note.ShowablePopup

class ShowDialogClickListener(
    val dialog: ShowablePopup
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.show()
    }
}
