package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelMinutePicker;

/**
 * Only stores the date picker; this class defines no callback bodies.
 */
public class MinuteChangeListener implements WheelMinutePicker.OnMinuteChangeListener {
    public final RUIDatePicker picker;

    public MinuteChangeListener(RUIDatePicker picker) {
        this.picker = picker;
    }
}
