/*
 * Pulls the picker back to its maximum date. When a max date is set and the current date is after
 * it, every wheel selects the item index it computes for the max date; otherwise nothing changes.
 */
package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;

public class DatePickerRefreshTask implements Runnable {
    public final RUIDatePicker picker;

    public DatePickerRefreshTask(RUIDatePicker picker) {
        this.picker = picker;
    }

    @Override // java.lang.Runnable
    public void run() {
        if ((this.picker.getMaxDate() != null) && this.picker.isAfterMaxDate(this.picker.getDate())) {
            for (WheelView p : this.picker.getPickers()) {
                p.selectItem(p.getItemIndex(this.picker.getMaxDate()));
            }
        }
    }
}
