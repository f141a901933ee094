/*
 * Runnable that asks the input method service to show the keyboard for the dialog's note field.
 * The force-unwrap throws if the service lookup returns null.
 */
package app.norsalin

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.popup.note.NotePopupDialog
import app.ui.ids.ViewIds

class ShowKeyboardRunnable(
    private val owner: NoteHost,
    private val dialog: NotePopupDialog
) : Runnable {
    override fun run() {
        (owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)!!.showSoftInput(
            dialog.findViewById<EditText>(ViewIds.etNote),
            InputMethodManager.SHOW_IMPLICIT
        )
    }
}
