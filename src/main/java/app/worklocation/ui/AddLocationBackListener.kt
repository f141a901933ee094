package app.worklocation.ui

import android.view.View
import com.valmeza.android.rws.ess.workLocations.ESSAddAltWorkLocationActivity

/**
 * Simple back-click listener for back button in add-location screen.
 */
class AddLocationBackListener(val activity: ESSAddAltWorkLocationActivity) : View.OnClickListener {
    /**
     * Delegates to the activity's back handling so the toolbar back behaves like the system back.
     */
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
