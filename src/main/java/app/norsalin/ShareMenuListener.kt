/*
 * Opens the activity's share dialog only for the share item, yet returns true for every item, so
 * all toolbar clicks count as handled.
 */
package app.norsalin

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import com.reflexisinc.reflexisess43.R

class ShareMenuListener(val activity: ESSNorsalinRequestDetailsActivity) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            activity.showShareDialog();
        }
        return true
    }
}
