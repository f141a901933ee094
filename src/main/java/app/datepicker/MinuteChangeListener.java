package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelMinutePicker;

/**
 * Reports a change of the minute wheel to the date picker.
 */
public class MinuteChangeListener implements WheelMinutePicker.OnMinuteChangeListener {
    public final RUIDatePicker picker;

    public MinuteChangeListener(RUIDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onMinuteChanged(WheelMinutePicker wheel, int minute) {
        this.picker.onWheelChanged(wheel);
    }
}
