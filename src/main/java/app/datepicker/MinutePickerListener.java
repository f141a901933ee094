package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelMinutePicker;

/**
 * Only stores the date picker; this class defines no callback bodies.
 */
public class MinutePickerListener implements WheelMinutePicker.OnMinutePickerListener {
    public final RUIDatePicker picker;

    public MinutePickerListener(RUIDatePicker picker) {
        this.picker = picker;
    }
}
