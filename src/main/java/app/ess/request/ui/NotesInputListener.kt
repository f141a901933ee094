/*
 * Copies the text returned by the note dialog into the host activity's note field, enabling the
 * field's hint first so its label stays visible above the text.
 */
package app.ess.request.ui

import android.widget.EditText
import app.ui.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout

class NotesInputListener(private val host: NoteToManagerClickListener) : NoteToManagerDialogFragment.NoteDialogListener {
    override fun onNotesChanged(notes: String) {
        host.activity.findViewById<TextInputLayout>(ViewIds.notesInputLayout).setHintEnabled(true)
        host.activity.findViewById<EditText>(ViewIds.noteEdt).setText(notes)
    }
}
