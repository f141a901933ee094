/*
 * Closes the note popup dialog it holds whenever its view is clicked.
 */
package app.norsalin

import android.view.View
import app.popup.note.NotePopupDialog2

class DismissClickListener6(val dialog: NotePopupDialog2) : View.OnClickListener {
    override fun onClick(view: View?) {

        dialog.dismiss()

    }

}
