/*
 * Closes the given note popup when the attached view is clicked.
 */
package app.norsalin

import android.view.View
import app.popup.note.NotePopupDialog2

class DismissClickListener5(private val dialog : NotePopupDialog2) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss();
    }

}
