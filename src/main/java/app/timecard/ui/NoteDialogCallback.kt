package app.timecard.ui

import com.valmeza.android.rws.ess.timecard.model.ESSNotesData

class NoteDialogCallback(
    private val	actionHandler: FragmentActionClickListener
) : NotesDialog.Listener {

    /**
     * A null result means nothing was saved, so the notes fragment is just closed.
     */
    override fun onNotesSaved(aNoteType: String, aNoteDate: String, data: ESSNotesData?) {
        if (data != null) {
            NotesDialogFragment.postNotesFor(actionHandler.fragment, aNoteType, aNoteDate, data)
        } else {
            actionHandler.fragment.dismiss()
        }
    }
}
