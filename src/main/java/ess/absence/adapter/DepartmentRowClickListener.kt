/*
 * Makes a tap on a department row toggle that row's checkbox, which then fires the checkbox's
 * change listener.
 */
package ess.absence.adapter

import android.view.View
import android.widget.CheckBox
import app.ui.ids.ViewIds

class DepartmentRowClickListener(private val holder: DepartmentFilterAdapter.DepartmentViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.itemView.findViewById<CheckBox>(ViewIds.cbDepartment).toggle()
    }
}
