package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelHourPicker;

/**
 * Reports a change of the hour wheel to the date picker.
 */
public class HourChangeListener implements WheelHourPicker.OnHourChangeListener {
    public final RUIDatePicker picker;

    public HourChangeListener(RUIDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onHourChanged(WheelHourPicker wheel, int hour) {
        this.picker.onWheelChanged(wheel);
    }
}
