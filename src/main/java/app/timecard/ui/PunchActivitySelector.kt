/*
 * Search dialog listener for the punch activity code. A non-null choice is stored on the add-punch
 * activity and its description is shown in the activity field.
 */
package app.timecard.ui

import android.widget.EditText
import app.search.dialog.SearchDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSActivityCodes
import com.valmeza.android.rws.ess.timecard.ESSTcAddPunchActivity

class PunchActivitySelector(private val activity: ESSTcAddPunchActivity) : SearchDialog.SelectionListener<ESSActivityCodes> {
    override fun onSelected(index: Int, selectedItem: ESSActivityCodes?, dismiss: Boolean) {
        if (selectedItem != null) {
            activity.activityCode = selectedItem as ESSActivityCodes
            activity.findViewById<EditText>(ViewIds.tcPunchActivityEdt).setText(activity.activityCode?.description)
        }
        // A dismissing selection moves on to the reason picker, and a null item leaves the stored
        // code and text as they were.
        if (dismiss) {
            activity.showReasonPicker()
        }
    }
}
