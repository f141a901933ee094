/*
 * Click listener that only closes the note popup it was given.
 */
package app.norsalin

import android.view.View
import app.popup.note.NotePopupDialog

class DismissClickListener2(
    private val dialog: NotePopupDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
