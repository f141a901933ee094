package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelYearPicker;

/**
 * Only stores the date picker; this class defines no callback bodies.
 */
public class YearPickerListener implements WheelYearPicker.OnYearPickerListener {
    public final RUIDatePicker picker;

    public YearPickerListener(RUIDatePicker picker) {
        this.picker = picker;
    }
}
