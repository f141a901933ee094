package unnamed

import android.view.View
import base.gui.app.dashboard.app.screens.NotesDialogFragment
import base.gui.app.dashboard.app.screens.SessionManager
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.reflexisinc.reflexisess43.R

// action 0 opens the profile tab, action 1 shows the notes dialog on top of the fragment
class ActionClickListener(val action : Int, val fragment : Any) :View.OnClickListener
{
    // Both actions cast fragment to SessionManager, so any other type throws ClassCastException on
    // click.
    override fun onClick(v: View?) {
        when(action) {
            (0) -> {
                ((fragment as SessionManager).activity as ESSLandingActivity).selectNavigation(R.id.navigation_profile)
            }
            (1) -> {
                val notesDialog = NotesDialogFragment(SessionManager.dialogData())
                // Links the dialog to the SessionManager fragment with request code 9595, so
                // results come back to that fragment tagged with this code.
                notesDialog.setTargetFragment(fragment as SessionManager, 9595)
                // Throws if the fragment is not attached, since fragmentManager is null then.
                val fm = (fragment as SessionManager).fragmentManager!!
                notesDialog.show(fm, SessionManager.TAG)
            }
            else -> throw NullPointerException()
        }
    }

}
