/*
 * Sends a click on its view to the request details activity's back handling.
 */
package app.worklocation.ui

import android.view.View
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity

internal class BackClickListener(private val activity: ESSWorkRequestDetailsActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
