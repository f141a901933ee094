/*
 * Keeps an "all" label and an all-selected flag on the absence calendar filter activity in step
 * with one of two groups of three checkboxes. The id picks the group: 0 is the status group
 * (approved, declined, cancelled) and 1 is the type group (day off, time off, blackout). On every
 * change the whole group is read again from the activity, and the new checked state passed in is
 * not used, so the result is the same whichever box fired. When all three boxes are found and
 * checked, the label gets one string resource and the flag becomes true; otherwise it gets a
 * second string and false.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.ui.ids.ViewIds;
import com.valmeza.android.rws.ess.absenceCalendar.ESSAbsenceCalendarFilterActivity;
import com.reflexisinc.reflexisess43.R;

public final class AbsenceFilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the group in onCheckedChanged; any value other than 0 or 1 makes the callback throw
     * a NullPointerException.
     */
    public final int id;
    /**
     * Cast to ESSAbsenceCalendarFilterActivity in both branches, so any other object fails with
     * ClassCastException on the first change.
     */
    public final Object target;

    public AbsenceFilterCheckListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
        switch (this.id) {
            case 0:
                CheckBox checkBox = (CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)._$_findCachedViewById(ViewIds.cbApproved);
                // A box the activity cannot find counts as unchecked, so a missing view sends
                // control to the not-all path below.
                if (checkBox != null && checkBox.isChecked()) {
                    CheckBox checkBox2 = (CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)._$_findCachedViewById(ViewIds.cbDeclined);
                    if (checkBox2 != null && checkBox2.isChecked()) {
                        CheckBox checkBox3 = (CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)._$_findCachedViewById(ViewIds.cbCancelled);
                        if (checkBox3 != null && checkBox3.isChecked()) {
                            TextView textView = (TextView) ((ESSAbsenceCalendarFilterActivity) this.target)._$_findCachedViewById(ViewIds.tvStatusAllNone);
                            if (textView != null) {
                                textView.setText(((ESSAbsenceCalendarFilterActivity) this.target).getResources().getString(R.string.R_1000000002730));
                            }
                            // Reached only when approved, declined and cancelled are all checked;
                            // the early return skips the fallback below.
                            ESSAbsenceCalendarFilterActivity.setAllStatusSelected((ESSAbsenceCalendarFilterActivity) this.target, true);
                            return;
                        }
                    }
                }
                // Reached when any status box is unchecked or missing, e.g. approved and declined
                // checked but cancelled not.
                TextView textView2 = (TextView) ((ESSAbsenceCalendarFilterActivity) this.target)._$_findCachedViewById(ViewIds.tvStatusAllNone);
                if (textView2 != null) {
                    textView2.setText(((ESSAbsenceCalendarFilterActivity) this.target).getResources().getString(R.string.R_1000000002120));
                }
                ESSAbsenceCalendarFilterActivity.setAllStatusSelected((ESSAbsenceCalendarFilterActivity) this.target, false);
                return;
            case 1:
                // Same rule as case 0, applied to the type group with its own label and flag.
                CheckBox checkBox4 = (CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)._$_findCachedViewById(ViewIds.cbDayOff);
                if (checkBox4 != null && checkBox4.isChecked()) {
                    CheckBox checkBox5 = (CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)._$_findCachedViewById(ViewIds.cbTimeOff);
                    if (checkBox5 != null && checkBox5.isChecked()) {
                        CheckBox checkBox6 = (CheckBox) ((ESSAbsenceCalendarFilterActivity) this.target)._$_findCachedViewById(ViewIds.cbBlackOut);
                        if (checkBox6 != null && checkBox6.isChecked()) {
                            TextView textView3 = (TextView) ((ESSAbsenceCalendarFilterActivity) this.target)._$_findCachedViewById(ViewIds.tvTypeAllNone);
                            if (textView3 != null) {
                                textView3.setText(((ESSAbsenceCalendarFilterActivity) this.target).getResources().getString(R.string.R_1000000002730));
                            }
                            ESSAbsenceCalendarFilterActivity.setAllTypesSelected((ESSAbsenceCalendarFilterActivity) this.target, true);
                            return;
                        }
                    }
                }
                TextView textView4 = (TextView) ((ESSAbsenceCalendarFilterActivity) this.target)._$_findCachedViewById(ViewIds.tvTypeAllNone);
                if (textView4 != null) {
                    textView4.setText(((ESSAbsenceCalendarFilterActivity) this.target).getResources().getString(R.string.R_1000000002120));
                }
                ESSAbsenceCalendarFilterActivity.setAllTypesSelected((ESSAbsenceCalendarFilterActivity) this.target, false);
                return;
            default:
                throw null;
        }
    }
}
