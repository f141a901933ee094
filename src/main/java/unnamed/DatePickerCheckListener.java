/*
 * Responds to checked-state changes for two kinds of target, chosen by type. Type 0 treats the
 * target as a View holding a date picker and resets that picker to today. Types 1 to 5 write into
 * the filterData of a StoreSchedulePreferenceDialog, either a boolean value or a fixed index.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import app.ui.ids.ViewIds;
import app.store.schedule.StoreSchedulePreferenceDialog;
import com.valmeza.android.reflexisui.datePicker.RfxDatePicker;

import java.util.Date;

public final class DatePickerCheckListener implements CompoundButton.OnCheckedChangeListener {
    // selects the action run by this listener
    public final int type;
    public final Object target;

    public DatePickerCheckListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (type) {
            case 0:
                // Only a check resets the picker to the current date; unchecking leaves the shown
                // date as it was.
                if (b) {
                    ((RfxDatePicker) ((View) target).findViewById(ViewIds.rfxDatePicker)).setDate(new Date());
                }


                break;
            case 1:
                ((StoreSchedulePreferenceDialog) target).filterData.setFilterValue(b);
                break;
            // Type 2 stores the inverse of the checked state, so a button wired this way records
            // true when it is turned off.
            case 2:
                ((StoreSchedulePreferenceDialog) target).filterData.setFilterValue(!b);
                break;
            // Types 3, 4 and 5 write index 3, 2 and 1 whatever b is. A button being unchecked
            // writes its index too, so the last event to fire decides the stored index.
            case 3:
                ((StoreSchedulePreferenceDialog) target).filterData.setFilterIndex(3);
                break;
            case 4:
                ((StoreSchedulePreferenceDialog) target).filterData.setFilterIndex(2);
                break;
            case 5:
                ((StoreSchedulePreferenceDialog) target).filterData.setFilterIndex(1);
                break;
            default:
                throw null;
        }
    }
}
