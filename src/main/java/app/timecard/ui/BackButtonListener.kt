/*
 * Click listener that sends any click to the raw punches activity's back-press handling.
 */
package app.timecard.ui

import android.view.View
import com.valmeza.android.rws.ess.timecard.ESSRawPunchesDetailsActivity

class BackButtonListener(private val activity: ESSRawPunchesDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
