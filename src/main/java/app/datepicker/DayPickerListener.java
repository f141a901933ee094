package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelDayPicker;

/**
 * Only stores the date picker; this class defines no callback bodies.
 */
public class DayPickerListener implements WheelDayPicker.OnDayPickerListener {
    public final RUIDatePicker picker;

    public DayPickerListener(RUIDatePicker picker) {
        this.picker = picker;
    }
}
