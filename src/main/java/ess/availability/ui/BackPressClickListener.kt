/*
 * Click listener that sends every click on its view to the activity's onBackPressed.
 */
package ess.availability.ui

import android.view.View
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity

internal class BackPressClickListener(
    val activity: ESSAddAvailabilityRequestActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
