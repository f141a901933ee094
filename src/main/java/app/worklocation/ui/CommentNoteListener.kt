/*
 * Writes text submitted from a NoteDialog into the request details comment field. The plain
 * callback then opens the description note. The flagged callback switches the footer from OK to
 * resubmit and, when the flag is set, opens location selection.
 */
package app.worklocation.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.workLocations.ESSSelectLocationsActivity
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity

internal class CommentNoteListener(private val activity: ESSWorkRequestDetailsActivity) :
    NoteDialog.NoteListener {
    override fun onNoteSubmitted(aNoteType: String) {
        activity.findViewById<EditText>(
            ViewIds.requestCommentEdt
        ).setText(aNoteType)
        // The description note follows the comment, so the two notes are filled in one after the
        // other.
        activity.showDescriptionNote()
    }

    override fun onNoteSubmittedWithFlag(
        aNoteType: String,
        submitFlag: Boolean
    ) {
        activity.findViewById<EditText>(
            ViewIds.requestCommentEdt
        ).setText(aNoteType)
        // Resubmit replaces OK whatever the flag, so a save without going on still leaves the
        // request needing resubmission.
        activity.findViewById<TextView>(
            ViewIds.tvResubmitWorkLocationRequest
        ).visibility = View.VISIBLE
        activity.findViewById<TextView>(
            ViewIds.tvWorkLocationRequestOk
        ).visibility = View.GONE
        // Only "next" (the flag) goes on to the locations, with request code 7001 like the
        // add-locations tap; the corner save stays here.
        if (submitFlag) {
            val intent = Intent(activity, ESSSelectLocationsActivity::class.java)
            activity.startActivityForResult(intent, 7001)
        }
    }
}
