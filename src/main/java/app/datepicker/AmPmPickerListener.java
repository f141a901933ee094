package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelAmPmPicker;

/**
 * Reports a change of the AM/PM wheel to the date picker.
 */
public class AmPmPickerListener implements WheelAmPmPicker.OnAmPmPickerListener {
    public final RUIDatePicker picker;

    public AmPmPickerListener(RUIDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onAmPmChanged(WheelAmPmPicker wheel, boolean isAm) {
        this.picker.onWheelChanged(wheel);
    }
}
