/*
 * Any toolbar item click returns the activity's current filter data under the "filter" extra with
 * result code 1001, then finishes the activity; the click is always consumed.
 */
package app.norsalin

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinFilterActivity

class FilterDoneMenuListener(val activity: ESSNorsalinFilterActivity) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val i = Intent()
        i.putExtra("filter", ESSNorsalinFilterActivity.getFilterData(activity))
        activity.setResult(1001, i)
        activity.finish()
        return true
    }
}
