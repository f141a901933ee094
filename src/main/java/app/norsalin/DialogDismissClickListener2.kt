/*
 * On click, shows the swap shift dialog if one was given and dismisses dialogHolder.
 */
package app.norsalin

import android.view.View
import app.popup.note.NotePopupDialog2

class DialogDismissClickListener2(val dialog: SwapShiftDialog?, val dialogHolder: NotePopupDialog2) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog?.show()
        dialogHolder.dismiss()
    }

}
