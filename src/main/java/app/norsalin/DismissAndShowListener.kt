/*
 * On click, closes the note dialog and then shows the result dialog in its place.
 */
package app.norsalin

import android.view.View
import app.popup.note.BasePopupDialog
import app.popup.note.NotePopupDialog2

class DismissAndShowListener (val dialog: NotePopupDialog2, val resultDialog: BasePopupDialog) :
        android.view.View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
            resultDialog.show()
        }
    }
