/*
 * Handles the leave-request toolbar menu. The filter item opens ESSRequestFilterActivity with the
 * fragment's current from and to dates. The legend item shows a LegendDialog explaining the
 * request status icons.
 */
package app.ess.request.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.ui.common.LegendDialog
import app.ui.common.LegendDialog.LegendObject
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity
import com.reflexisinc.reflexisess43.R

class ToolbarMenuClickListener(val fragment: LeaveRequestScreen): Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_filter -> {
                val intent = Intent(fragment.activity, ESSRequestFilterActivity::class.java)
                val extras = Bundle()
                extras.putString("FILTER_FROM_DATE", fragment.fromDate)
                extras.putString("FILTER_TO_DATE", fragment.toDate)
                intent.putExtras(extras)
                // The result comes back to the fragment tagged with request code 5000.
                fragment.startActivityForResult(intent, 5000)
            }
            R.id.action_legend -> {
                // The fragment must be attached here, since its context is force-unwrapped.
                val legendDialog = LegendDialog(fragment.context!!)
                // Entries appear in insertion order, and only the cross and day-off icons carry an
                // extra color, red and grey.
                val items: MutableList<LegendObject> = ArrayList()
                items.add(LegendObject(R.drawable.ic_check_green, R.string.R_1000000002122))
                items.add(LegendObject(R.drawable.ic_pending, R.string.R_1000000002276))
                items.add(LegendObject(R.drawable.ic_cross, R.string.R_1000000002811,
                    ContextCompat.getColor(fragment.context!!, R.color.red)))
                items.add(LegendObject(R.drawable.ic_cancelled, R.string.R_1000000002278))
                items.add(LegendObject(R.drawable.ic_day_off, R.string.R_1000000002810,
                    ContextCompat.getColor(fragment.context!!, R.color.grey)))
                legendDialog.legendItems = items
                legendDialog.show()
            }
            else -> {
            }
        }
        // Returning true marks every click as consumed, including item ids not matched above.
        return true
    }
}
