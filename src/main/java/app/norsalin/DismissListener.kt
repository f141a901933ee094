/*
 * On click, closes the given note dialog and does nothing else.
 */
package app.norsalin

import android.view.View
import app.popup.note.NotePopupDialog2

class DismissListener(val dialog: NotePopupDialog2) :
        android.view.View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }
