/*
 * Forwards a department checkbox change to an optional callback, together with the adapter
 * position and the department captured when the row was bound.
 */
package ess.absence.adapter

import android.widget.CompoundButton
import com.valmeza.android.rws.ess.model.ESSDepartment

class DepartmentCheckedListener(private val listener: ((Int, ESSDepartment, Boolean) -> Unit)?, private val position: Int, private val department: ESSDepartment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // If no callback was given, the change is ignored.
        listener?.invoke(position, department, isChecked)
    }
}
