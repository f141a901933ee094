package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelAmPmPicker;

/**
 * Only stores the date picker; this class defines no callback bodies.
 */
public class AmPmPickerListener implements WheelAmPmPicker.OnAmPmPickerListener {
    public final RUIDatePicker picker;

    public AmPmPickerListener(RUIDatePicker picker) {
        this.picker = picker;
    }
}
