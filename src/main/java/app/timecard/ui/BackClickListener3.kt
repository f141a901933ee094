/*
 * Click listener that makes the warning details screen act as if the system back button was
 * pressed.
 */
package app.timecard.ui

import android.view.View
import com.valmeza.android.rws.ess.timecard.ESSWarningDetailsActivity

class BackClickListener3(private val activity: ESSWarningDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
