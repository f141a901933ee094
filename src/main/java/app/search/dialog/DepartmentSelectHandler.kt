/*
 * Department selection callback: puts the chosen deptId into DepartmentAdapter's shared static
 * field and stores the department on the owning dialog.
 */
package app.search.dialog

import ess.timecard.adapter.DepartmentAdapter
import com.valmeza.android.rws.ess.model.ESSDepartment

class DepartmentSelectHandler(val dialog: SearchDialog<*>) : DepartmentAdapter.DepartmentSelectListener {
    fun onDepartmentSelected(position: Int, aLocation: ESSDepartment) {
        DepartmentAdapter.selectedDeptId = aLocation.deptId
        dialog.selectedDepartment = aLocation
    }
}
