/*
 * Forwards the NotesDialog result to the actions fragment.
 */
package app.timecard.ui

import com.valmeza.android.rws.ess.timecard.model.ESSNotesData

class NoteDialogCallback(
    private val	actionHandler: FragmentActionClickListener
) : NotesDialog.Listener {

    override fun onNotesSaved(dateKey: String?, noteType: String, data: ESSNotesData?) {
        if (data != null) {
            // A null dateKey falls back to the fragment's week start date.
            TimecardActionsFragment.postNotesFor(actionHandler.fragment, noteType, dateKey ?: actionHandler.fragment.weekStartDate, data)
        } else {
            // No data means nothing to post, so the actions sheet is closed.
            actionHandler.fragment.dismiss()
        }
    }
}
