package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;

import java.util.List;

public class DatePickerRefreshTask implements Runnable {
    public final RUIDatePicker picker;

    public DatePickerRefreshTask(RUIDatePicker picker) {
        this.picker = picker;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The null check on the maximum date guards getItemIndex. Every wheel then moves to the
        // maximum date's item.
        if ((RUIDatePicker.getMaxDate(this.picker) != null) && RUIDatePicker.isDateValid(this.picker, this.picker.getDate())) {
            for (WheelView p : (List<WheelView>) RUIDatePicker.getPickers(this.picker)) {
                p.selectItem(p.getItemIndex(RUIDatePicker.getMaxDate(this.picker)));
            }
        }
    }
}
