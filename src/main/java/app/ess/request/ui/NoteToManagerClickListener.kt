/*
 * Dispatches clicks on the note screen. Send finishes only when validateNote returns true, cancel
 * finishes at once, and tapping the note field opens a dialog fragment seeded with the field's
 * current text.
 */
package app.ess.request.ui

import android.view.View
import android.widget.EditText
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.request.ESSNoteToManagerActivity
import com.reflexisinc.reflexisess43.R

class NoteToManagerClickListener(val activity: ESSNoteToManagerActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvNotesSend -> {
                val valid: Boolean = ESSNoteToManagerActivity.validateNote(activity)
                // A false result leaves the activity open.
                if (valid) {
                    activity.finish()
                }
            }
            R.id.tvNotesCancel -> activity.finish()
            R.id.noteEdt -> {
                val manager = activity.supportFragmentManager
                // The fragment is shown under the activity's TAG and reports back through a
                // NotesInputListener built on this listener.
                NoteToManagerDialogFragment.newInstance(activity.findViewById<EditText>(ViewIds.noteEdt).text.toString(),
                        NotesInputListener(this)).show(manager, ESSNoteToManagerActivity.TAG)
            }
        }
    }
}
