/*
 * Formats wheel numbers with a String.format pattern in the picker's locale, which is read again
 * on each call.
 */
package app.datepicker;

import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker;

public class NumberFormatter implements CustomNumberPicker.Formatter {
    public final CustomNumberPicker picker;
    public final String pattern;

    public NumberFormatter(CustomNumberPicker picker, String pattern) {
        this.picker = picker;
        this.pattern = pattern;
    }

    @Override // com.valmeza.android.reflexisui.datePicker.CustomNumberPicker.Formatter
    public String format(int value) {
        // Example: pattern "%02d" and value 7 give "07".
        return String.format(this.picker.getLocale(), this.pattern, Integer.valueOf(value));
    }
}
