package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelDayOfMonthPicker;

/**
 * Tells the date picker that the day-of-month wheel ran on past the month's last day.
 */
public class DayOfMonthPickerListener implements WheelDayOfMonthPicker.OnDayOfMonthPickerListener {
    public final RUIDatePicker picker;

    public DayOfMonthPickerListener(RUIDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onFinishedLoop(WheelDayOfMonthPicker wheel) {
        this.picker.onWheelLooped(wheel);
    }
}
