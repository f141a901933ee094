/*
 * Writes the time string from TimePickerDialog2 into the edit fragment's time field and dismisses
 * the dialog given at construction, without opening any further picker.
 */
package app.timecard.ui

import android.widget.EditText
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds

class TimeStringListener(
    val owner: TimecardEditFragment,
    val dialog: TimePickerDialog2
) : TimePickerDialog2.OnTimeStringListener  {
    override fun onTimeChanged(timeString: String) {
        val views = owner.requireView()
        val tcTimeEdt: EditText = views.findViewById(ViewIds.tcTimeEdt)
        tcTimeEdt.setText(timeString)
        dialog.dismiss()
    }
}
