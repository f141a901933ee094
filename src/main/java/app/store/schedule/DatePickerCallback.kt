/*
 * Checks the select-date radio button inside the given view whenever the picker reports a date.
 * The date string itself is not used.
 */
package app.store.schedule

import android.view.View
import android.widget.RadioButton
import app.ui.ids.ViewIds
import com.valmeza.android.reflexisui.datePicker.RfxDatePicker

class DatePickerCallback(val view:View):RfxDatePicker.DatePickerListener {
    override fun onDateSelected(dateString: String) {
        // The safe call does nothing when the view has no such radio button.
        view.findViewById<RadioButton>(ViewIds.rbSelectDate)?.isChecked = true
    }
}
