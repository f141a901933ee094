/*
 * Handles a choice in the activity-code search dialog: the picked code is stored on the add-shift
 * screen and its description is shown in the activity field.
 */
package app.timecard.ui

import android.widget.EditText
import app.search.dialog.SearchDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSActivityCodes
import com.valmeza.android.rws.ess.timecard.ESSTcAddShiftActivity

class ActivityCodePickListener(private val activity:ESSTcAddShiftActivity):SearchDialog.SelectionListener<ESSActivityCodes>{
    override fun onSelected(position: Int, data: ESSActivityCodes?, isSelected: Boolean) {
        if(data!=null){
            activity.activityCode = data as ESSActivityCodes
            activity.findViewById<EditText>(ViewIds.tcActivityEdt).setText(activity.activityCode?.description)
        }
        // The reason picker opens on confirmation even when data was null.
        if(isSelected){
            activity.showReasonPicker()
        }
    }
}
