/*
 * Forwards a note saved in NotesDialog to the notes fragment's submitNote, using an empty date key
 * when none is given; null notes are dropped.
 */
package app.timecard.ui

import com.valmeza.android.rws.ess.timecard.model.ESSNotesData

internal class NoteSaveListener(val owner: NotesDialogListener) : NotesDialog.Listener {
    override fun onNotesSaved(dateKey: String?, noteType: String, note: ESSNotesData?) {
        note?.let {
            owner.owner.submitNote(noteType, dateKey ?: "", it)
        }
    }
}
