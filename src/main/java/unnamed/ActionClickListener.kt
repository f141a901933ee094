package unnamed

import android.view.View
import app.timecard.ui.TimecardActionsFragment
import app.timecard.ui.TimecardFragment
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.reflexisinc.reflexisess43.R

// action 0 opens the profile tab, action 1 shows the notes dialog on top of the fragment
class ActionClickListener(val action : Int, val fragment : Any) :View.OnClickListener
{
    // Both actions cast fragment to TimecardFragment, so any other type throws ClassCastException on
    // click.
    override fun onClick(v: View?) {
        when(action) {
            (0) -> {
                ((fragment as TimecardFragment).activity as ESSLandingActivity).selectNavigation(R.id.navigation_profile)
            }
            (1) -> {
                val notesDialog = TimecardActionsFragment(TimecardFragment.dialogData())
                // Links the dialog to the TimecardFragment fragment with request code 9595, so
                // results come back to that fragment tagged with this code.
                notesDialog.setTargetFragment(fragment as TimecardFragment, 9595)
                // Throws if the fragment is not attached, since fragmentManager is null then.
                val fm = (fragment as TimecardFragment).fragmentManager!!
                notesDialog.show(fm, TimecardFragment.TAG)
            }
            else -> throw NullPointerException()
        }
    }

}
