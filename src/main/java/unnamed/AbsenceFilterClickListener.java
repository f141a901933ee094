/*
 * Handles clicks on the absence calendar filter screen by choosing a branch from the index fixed
 * at construction and acting on the activity held in target. Indices 0 and 1 are all-or-none
 * switches for the three status checkboxes and the three type checkboxes. Indices 2 to 7 each flip
 * one checkbox. Index 8 switches the department selection between all and none, then refreshes the
 * department list and count. Any other index throws. Each click reads the current state from the
 * activity through its static helpers, so the activity's views and department maps must already
 * exist when a click arrives.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.ViewIds;

import com.valmeza.android.rws.ess.absenceCalendar.ESSAbsenceCalendarFilterActivity;
import com.reflexisinc.reflexisess43.R;

import java.util.Map;

public final class AbsenceFilterClickListener implements View.OnClickListener {
  /**
   * Stored as Object and cast to the filter activity on every use, so a target of any other type
   * fails with a ClassCastException only when a click happens.
   */
  public final Object target;
  /**
   * Picks the branch in onClick; only 0 through 8 are handled.
   */
  public final int index;

  public AbsenceFilterClickListener(int index, Object obj) {
    this.index = index;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    int index = this.index;
    // Only index 8 uses this, to hold the boxed selected-department count for the comparison at
    // the end.
    Integer num = null;
    // Index 0 falls through to the status group at the bottom, index 1 goes to the type group, and
    // 2 to 8 go to the switch.
    if (index != 0) {
      if (index != 1) {
        switch (index) {
          // Cases 2 to 7 each toggle exactly one box: the three status boxes, then the three type
          // boxes. The other boxes in the group are left as they are.
          case 2:
            ((CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)
                ._$_findCachedViewById(ViewIds.cbApproved)).toggle();
            return;
          case 3:
            ((CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)
                ._$_findCachedViewById(ViewIds.cbDeclined)).toggle();
            return;
          case 4:
            ((CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)
                ._$_findCachedViewById(ViewIds.cbCancelled)).toggle();
            return;
          case 5:
            ((CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)
                ._$_findCachedViewById(ViewIds.cbDayOff)).toggle();
            return;
          case 6:
            ((CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)
                ._$_findCachedViewById(ViewIds.cbTimeOff)).toggle();
            return;
          case 7:
            ((CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)
                ._$_findCachedViewById(ViewIds.cbBlackOut)).toggle();
            return;
          case 8:
            // When every department is already selected, the selection is emptied. Otherwise every
            // department is copied in, so a partial selection becomes a full one.
            if (ESSAbsenceCalendarFilterActivity
                .areAllDepartmentsSelected((ESSAbsenceCalendarFilterActivity) this.target)) {
              Map selectedDepartments = ESSAbsenceCalendarFilterActivity
                  .getSelectedDepartments((ESSAbsenceCalendarFilterActivity) this.target);
              if (selectedDepartments != null) {
                // A null selection map is skipped here, but the label below still changes.
                selectedDepartments.clear();
              }
              TextView textView = (TextView) ((ESSAbsenceCalendarFilterActivity) this.target)
                  ._$_findCachedViewById(ViewIds.tvDepartmentAllNone);
              kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tvDepartmentAllNone");
              textView.setText(((ESSAbsenceCalendarFilterActivity) this.target).getResources()
                  .getString(R.string.R_1000000002120));
            } else {
              Map selectedDepartments2 = ESSAbsenceCalendarFilterActivity
                  .getSelectedDepartments((ESSAbsenceCalendarFilterActivity) this.target);
              if (selectedDepartments2 != null) {
                Map allDepartments = ESSAbsenceCalendarFilterActivity
                    .getAllDepartments((ESSAbsenceCalendarFilterActivity) this.target);
                if (allDepartments != null) {
                  // Map keys are unique, so departments that are already selected are overwritten
                  // rather than added twice.
                  selectedDepartments2.putAll(allDepartments);
                } else {
                  // A selection map with no map of all departments is fatal: throwNpe raises a
                  // NullPointerException, so the throw null after it is never reached.
                  kotlin.jvm.internal.Intrinsics.throwNpe();
                  throw null;
                }
              }
              TextView textView2 = (TextView) ((ESSAbsenceCalendarFilterActivity) this.target)
                  ._$_findCachedViewById(ViewIds.tvDepartmentAllNone);
              kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "tvDepartmentAllNone");
              textView2.setText(((ESSAbsenceCalendarFilterActivity) this.target).getResources()
                  .getString(R.string.R_1000000002730));
            }
            // The adapter is notified after the map changes so that rows already bound redraw from
            // the new selection; otherwise they would keep showing the old state.
            RecyclerView recyclerView = (RecyclerView) ((ESSAbsenceCalendarFilterActivity) this.target)
                ._$_findCachedViewById(ViewIds.rvFilterDepartmentList);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "rvFilterDepartmentList");
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
              adapter.notifyDataSetChanged();
            }
            ESSAbsenceCalendarFilterActivity eSSAbsenceCalendarFilterActivity = (ESSAbsenceCalendarFilterActivity) this.target;
            Map allDepartments2 = ESSAbsenceCalendarFilterActivity
                .getAllDepartments(eSSAbsenceCalendarFilterActivity);
            // Both sizes are boxed and may be null, and areEqual treats two nulls as equal, so
            // when neither map exists true is passed. For example, 5 departments with 5 selected
            // passes true, and 5 with 0 selected passes false.
            Integer valueOf = allDepartments2 != null ? Integer.valueOf(allDepartments2.size())
                : null;
            Map selectedDepartments3 = ESSAbsenceCalendarFilterActivity
                .getSelectedDepartments((ESSAbsenceCalendarFilterActivity) this.target);
            if (selectedDepartments3 != null) {
              num = Integer.valueOf(selectedDepartments3.size());
            }
            ESSAbsenceCalendarFilterActivity.updateDepartmentCount(eSSAbsenceCalendarFilterActivity,
                kotlin.jvm.internal.Intrinsics.areEqual(valueOf, num));
            return;
          default:
            throw null;
        }
      } else if (ESSAbsenceCalendarFilterActivity
          .areAllTypesSelected((ESSAbsenceCalendarFilterActivity) this.target)) {
        // The branch runs because all three type boxes were checked, so it clears them all.
        CheckBox checkBox = (CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)
            ._$_findCachedViewById(ViewIds.cbDayOff);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox, "cbDayOff");
        checkBox.setChecked(false);
        CheckBox checkBox2 = (CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)
            ._$_findCachedViewById(ViewIds.cbTimeOff);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox2, "cbTimeOff");
        checkBox2.setChecked(false);
        CheckBox checkBox3 = (CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)
            ._$_findCachedViewById(ViewIds.cbBlackOut);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox3, "cbBlackOut");
        checkBox3.setChecked(false);
      } else {
        // At least one type box was unchecked, so all three are checked; a partly checked group
        // becomes fully checked.
        CheckBox checkBox4 = (CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)
            ._$_findCachedViewById(ViewIds.cbDayOff);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox4, "cbDayOff");
        checkBox4.setChecked(true);
        CheckBox checkBox5 = (CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)
            ._$_findCachedViewById(ViewIds.cbTimeOff);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox5, "cbTimeOff");
        checkBox5.setChecked(true);
        CheckBox checkBox6 = (CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)
            ._$_findCachedViewById(ViewIds.cbBlackOut);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox6, "cbBlackOut");
        checkBox6.setChecked(true);
      }
    } else if (ESSAbsenceCalendarFilterActivity
        .areAllStatusSelected((ESSAbsenceCalendarFilterActivity) this.target)) {
      // The branch runs because all three status boxes were checked, so it clears them all.
      CheckBox checkBox7 = (CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)
          ._$_findCachedViewById(ViewIds.cbApproved);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox7, "cbApproved");
      checkBox7.setChecked(false);
      CheckBox checkBox8 = (CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)
          ._$_findCachedViewById(ViewIds.cbDeclined);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox8, "cbDeclined");
      checkBox8.setChecked(false);
      CheckBox checkBox9 = (CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)
          ._$_findCachedViewById(ViewIds.cbCancelled);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox9, "cbCancelled");
      checkBox9.setChecked(false);
    } else {
      // At least one status box was unchecked, so all three are set checked.
      CheckBox checkBox10 = (CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)
          ._$_findCachedViewById(ViewIds.cbApproved);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox10, "cbApproved");
      checkBox10.setChecked(true);
      CheckBox checkBox11 = (CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)
          ._$_findCachedViewById(ViewIds.cbDeclined);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox11, "cbDeclined");
      checkBox11.setChecked(true);
      CheckBox checkBox12 = (CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)
          ._$_findCachedViewById(ViewIds.cbCancelled);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox12, "cbCancelled");
      checkBox12.setChecked(true);
    }
  }
}
