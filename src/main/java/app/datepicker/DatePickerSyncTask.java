package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;

import java.util.List;

public class DatePickerSyncTask implements Runnable {
    public final RUIDatePicker picker;

    public DatePickerSyncTask(RUIDatePicker picker) {
        this.picker = picker;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The null check on the minimum date guards getItemIndex. Every wheel then moves to the
        // minimum date's item.
        if ((RUIDatePicker.getMinDate(this.picker) != null) && RUIDatePicker.isDateInRange(this.picker, this.picker.getDate())) {
            for (WheelView p : (List<WheelView>) RUIDatePicker.getPickers(this.picker)) {
                p.selectItem(p.getItemIndex(RUIDatePicker.getMinDate(this.picker)));
            }
        }
    }
}
