package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelDayOfMonthPicker;

/**
 * Only stores the date picker; no callback bodies are defined in this class.
 */
public class DayOfMonthPickerListener implements WheelDayOfMonthPicker.OnDayOfMonthPickerListener {
    public final RUIDatePicker picker;

    public DayOfMonthPickerListener(RUIDatePicker picker) {
        this.picker = picker;
    }
}
