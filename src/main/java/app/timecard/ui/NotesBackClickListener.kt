/*
 * Forwards any click to the notes details screen's back handling; with a null screen, nothing
 * happens.
 */
package app.timecard.ui

import android.view.View
import com.valmeza.android.rws.ess.timecard.ESSNotesDetailsActivity

class NotesBackClickListener(private val activity: ESSNotesDetailsActivity?) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity?.onBackPressed()
    }
}
