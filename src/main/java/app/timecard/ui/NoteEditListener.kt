/*
 * When a note in the list is tapped, opens a notes dialog for that note's date key and note type,
 * titled from a string resource, with a save listener that refers back here. Any exception is
 * logged rather than rethrown.
 */
package app.timecard.ui

import ess.timecard.adapter.TimecardNotesAdapter
import app.log.AppLogger
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardNotes

internal class NoteEditListener(val outer: NotesDialogOkListener) :
    TimecardNotesAdapter.OnNoteClickListener {
    override fun onNoteClick(position: Int, note: ESSTimecardNotes?) {
        try {
            val dateSkey = "${note!!.dateSkey}"
            NotesDialog.setFlag(false)
            NotesDialog(
                outer.owner.fragment.requireContext(),
                outer.owner.fragment.getString(R.string.R_1000000002467),
                false,
                dateSkey,
                note.noteType,
                NotesSaveListener(this)
            ).show()
        } catch (e: Exception) {
            AppLogger.error(TimecardNotesFragment.TAG, e)
        }
    }
}
