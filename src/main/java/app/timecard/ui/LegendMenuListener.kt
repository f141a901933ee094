/*
 * Toolbar menu handler that builds and shows the timecard legend dialog when the legend action is
 * picked. Each entry pairs a drawable, a string and an optional color. The list is built fresh on
 * every click and attached to a new dialog.
 */
package app.timecard.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.ui.common.LegendDialog
import com.reflexisinc.reflexisess43.R

class LegendMenuListener(private val fragment: TimecardFragment) :Toolbar.OnMenuItemClickListener{

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only the legend action has a branch; every other item id falls through without doing
        // anything.
        when (item.itemId) {
            R.id.action_legend -> {
                // Each context access uses !!, so this throws if the fragment is no longer
                // attached to a context.
                val legendDialog = LegendDialog(fragment.context!!)
                val legendItems: ArrayList<LegendDialog.LegendObject> = ArrayList<LegendDialog.LegendObject>()
                // The same icon can appear with different colors, so the color is what tells those
                // entries apart. For example, the first two entries share one drawable and differ
                // only in green versus red.
                legendItems.add(LegendDialog.LegendObject(R.drawable.ic_timecard, R.string.R_1000000002818, ContextCompat.getColor(fragment.context!!, R.color.green)))
                legendItems.add(LegendDialog.LegendObject(R.drawable.ic_timecard, R.string.R_1000000002819, ContextCompat.getColor(fragment.context!!, R.color.red)))
                legendItems.add(LegendDialog.LegendObject(R.drawable.ic_mealbreak, R.string.R_1000000002820, ContextCompat.getColor(fragment.context!!, R.color.green)))
                legendItems.add(LegendDialog.LegendObject(R.drawable.ic_mealbreak, R.string.R_1000000002821, ContextCompat.getColor(fragment.context!!, R.color.red)))
                legendItems.add(LegendDialog.LegendObject(R.drawable.ic_borrowed_emp, R.string.R_1000000002589, ContextCompat.getColor(fragment.context!!, R.color.main_blue)))
                legendItems.add(LegendDialog.LegendObject(R.drawable.ic_on_schedule_emp, R.string.R_1000000002822, ContextCompat.getColor(fragment.context!!, R.color.main_blue)))
                legendItems.add(LegendDialog.LegendObject(R.drawable.ic_audit_image, R.string.R_1000000002414, ContextCompat.getColor(fragment.context!!, R.color.red)))
                legendItems.add(LegendDialog.LegendObject(R.drawable.ic_alert_red, R.string.R_1000000002412, ContextCompat.getColor(fragment.context!!, R.color.red)))
                legendItems.add(LegendDialog.LegendObject(R.drawable.ic_alert_red, R.string.R_1000000002824, ContextCompat.getColor(fragment.context!!, R.color.available)))
                legendItems.add(LegendDialog.LegendObject(R.drawable.ic_alert_red, R.string.R_1000000002823, ContextCompat.getColor(fragment.context!!, R.color.green)))
                // This last entry uses the constructor form without a color argument, unlike the
                // ten entries before it.
                legendItems.add(LegendDialog.LegendObject(R.drawable.red_border, R.string.R_1000000002825))
                legendDialog.legendItems = legendItems
                legendDialog.show()
            }
        }
        // Returns true for any item, so the toolbar treats every click as handled, even ones with
        // no branch.
        return true
    }
}
