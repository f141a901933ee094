/*
 * Forwards every click, whatever the view id, to the activity's back handling.
 */
package app.ess.request.ui

import android.view.View
import com.valmeza.android.rws.ess.request.ESSNoteToManagerActivity

class NoteToManagerBackListener(val activity: ESSNoteToManagerActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
