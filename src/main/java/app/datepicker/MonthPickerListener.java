package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.RUIDatePicker;
import com.valmeza.android.reflexisui.datePicker.WheelMonthPicker;

/**
 * Only stores the date picker; this class defines no callback bodies.
 */
public class MonthPickerListener implements WheelMonthPicker.OnMonthPickerListener {
    public final RUIDatePicker picker;

    public MonthPickerListener(RUIDatePicker picker) {
        this.picker = picker;
    }
}
