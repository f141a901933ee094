package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelHourPicker;

/**
 * Only stores the date picker; this class defines no callback bodies.
 */
public class HourChangeListener implements WheelHourPicker.OnHourChangeListener {
    public final RUIDatePicker picker;

    public HourChangeListener(RUIDatePicker picker) {
        this.picker = picker;
    }
}
