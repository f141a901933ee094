package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelYearPicker;

/**
 * Reports a change of the year wheel to the date picker.
 */
public class YearPickerListener implements WheelYearPicker.OnYearPickerListener {
    public final RUIDatePicker picker;

    public YearPickerListener(RUIDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onYearSelected(WheelYearPicker wheel, int year) {
        this.picker.onWheelChanged(wheel);
    }
}
