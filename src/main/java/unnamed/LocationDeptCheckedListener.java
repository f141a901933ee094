/*
 * Reacts to the two location options on the timecard edit fragment held in host, and only when a
 * button becomes checked. Mode 0 fills the location and department fields from the associate's
 * home unit and department. It then makes the location field unclickable, resets the shared
 * adapter selections and reloads the timecard for the home unit. Mode 1 empties both fields and
 * makes location clickable with the fragment's click listener again. It also removes the
 * department field's listener and drops the "TC_DEPT_LIST" entry from the config store. Selection
 * state is kept in static companions of the location and department adapters, so it is shared with
 * those adapters.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.EditText;

import app.ui.ids.ViewIds;
import app.timecard.ui.TimecardEditFragment;
import ess.timecard.adapter.DepartmentAdapter;
import ess.timecard.adapter.LocationAdapter;

import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails;
import com.valmeza.android.rws.ess.model.ESSDepartment;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class LocationDeptCheckedListener implements CompoundButton.OnCheckedChangeListener {
    // 0 handles the home location option, 1 the other location option.
    public final int mode;
    /**
     * Cast to TimecardEditFragment in both modes; requireView is called on it, so its view must
     * already be created.
     */
    public final Object host;

    public LocationDeptCheckedListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                // Unchecking does nothing; only a change to checked updates the form.
                if (isChecked) {
                    EditText tcLocationEdt = (EditText) ((TimecardEditFragment) host).requireView().findViewById(ViewIds.tcLocationEdt);
                    StringBuilder sb = new StringBuilder();
                    ESSAssociateBasicDetails timecardAssociate = ((TimecardEditFragment) host).getAssociate();
                    // Builds "<home unit id> - <unit name>", for example id 12 and name Main give
                    // "12 - Main". A missing associate or unit details puts the text "null" in
                    // that place, because StringBuilder appends "null" for a null reference.
                    StringBuilder locationText = sb.append(timecardAssociate != null ? timecardAssociate.getHomeUnitId() : null).append(" - ");
                    ESSUnitBasicDetailsBO unitDetails = ((TimecardEditFragment) host).getUnitDetails();
                    tcLocationEdt.setText(locationText.append(unitDetails != null ? unitDetails.getUnitName() : null).toString());
                    EditText tcDepartmentEdt2 = (EditText) ((TimecardEditFragment) host).requireView().findViewById(ViewIds.tcDepartmentEdt);
                    StringBuilder sb2 = new StringBuilder();
                    ESSAssociateBasicDetails timecardAssociate2 = ((TimecardEditFragment) host).getAssociate();
                    StringBuilder departmentText = sb2.append(timecardAssociate2 != null ? timecardAssociate2.getHomeDeptId() : null).append(" - ");
                    Map departmentMap = ((TimecardEditFragment) host).getDepartmentMap();
                    // The department map must be loaded before this option is checked; a null map
                    // stops here with a NullPointerException.
                    if (departmentMap == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    ESSAssociateBasicDetails timecardAssociate3 = ((TimecardEditFragment) host).getAssociate();
                    // The department is looked up by the home department id. An id absent from the
                    // map gives a null department, so the field shows "<id> - null".
                    ESSDepartment department = (ESSDepartment) departmentMap.get(timecardAssociate3 != null ? timecardAssociate3.getHomeDeptId() : null);
                    tcDepartmentEdt2.setText(departmentText.append(department != null ? department.getDeptName() : null).toString());
                    DepartmentAdapter.DepartmentListCompanion selection = DepartmentAdapter.DepartmentListCompanion;
                    ESSAssociateBasicDetails associate = ((TimecardEditFragment) host).getAssociate();
                    // String.valueOf turns a missing associate's null id into the text "null"
                    // rather than failing.
                    selection.setSelectedDeptId(String.valueOf(associate != null ? associate.getHomeDeptId() : null));
                    EditText tcLocationEdt2 = (EditText) ((TimecardEditFragment) host).requireView().findViewById(ViewIds.tcLocationEdt);
                    Intrinsics.checkNotNullExpressionValue(tcLocationEdt2, "tcLocationEdt");
                    tcLocationEdt2.setClickable(false);
                    ((EditText) ((TimecardEditFragment) host).requireView().findViewById(ViewIds.tcLocationEdt)).setOnClickListener(null);
                    // Both shared selections are cleared after the fields are filled: location
                    // position becomes -1 and department id becomes empty.
                    LocationAdapter.LocationListCompanion.setSelectedPosition(-1);
                    DepartmentAdapter.DepartmentListCompanion.setSelectedDeptId("");
                    TimecardEditFragment timecardEditFragment = (TimecardEditFragment) host;
                    ESSAssociateBasicDetails associate2 = timecardEditFragment.getAssociate();
                    // The reload comes last, after the field text and the shared selections have
                    // been set.
                    timecardEditFragment.reloadTimecard(associate2 != null ? associate2.getHomeUnitId() : null, false, false);
                }
                return;
            }
            case 1: {
                if (isChecked) {
                    ((EditText) ((TimecardEditFragment) host).requireView().findViewById(ViewIds.tcLocationEdt)).setText("");
                    ((EditText) ((TimecardEditFragment) host).requireView().findViewById(ViewIds.tcDepartmentEdt)).setText("");
                    EditText tcLocationEdt4 = (EditText) ((TimecardEditFragment) host).requireView().findViewById(ViewIds.tcLocationEdt);
                    Intrinsics.checkNotNullExpressionValue(tcLocationEdt4, "tcLocationEdt");
                    // The location field becomes clickable again and gets the fragment's click
                    // listener back, undoing mode 0. The department field loses its listener.
                    tcLocationEdt4.setClickable(true);
                    DepartmentAdapter.DepartmentListCompanion.setSelectedDeptId("");
                    ((EditText) ((TimecardEditFragment) host).requireView().findViewById(ViewIds.tcLocationEdt)).setOnClickListener(((TimecardEditFragment) host).getClickListener());
                    ((EditText) ((TimecardEditFragment) host).requireView().findViewById(ViewIds.tcDepartmentEdt)).setOnClickListener(null);
                    ((TimecardEditFragment) host).getConfigStore().remove("TC_DEPT_LIST");
                    return;
                }
                return;
            }
            default:
                // Modes other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }
}
