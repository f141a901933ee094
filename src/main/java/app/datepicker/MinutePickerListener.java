package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelMinutePicker;

/**
 * Tells the date picker that the minute wheel ran on past minute 59.
 */
public class MinutePickerListener implements WheelMinutePicker.OnMinutePickerListener {
    public final RUIDatePicker picker;

    public MinutePickerListener(RUIDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onFinishedLoop(WheelMinutePicker wheel) {
        this.picker.onWheelLooped(wheel);
    }
}
