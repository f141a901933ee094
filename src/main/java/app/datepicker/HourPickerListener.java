package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelHourPicker;

/**
 * Tells the date picker that the hour wheel ran on past its last hour.
 */
public class HourPickerListener implements WheelHourPicker.OnHourPickerListener {
    public final RUIDatePicker picker;

    public HourPickerListener(RUIDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onFinishedLoop(WheelHourPicker wheel) {
        this.picker.onWheelLooped(wheel);
    }
}
