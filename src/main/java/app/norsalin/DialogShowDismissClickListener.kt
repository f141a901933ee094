/*
 * Swaps popups on click: shows the given dialog if there is one, then always dismisses the note
 * popup.
 */
package app.norsalin

import android.view.View
import app.popup.note.BasePopupDialog
import app.popup.note.NotePopupDialog2

class DialogShowDismissClickListener(private val dialog : BasePopupDialog?, val popup : NotePopupDialog2) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog?.show()
        popup.dismiss();
    }

}
