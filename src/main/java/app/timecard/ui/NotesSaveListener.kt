package app.timecard.ui

import com.valmeza.android.rws.ess.timecard.model.ESSNotesData

/**
 * Save listener used to implement the save function in the notes dialog.
 */
internal class NotesSaveListener(private val owner: NoteEditListener) : NotesDialog.Listener {

    override fun onNotesSaved(noteDate: String?, noteType: String, notesData: ESSNotesData?) {
        // Null note data is dropped without saving anything.
        if (notesData != null) {
            owner.outer.owner.fragment.submitNote(noteType, noteDate ?: "", notesData)
        }
    }
}
