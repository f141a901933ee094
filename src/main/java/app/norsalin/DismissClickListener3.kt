/*
 * Closes the given note popup whenever the view it is attached to is clicked.
 */
package app.norsalin

import android.view.View
import app.popup.note.NotePopupDialog2

class DismissClickListener3(val dialog: NotePopupDialog2): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
