/*
 * Click listener that shows the given popup each time its view is clicked.
 */
package ess.availability.ui

import android.view.View
import app.popup.note.ShowablePopup

class DialogShowClick(val dialog: ShowablePopup) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.show()
    }
}
