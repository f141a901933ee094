/*
 * Pulls the picker forward to its minimum date. When a min date is set and the current date is
 * before it, every wheel selects the item index it computes for the min date; otherwise nothing
 * changes.
 */
package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;

public class DatePickerSyncTask implements Runnable {
    public final RUIDatePicker picker;

    public DatePickerSyncTask(RUIDatePicker picker) {
        this.picker = picker;
    }

    @Override // java.lang.Runnable
    public void run() {
        if ((this.picker.getMinDate() != null) && this.picker.isBeforeMinDate(this.picker.getDate())) {
            for (WheelView p : this.picker.getPickers()) {
                p.selectItem(p.getItemIndex(this.picker.getMinDate()));
            }
        }
    }
}
