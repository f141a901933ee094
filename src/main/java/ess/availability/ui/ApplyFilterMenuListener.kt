/*
 * Handles any toolbar menu item click by sending the filter screen's current filter value back to
 * its caller under the extra "filter" with result code 1000, then closing the screen.
 */
package ess.availability.ui

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.valmeza.android.rws.ess.availability.ESSAvailabilityFilterActivity

class ApplyFilterMenuListener(val activity: ESSAvailabilityFilterActivity) :
    Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val intent = Intent()
        intent.putExtra("filter", activity.getFilterValue())
        activity.setResult(1000, intent)
        activity.finish()
        return true
    }
}
