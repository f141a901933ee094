/*
 * Sends every click on its view to the select-locations activity's onBackPressed, whichever view
 * was clicked.
 */
package app.worklocation.ui

import android.view.View
import com.valmeza.android.rws.ess.workLocations.ESSSelectLocationsActivity

class SelectLocationsBackListener(val activity: ESSSelectLocationsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
