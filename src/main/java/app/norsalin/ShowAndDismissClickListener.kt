package app.norsalin

import android.view.View
import app.popup.note.BasePopupDialog
import app.popup.note.NotePopupDialog2

/**
 * OnClickListener that shows one popup and dismisses another dialog.
 */
class ShowAndDismissClickListener(
    private val popup: BasePopupDialog,
    private val dialog: NotePopupDialog2
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The new popup is shown before the note dialog is dismissed.
        popup.show()
        dialog.dismiss()
    }
}
