package app.norsalin

import android.view.View
import app.popup.note.NotePopupDialog2

/**
 * OnClickListener that simply dismisses a dialog.
 */
class DismissClickListener(private val dialog: NotePopupDialog2) : View.OnClickListener {
    /**
     * This only dismisses the dialog and does no other work.
     */
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
