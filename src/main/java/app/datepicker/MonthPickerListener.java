package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelMonthPicker;

/**
 * Reports a change of the month wheel to the date picker.
 */
public class MonthPickerListener implements WheelMonthPicker.OnMonthPickerListener {
    public final RUIDatePicker picker;

    public MonthPickerListener(RUIDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onMonthSelected(WheelMonthPicker wheel, int month) {
        this.picker.onWheelChanged(wheel);
    }
}
