package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelDayOfMonthPicker;

/**
 * Only stores the date picker; no callback bodies are defined in this class.
 */
public class DayOfMonthChangeListener implements WheelDayOfMonthPicker.OnDayOfMonthChangeListener {
    public final RUIDatePicker picker;

    public DayOfMonthChangeListener(RUIDatePicker picker) {
        this.picker = picker;
    }
}
