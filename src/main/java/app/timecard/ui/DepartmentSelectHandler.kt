/*
 * Handles a department chosen in the search dialog on the add-shift screen. It stores the
 * department on the activity and shows it as "id - name". When the keyboard flag is set, it moves
 * on to the next picker.
 */
package app.timecard.ui

import android.annotation.SuppressLint
import android.widget.EditText
import app.search.dialog.SearchDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.timecard.ESSTcAddShiftActivity

internal class DepartmentSelectHandler(val activity: ESSTcAddShiftActivity) : SearchDialog.SelectionListener<ESSDepartment> {

    @SuppressLint("SetTextI18n")
    override fun onSelected(selectedIndex: Int, selectedData: ESSDepartment?, showKeyboard: Boolean) {
        // A null selection leaves the current department and field untouched, but the follow-up
        // below still runs.
        selectedData?.let {
            activity.department = it
            activity.findViewById<EditText>(ViewIds.tcDeptEdt).setText("${activity.department?.deptId} - ${activity.department?.deptName}")
        }
        // With showKeyboard true, the activity-code picker opens only when the
        // DISPLAY_ACTIVITY_CODE feature is exactly "Y"; otherwise the reason picker opens. Because
        // of the !!, productFeatures must be non-null whenever showKeyboard is true.
        if (showKeyboard && activity.productFeatures?.containsKey("DISPLAY_ACTIVITY_CODE")!! &&
                activity.productFeatures!!["DISPLAY_ACTIVITY_CODE"] == "Y") {
            activity.showActivityCodePicker()
        } else if (showKeyboard) {
            activity.showReasonPicker()
        }
    }
}
