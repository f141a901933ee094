package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelDayPicker;

import java.util.Date;

/**
 * Reports a change of the day wheel to the date picker.
 */
public class DayPickerListener implements WheelDayPicker.OnDayPickerListener {
    public final RUIDatePicker picker;

    public DayPickerListener(RUIDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onDaySelected(WheelDayPicker wheel, Date date) {
        this.picker.onWheelChanged(wheel);
    }
}
