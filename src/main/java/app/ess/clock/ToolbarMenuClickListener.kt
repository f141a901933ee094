/*
 * Handles the clock screen's toolbar menu. Switch store opens a StoreSwitchDialog with the
 * fragment's stores, current store id and the fragment as listener. Refresh either starts
 * ESSLocationActivity for a result with request code 9999, or in demo mode posts the stored
 * coordinates and sets ESSLocationActivity.lastLocation from them.
 */
package app.ess.clock

import android.app.Dialog
import android.content.Intent
import android.location.Location
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.cache.GlobalPreferences
import com.valmeza.android.rws.ess.home.ESSLocationActivity
import com.reflexisinc.reflexisess43.R

class ToolbarMenuClickListener(private val f: ClockFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        var dialog: Dialog? = null
        when (item!!.itemId) {
            R.id.action_switch_store -> {
                // When the fragment is detached no dialog is built, so the show below does
                // nothing.
                f.activity?.let { it1 ->
                    dialog = StoreSwitchDialog(it1, f.stores, f.storeId, f)
                }
                dialog?.show()
            }

            R.id.action_refresh -> {
                // A set skipNextResume consumes this one refresh by clearing the flag, with no
                // progress bar or location request.
                if (!f.skipNextResume) {
                    f.startProgressBar()
                    if (!GlobalPreferences.getInstance().getBoolean("DEMO_MODE_ENABLED", false)){
                        val locationActivityIntent = Intent(f.activity, ESSLocationActivity::class.java)
                        f.startActivityForResult(locationActivityIntent, 9999)
                    } else {
                        val lat = GlobalPreferences.getInstance().getString("LATITUDE", "")!!
                        val lng = GlobalPreferences.getInstance().getString("LONGITUDE", "")!!
                        f.postLocationSafely(
                                lat,
                                lng)
                        ESSLocationActivity.lastLocation = Location("")
                        ESSLocationActivity.lastLocation!!.longitude = lng.toDouble()
                        ESSLocationActivity.lastLocation!!.latitude = lat.toDouble()
                    }
                } else {
                    f.skipNextResume = false
                }
            }
        }
        // Reports every item as handled, including ids matched by neither branch.
        return true
    }
}
