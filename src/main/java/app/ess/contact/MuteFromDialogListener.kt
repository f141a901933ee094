/*
 * Start-time picker handler that writes the chosen time into the mute-from field and stores it
 * alone as the mute value. It then opens the end-time picker before dismissing itself.
 * MuteToDialogListener later replaces that stored value with the full range.
 */
package app.ess.contact

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.profile.ESSNotificationDetailsActivity

class MuteFromDialogListener(private val activity: ESSNotificationDetailsActivity) : TimePickerDialog2.OnTimeSelectedListener {
    override fun onTimeSelected(dialog: Dialog, view: View, timeString: String) {
        activity.findViewById<EditText>(ViewIds.muteFromNotifTextField).setText(timeString)
        val muteFrom = activity.findViewById<EditText>(ViewIds.muteFromNotifTextField)
        ESSNotificationDetailsActivity.setMuteNotification(activity, muteFrom.text.toString())
        ESSNotificationDetailsActivity.invokeShowMuteToPicker(activity)
        dialog.dismiss()
    }

}
