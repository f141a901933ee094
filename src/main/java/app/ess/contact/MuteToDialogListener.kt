/*
 * End-time picker handler that writes the chosen time into the mute-to field and stores the range
 * as the from-field text, " - ", then the to-field text. For example, fields holding 22:00 and
 * 06:00 give "22:00 - 06:00". The dialog is dismissed last.
 */
package app.ess.contact

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.profile.ESSNotificationDetailsActivity

class MuteToDialogListener(private val activity: ESSNotificationDetailsActivity) : TimePickerDialog2.OnTimeSelectedListener {
    override fun onTimeSelected(dialog: Dialog, view: View, timeString: String) {
        activity.findViewById<EditText>(ViewIds.muteToNotifTextField).setText(timeString)

        val muteFrom = activity.findViewById<EditText>(ViewIds.muteFromNotifTextField).text.toString() + " - " + activity.findViewById<EditText>(ViewIds.muteToNotifTextField).text.toString()
        ESSNotificationDetailsActivity.setMuteNotification(activity, muteFrom)
        dialog.dismiss()
    }

}
