/*
 * Reacts to two compound buttons on the add-shift timecard screen, chosen by the action code. Each
 * case does work only when its button becomes checked. Action 0 fills the location and department
 * fields with the associate's home unit and home department, and locks the location field. It then
 * resets the adapters' selections and reloads the timecard for the home unit. Action 1 empties
 * both fields, makes location clickable again with the activity's click listener, and removes the
 * "TC_DEPT_LIST" entry from the activity's preferences.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails;
import com.valmeza.android.rws.ess.model.ESSDepartment;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO;
import com.valmeza.android.rws.ess.timecard.ESSTcAddShiftActivity;
import app.ui.ids.ViewIds;
import ess.timecard.adapter.DepartmentAdapter;
import ess.timecard.adapter.LocationAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ShiftCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0 and 1 pick the two behaviours. Any other value throws a NullPointerException when the
     * button changes.
     */
    public final int action;

    public final Object activity;

    public ShiftCheckedChangeListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (action) {
            case 0:
                if (z) {
                    EditText tcLocationEdt = (EditText) ((ESSTcAddShiftActivity) activity).findViewById(ViewIds.tcLocationEdt);
                    StringBuilder sb = new StringBuilder();
                    ESSAssociateBasicDetails associate = ((ESSTcAddShiftActivity) activity).getAssociate();
                    // StringBuilder.append writes "null" for a null value, so a missing associate
                    // or unit shows as text such as "null - null" rather than failing.
                    sb.append(associate != null ? associate.getHomeUnitId() : null);
                    sb.append(" - ");
                    ESSUnitBasicDetailsBO unitDetails = ((ESSTcAddShiftActivity) activity).getUnitDetails();
                    sb.append(unitDetails != null ? unitDetails.getUnitName() : null);
                    tcLocationEdt.setText(sb.toString());
                    EditText tcDeptEdt = (EditText) ((ESSTcAddShiftActivity) activity).findViewById(ViewIds.tcDeptEdt);
                    StringBuilder sb2 = new StringBuilder();
                    ESSAssociateBasicDetails associate2 = ((ESSTcAddShiftActivity) activity).getAssociate();
                    sb2.append(associate2 != null ? associate2.getHomeDeptId() : null);
                    sb2.append(" - ");
                    Map<String, ESSDepartment> departmentMap = ((ESSTcAddShiftActivity) activity).getDepartmentMap();
                    // The department map must be loaded before this button is checked. If it is
                    // null, the handler throws after the location text has already been set, and
                    // the department field keeps its old text.
                    if (departmentMap != null) {
                        ESSAssociateBasicDetails associate3 = ((ESSTcAddShiftActivity) activity).getAssociate();
                        // The name is looked up by the home department id. An id with no entry
                        // also appends "null".
                        ESSDepartment department = departmentMap.get(associate3 != null ? associate3.getHomeDeptId() : null);
                        sb2.append(department != null ? department.getDeptName() : null);
                        tcDeptEdt.setText(sb2.toString());
                        EditText tcLocationEdt2 = (EditText) ((ESSTcAddShiftActivity) activity).findViewById(ViewIds.tcLocationEdt);
                        Intrinsics.checkNotNullExpressionValue((Object) tcLocationEdt2, "tcLocationEdt");
                        // Location is made non-clickable and its click listener is removed. Action
                        // 1 restores both.
                        tcLocationEdt2.setClickable(false);
                        ((EditText) ((ESSTcAddShiftActivity) activity).findViewById(ViewIds.tcLocationEdt)).setOnClickListener(null);
                        // Position -1 and an empty department id reset the selections kept at
                        // class level by the two adapters, not by this activity.
                        LocationAdapter.LocationListCompanion.setSelectedPosition(-1);
                        DepartmentAdapter.DepartmentListCompanion.setSelectedDeptId("");
                        ESSTcAddShiftActivity addShiftActivity = (ESSTcAddShiftActivity) activity;
                        ESSAssociateBasicDetails associate4 = addShiftActivity.getAssociate();
                        // Passes false as the second argument. A null associate passes a null unit
                        // id through.
                        addShiftActivity.loadTimecard(associate4 != null ? associate4.getHomeUnitId() : null, false);
                        // Returning here means the throw below is reached only when the department
                        // map is null.
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                break;
            case 1:
                // An unchecked event does nothing in either case.
                if (z) {
                    ((EditText) ((ESSTcAddShiftActivity) activity).findViewById(ViewIds.tcLocationEdt)).setText("");
                    ((EditText) ((ESSTcAddShiftActivity) activity).findViewById(ViewIds.tcDeptEdt)).setText("");
                    EditText tcLocationEdt3 = (EditText) ((ESSTcAddShiftActivity) activity).findViewById(ViewIds.tcLocationEdt);
                    Intrinsics.checkNotNullExpressionValue(tcLocationEdt3, "tcLocationEdt");
                    tcLocationEdt3.setClickable(true);
                    ((EditText) ((ESSTcAddShiftActivity) activity).findViewById(ViewIds.tcLocationEdt)).setOnClickListener(((ESSTcAddShiftActivity) activity).getClickListener());
                    ((EditText) ((ESSTcAddShiftActivity) activity).findViewById(ViewIds.tcDeptEdt)).setOnClickListener(null);
                    ((ESSTcAddShiftActivity) activity).getPreferences().remove("TC_DEPT_LIST");
                }
                break;
            default:
                throw null;
        }
    }

}
