/*
 * Receives the time string picked in TimePickerDialog2. It writes that string into the add-punch
 * activity's tcPunchTimeEdt field and then closes the dialog.
 */
package app.timecard.ui

import android.widget.EditText
import app.datepicker.TimePickerDialog2
import com.valmeza.android.rws.ess.timecard.ESSTcAddPunchActivity
import com.reflexisinc.reflexisess43.R

class TimePunchPickerListener
    (
    private val activity: ESSTcAddPunchActivity,
    private val dialog: TimePickerDialog2,
) : TimePickerDialog2.OnTimeStringListener {
    override fun onTimeChanged(timeString: String) {
        activity.findViewById<EditText>(R.id.tcPunchTimeEdt).setText(timeString)
        dialog.dismiss()
    }
}
