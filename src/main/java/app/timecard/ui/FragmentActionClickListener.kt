/*
 * Routes taps from the timecard actions sheet: close dismisses the fragment, the four add actions
 * start their own activities, and the notes action opens a NotesDialog. Every add action passes
 * the fragment's weekStartDate, and every add action uses the same request code. Saved notes come
 * back through NoteDialogCallback, which reads the fragment through this listener.
 */
package app.timecard.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.log.AppLogger
import com.valmeza.android.rws.ess.timecard.ESSTcAddBreakActivity
import com.valmeza.android.rws.ess.timecard.ESSTcAddLunchActivity
import com.valmeza.android.rws.ess.timecard.ESSTcAddPunchActivity
import com.valmeza.android.rws.ess.timecard.ESSTcAddShiftActivity
import com.reflexisinc.reflexisess43.R

class FragmentActionClickListener(
    val fragment: TimecardActionsFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (v.id) {
            // Close only dismisses the sheet; nothing is saved or started.
            R.id.tvActionClose -> {
                fragment.dismiss()
            }
            // Punch, shift, break and lunch all send weekStartDate under WEEK_START_DATE and use
            // request code 9595. The fragment's result handling therefore cannot tell them apart
            // by request code.
            R.id.tvAddPunch -> {
                val intent = Intent(fragment.activity, ESSTcAddPunchActivity::class.java)
                val bundle = Bundle()
                bundle.putString("WEEK_START_DATE", fragment.weekStartDate)
                intent.putExtras(bundle)
                // Started through the fragment, so Android delivers the result to the fragment's
                // onActivityResult rather than only to its host activity.
                fragment.startActivityForResult(intent, 9595)
            }
            R.id.tvAddShift -> {
                val intent = Intent(fragment.activity, ESSTcAddShiftActivity::class.java)
                val bundle = Bundle()
                bundle.putString("WEEK_START_DATE", fragment.weekStartDate)
                intent.putExtras(bundle)
                fragment.startActivityForResult(intent, 9595)
            }
            R.id.tvAddBreak -> {
                val intent = Intent(fragment.activity, ESSTcAddBreakActivity::class.java)
                val bundle = Bundle()
                bundle.putString("WEEK_START_DATE", fragment.weekStartDate)
                intent.putExtras(bundle)
                fragment.startActivityForResult(intent, 9595)
            }
            R.id.tvAddLunch -> {
                val intent = Intent(fragment.activity, ESSTcAddLunchActivity::class.java)
                val bundle = Bundle()
                bundle.putString("WEEK_START_DATE", fragment.weekStartDate)
                intent.putExtras(bundle)
                fragment.startActivityForResult(intent, 9595)
            }
            R.id.tvAddNotes -> {
                try {
                    // Sets the shared NotesDialog flag before the dialog is built.
                    NotesDialog.setFlag(true)
                    // Opens on the week start date with an empty fifth argument;
                    // NoteDialogCallback later posts the saved note or closes this sheet.
                    val notesDialog = NotesDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.R_1000000002467),
                        true,
                        fragment.weekStartDate,
                        "",
                        NoteDialogCallback(this)
                    )
                    notesDialog.show()
                } catch (e: Exception) {
                    AppLogger.error(TimecardActionsFragment.TAG, e)
                }
            }
        }
    }
}
