/*
 * Shows a checkbox list of departments for filtering, sorted by the deptName field, with each
 * box's state taken from whether the department's deptId is a key of the selected map. Each bind
 * attaches a DepartmentRowClickListener, so a tap anywhere on the row toggles the box. It also
 * attaches a DepartmentCheckedListener, which reports the position, the department and the new
 * state to the callback.
 */
package ess.absence.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.reflexisinc.reflexisess43.R

class DepartmentFilterAdapter(departmentMap: Map<String, ESSDepartment>, selectedDepartmentMap: Map<String, ESSDepartment>, private var context: Context, private var listener: (Int, ESSDepartment, Boolean) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keys are department ids and are only looked up here; the adapter itself never changes the
     * map.
     */
    private var selectedDepartmentMap: Map<String, ESSDepartment>? = selectedDepartmentMap

    /**
     * Holds its own sorted copy of the department values, so the order of departmentMap does not
     * matter.
     */
    private var departments: MutableList<ESSDepartment>?

    init {
        // Departments are listed sorted by name
        val sortedDepartments = departmentMap.values.toMutableList()
        CollectionUtils2.sortByField(sortedDepartments, "deptName", true)
        departments = sortedDepartments
    }

    class DepartmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return departments?.size ?: 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataHolder = holder as DepartmentViewHolder
        // The position is always below getItemCount, so the lookup finds a department.
        val department = departments?.get(position)!!
        dataHolder.itemView.findViewById<TextView>(ViewIds.tvDepartmentName).text = department.deptName


        // The old listener is removed first, because setting isChecked on a recycled row would
        // otherwise fire the previous row's listener with its stale position and department.
        dataHolder.itemView.findViewById<CheckBox>(ViewIds.cbDepartment).setOnCheckedChangeListener(null)
        // The checked state comes from the selected map and not from earlier toggles, so a box
        // toggled by the user shows the map's state again after it is rebound.
        dataHolder.itemView.findViewById<CheckBox>(ViewIds.cbDepartment).isChecked = this.selectedDepartmentMap?.containsKey(department.deptId) ?: true

        dataHolder.itemView.findViewById<LinearLayout>(ViewIds.llDepartment).setOnClickListener (DepartmentRowClickListener(dataHolder))
        // The listener is attached only after the state is set, so it reports only changes the
        // user makes.
        dataHolder.itemView.findViewById<CheckBox>(ViewIds.cbDepartment).setOnCheckedChangeListener (DepartmentCheckedListener(listener, position, department))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return DepartmentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_absence_department_filter, parent, false))

    }
}
