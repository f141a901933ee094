/*
 * On the dialog's OK, rebuilds the notes adapter from the fragment's current notes, attaches it to
 * the notes list, and then dismisses the dialog. Each new adapter gets a fresh NoteEditListener
 * pointing back here, so a tapped note can reach the owning fragment.
 */
package app.timecard.ui

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ess.timecard.adapter.TimecardNotesAdapter
import app.dialog.TimedDialog.DialogClickListener
import com.reflexisinc.reflexisess43.R

internal class NotesDialogOkListener(val owner: TimecardNotesResponseCallback) :
    DialogClickListener {
    override fun onClick(dialog: Dialog?, view: View?) {
        owner.fragment.adapter =
            TimecardNotesAdapter(
                owner.fragment.notes!!,
                owner.fragment.context!!,
                NoteEditListener(this)
            )
        owner.fragment.requireView().findViewById<RecyclerView>(R.id.tcNotesRecyclerView)
            .setAdapter(owner.fragment.adapter)
        dialog!!.dismiss()
    }
}
