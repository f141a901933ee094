/*
 * Receives the description note for a new alternate location and writes it into the description
 * field before choosing the next step.
 */
package app.worklocation.ui

import android.widget.EditText
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.workLocations.ESSAddAltWorkLocationActivity

class LocationDescListener (
        private val activity: ESSAddAltWorkLocationActivity
) : NoteDialog.NoteListener{

    /**
     * Invoked when note is submitted.
     *
     * @param aNoteType the note
     */
    override fun onNoteSubmitted(aNoteType: String) {
        activity.findViewById<EditText>(ViewIds.locationDescEdt)
                .setText(aNoteType)
        // A plain submit returns to the to-date picker.
        activity.showToDatePicker()
    }

    override fun onNoteSubmittedWithFlag(aNoteType: String, flag: Boolean) {
        activity.findViewById<EditText>(ViewIds.locationDescEdt)
                .setText(aNoteType)
        // Only a set flag opens the comment dialog. Otherwise the text is just stored.
        if (flag)
            activity.showCommentDialog()

    }

}
