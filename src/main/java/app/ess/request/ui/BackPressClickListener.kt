package app.ess.request.ui

import android.view.View
import com.valmeza.android.rws.ess.request.ESSHolidayHoursActivity

/**
 * Listens for the back press and closes the screen
 */
class BackPressClickListener(private val activity: ESSHolidayHoursActivity) : View.OnClickListener {

    /**
     * Delegates to the activity's back handling instead of calling finish directly.
     */
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
