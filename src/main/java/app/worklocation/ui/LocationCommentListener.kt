/*
 * Receives the comment note for a new alternate location and writes it into the comment field
 * before choosing the next step.
 */
package app.worklocation.ui

import android.content.Intent
import android.widget.EditText
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.workLocations.ESSAddAltWorkLocationActivity
import com.valmeza.android.rws.ess.workLocations.ESSSelectLocationsActivity

class LocationCommentListener(
        private val activity: ESSAddAltWorkLocationActivity
) : NoteDialog.NoteListener{

    /**
     * Invoked when note is submitted.
     *
     * @param aNoteType the note
     */
    override fun onNoteSubmitted(aNoteType: String) {
        activity.findViewById<EditText>(ViewIds.locationCommentEdt)
                .setText(aNoteType)
        // A plain submit goes back to the description dialog.
        activity.showDescriptionDialog()
    }

    override fun onNoteSubmittedWithFlag(aNoteType: String, flag: Boolean) {
        activity.findViewById<EditText>(ViewIds.locationCommentEdt)
                .setText(aNoteType)
        // Only with the flag set does the flow move on, to the location picker started for a
        // result under request code 7001. Without the flag, only the text is updated.
        if (flag){
            val intent = Intent(activity, ESSSelectLocationsActivity::class.java)
            activity.startActivityForResult(intent, 7001)
        }
    }

}
