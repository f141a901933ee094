/*
 * Shows each time change in the mute-from field, then dismisses the dialog passed in; the stored
 * mute value is not touched here.
 */
package app.ess.contact

import android.widget.EditText
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.profile.ESSNotificationDetailsActivity

// Listeners for mute from time picker dialog
class MuteFromPickerListener(private val activity: ESSNotificationDetailsActivity,
                             val dialog: TimePickerDialog2) : TimePickerDialog2.OnTimeStringListener {
    override fun onTimeChanged(timeString: String) {
        activity.findViewById<EditText>(ViewIds.muteFromNotifTextField).setText(timeString)
        dialog.dismiss()
    }

}
