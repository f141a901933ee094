/*
 * Click listener that sends every click to the timecard details activity's onBackPressed, acting
 * like the system back button.
 */
package app.timecard.ui

import android.view.View
import com.valmeza.android.rws.ess.timecard.ESSTimecardDetailsActivity

class BackButtonListener2(private val activity: ESSTimecardDetailsActivity):
    View.OnClickListener {

    override fun onClick(v: View?){
        activity.onBackPressed()
    }

}
