/*
 * Stores a department picked in the search dialog on the screen and shows its deptId and name
 * joined by a dash.
 */
package app.timecard.ui

import android.annotation.SuppressLint
import android.widget.EditText
import app.search.dialog.SearchDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSDepartment

class DepartmentSelectListener(private val screen: TimecardEditFragment) : SearchDialog.SelectionListener<ESSDepartment> {

	@SuppressLint("SetTextI18n")
	override fun onSelected(position: Int, department: ESSDepartment?, selected: Boolean) {
		if (department != null) {
			screen.setDepartmentData(department as ESSDepartment)
			screen.findViewById<EditText>(ViewIds.tcDepartmentEdt).setText(screen.departmentData?.deptId + " - " +
					screen.departmentData?.deptName)
		}
		// This runs even when the department is null, moving the form on to the activity picker.
		if (selected) {
			screen.showActivityPicker()
		}
	}
}
