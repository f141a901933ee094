/*
 * Sets the note type from which row of the notes dialog was tapped. The all-days row sets "W" and
 * the seven single-day rows set "D". Each tap also selects a date label and dispatches the click.
 */
package app.timecard.ui

import android.view.View
import com.reflexisinc.reflexisess43.R

class NotesDayClickListener(
    private val notesDialog: NotesDialog
) : View.OnClickListener {
    // region [Methods]

    override fun onClick(view: View) {
        when (view.id) {
            // The all-days row selects the R_1000000002467 label; the day rows below select
            // R_1000000002466.
            R.id.notesDayAllLayout -> {
                NotesDialog.setNoteType(notesDialog, "W")
                // !! throws if the dialog returns no context.
                notesDialog.selectDate(NotesDialog.getDialogContext(notesDialog)!!.getString(R.string.R_1000000002467))
                // The note type and the label are set before dispatchDayClick runs for the same
                // view.
                NotesDialog.dispatchDayClick(notesDialog, view)
            }
            R.id.notesDay1Layout, R.id.notesDay2Layout, R.id.notesDay3Layout, R.id.notesDay4Layout, R.id.notesDay5Layout, R.id.notesDay6Layout, R.id.notesDay7Layout -> {
                NotesDialog.setNoteType(notesDialog, "D")
                notesDialog.selectDate(NotesDialog.getDialogContext(notesDialog)!!.getString(R.string.R_1000000002466))
                NotesDialog.dispatchDayClick(notesDialog, view)
            }
        }
    }
    // endregion [Methods]
}
