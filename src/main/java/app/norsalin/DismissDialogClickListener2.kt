/*
 * Click listener that closes the BasePopupTextDialog it was built with, whichever view is clicked.
 */
package app.norsalin

import android.view.View
import app.popup.note.BasePopupTextDialog

class DismissDialogClickListener2(
    val dialog: BasePopupTextDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
