/*
 * Shows each time change in the mute-to field and dismisses the dialog passed in, without updating
 * the stored mute value.
 */
package app.ess.contact

import android.widget.EditText
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.profile.ESSNotificationDetailsActivity

class MuteToPickerListener(private val activity: ESSNotificationDetailsActivity,
                           val dialog: TimePickerDialog2) :
    TimePickerDialog2.OnTimeStringListener {
    override fun onTimeChanged(timeString: String) {
        activity.findViewById<EditText>(ViewIds.muteToNotifTextField).setText(timeString)
        dialog.dismiss()
    }

}
