/*
 * Runs when a department row is checked or unchecked in the filter activity. It adds or removes
 * the department by deptId in the selected map and redraws the list. It then sets the all/none
 * label and the all-selected flag by comparing the selected count with the total.
 */
package absence.calendar.view

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.absenceCalendar.ESSAbsenceCalendarFilterActivity
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.reflexisinc.reflexisess43.R

@Suppress("REDUNDANT_ELSE_IN_WHEN")
class DepartmentSelectionHandler(private val activity: ESSAbsenceCalendarFilterActivity) :
  (Int, ESSDepartment, Boolean) -> Unit {
  override fun invoke(position: Int, selectedDepartment: ESSDepartment, isChecked: Boolean) {
    if (isChecked) {
      // Checking a department again overwrites its entry, so the count cannot grow past the
      // distinct deptIds. If the map is null, both edits do nothing.
      activity.departmentSelectedMap?.put(selectedDepartment.deptId, selectedDepartment)
    } else {
      activity.departmentSelectedMap?.remove(selectedDepartment.deptId)
    }
    activity.findViewById<RecyclerView>(ViewIds.rvFilterDepartmentList).adapter?.notifyDataSetChanged()

    // All count as selected only when the two sizes are equal. If both are null, null equals null
    // and the all branch is taken.
    when (activity.departmentSelectedMap?.size) {
      activity.allDepartments?.size -> {
        activity.findViewById<TextView>(ViewIds.tvDepartmentAllNone).text =
          activity.resources.getString(R.string.R_1000000002730)
        activity.isAllDeptSelected = true
      }

      else -> {
        activity.findViewById<TextView>(ViewIds.tvDepartmentAllNone).text =
          activity.resources.getString(R.string.R_1000000002120)
        activity.isAllDeptSelected = false
      }
    }
  }
}
