package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelHourPicker;

/**
 * Only stores the date picker; this class defines no callback bodies.
 */
public class HourPickerListener implements WheelHourPicker.OnHourPickerListener {
    public final RUIDatePicker picker;

    public HourPickerListener(RUIDatePicker picker) {
        this.picker = picker;
    }
}
