/*
 * Search dialog listener for the department on the add-punch screen. A non-null choice is stored
 * on the activity and its name is shown in the department field.
 */
package app.timecard.ui

import android.widget.EditText
import app.search.dialog.SearchDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.timecard.ESSTcAddPunchActivity

class DepartmentSelector(private val activity: ESSTcAddPunchActivity) :
    SearchDialog.SelectionListener<ESSDepartment> {
    override fun onSelected(index: Int, selectedItem: ESSDepartment?, dismiss: Boolean) {
        if (selectedItem != null) {
            activity.department = selectedItem as ESSDepartment
            activity.findViewById<EditText>(ViewIds.tcPunchDeptEdt).setText(activity.department?.deptName)
        }
        // Only a dismissing selection moves on to the activity code picker, even when nothing was
        // selected.
        if (dismiss) {
            activity.showActivityCodePicker()
        }
    }
}
