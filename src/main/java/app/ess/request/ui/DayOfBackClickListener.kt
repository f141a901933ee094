/*
 * Handles a back click on the day-off screen by calling the activity's static doNothing hook
 * first, then its onBackPressed.
 */
package app.ess.request.ui

import android.view.View
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity

class DayOfBackClickListener(val activity: ESSAddDayOfActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        ESSAddDayOfActivity.doNothing("")

        activity.onBackPressed()
    }

}
