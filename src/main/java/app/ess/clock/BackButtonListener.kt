/*
 * Forwards any click on the attached view to the activity's back-press handling.
 */
package app.ess.clock

import android.view.View
import com.valmeza.android.rws.ess.home.ESSClockStoreActivity

class BackButtonListener(val activity: ESSClockStoreActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
