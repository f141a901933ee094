/*
 * Opens a NotesDialog when a note row is clicked in the timecard notes list, using the row's date
 * key and note type. Saves come back through NoteSaveListener.
 */
package app.timecard.ui

import app.log.AppLogger
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardNotes
import com.reflexisinc.reflexisess43.R
import ess.timecard.adapter.TimecardNotesAdapter

internal class NotesDialogListener(val owner: TimecardNotesFragment) : TimecardNotesAdapter.OnNoteClickListener {

    override fun onNoteClick(id: Int, aTimecard: ESSTimecardNotes?) {
        // Any failure, including a null aTimecard hitting the !!, is logged and no dialog is
        // shown.
        try {
            val weekDate = aTimecard!!.dateSkey.toString()
            NotesDialog.setFlag(false)
            NotesDialog(owner.requireContext(), owner.getString(R.string.R_1000000002467), false, weekDate, aTimecard.noteType, NoteSaveListener(this)).show()
        } catch (e: Exception) {
            AppLogger.error(TimecardNotesFragment.TAG, e)
        }
    }
}
