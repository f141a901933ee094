/*
 * Drives select-all for the audit list: checking fills the adapter's checked map with every
 * selectable item, and unchecking empties it.
 */
package app.timecard.ui

import android.widget.CompoundButton
import com.valmeza.android.rws.ess.timecard.model.ESSAuditDetailsData
import java.util.LinkedHashMap

class AuditCheckedListener(private val auditActionListener: AuditActionListener) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // Both branches first reset the adapter flag, replace its checked map and clear the
            // listener's list, so no earlier picks survive a toggle.
            auditActionListener.getTabAdapter()!!.allSelected = true;
            auditActionListener.getTabAdapter()!!.checkedItems = LinkedHashMap<Int, ESSAuditDetailsData>();
            auditActionListener.getTabAdapter()!!.notifyDataSetChanged();
            auditActionListener.setCheckedItems(ArrayList<ESSAuditDetailsData>())
            // Select every item except those of change type "W" or "E"
            for (position in 0 until auditActionListener.getAuditItems()!!.size) {
                val item = auditActionListener.getAuditItems()!![position]
                if (item.changeType != "W" && item.changeType != "E") {
                    // Items are keyed by checkAuditId, so two items with the same id leave one
                    // entry, holding the later item in the first one's place.
                    auditActionListener.getTabAdapter()!!.checkedItems.put(item.checkAuditId,
                    item);
                }
            }
        } else {
            // Unchecking only resets; nothing is added back.
            auditActionListener.getTabAdapter()!!.allSelected = false
            auditActionListener.getTabAdapter()!!.checkedItems = LinkedHashMap<Int, ESSAuditDetailsData>()
            auditActionListener.getTabAdapter()!!.notifyDataSetChanged()
            auditActionListener.setCheckedItems(ArrayList<ESSAuditDetailsData>())
        }
    }
}
