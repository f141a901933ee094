/*
 * A click listener that only closes the given note popup and sends nothing.
 */
package app.norsalin

import android.view.View
import app.popup.note.NotePopupDialog2

class DismissPopupClickListener2(private val popup: NotePopupDialog2) : View.OnClickListener {
    override fun onClick(v: View) {
        popup.dismiss()
    }

}
