/*
 * Listener handed to the day-of-month wheel; the new day value is ignored and only the wheel
 * itself is passed on, so the picker reads the value from it.
 */
package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelDayOfMonthPicker;

/**
 * Reports a change of the day-of-month wheel to the date picker.
 */
public class DayOfMonthChangeListener implements WheelDayOfMonthPicker.OnDayOfMonthChangeListener {
    public final RUIDatePicker picker;

    public DayOfMonthChangeListener(RUIDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onDayOfMonthChanged(WheelDayOfMonthPicker wheel, int dayOfMonth) {
        this.picker.onWheelChanged(wheel);
    }
}
