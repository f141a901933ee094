/*
 * Confirm button handler for a successful notification update. After dismissing the dialog, it
 * copies the email, sms, pulse, push and mute values held by the activity into a Bundle. It also
 * writes the push value to GlobalPreferences under "PUSH_NOTIFICATION" and has the activity save
 * its mute settings. The bundle goes back with result code 7777 before the activity finishes, so
 * the caller has to look for that code rather than RESULT_OK.
 */
package app.ess.contact

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialog.TimedDialog
import app.cache.GlobalPreferences
import com.valmeza.android.rws.ess.profile.ESSNotificationDetailsActivity

class SaveNotificationsListener(private val parent: NotificationUpdateCallback) : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        val bundle = Bundle()
        bundle.putString("EMAIL_NOTIFICATION", ESSNotificationDetailsActivity.getEmailNotification(parent.activity))
        bundle.putString("SMS_NOTIFICATION", ESSNotificationDetailsActivity.getSmsNotification(parent.activity))
        bundle.putString("PULSE_NOTIFICATION", ESSNotificationDetailsActivity.getPulseNotification(parent.activity))
        bundle.putString("PUSH_NOTIFICATION", ESSNotificationDetailsActivity.getPushNotification(parent.activity))
        bundle.putString("MUTE_NOTIFICATION", ESSNotificationDetailsActivity.getMuteNotification(parent.activity))
        GlobalPreferences.getInstance().putString("PUSH_NOTIFICATION", ESSNotificationDetailsActivity.getPushNotification(parent.activity))

        ESSNotificationDetailsActivity.invokeSaveMuteSettings(parent.activity)
        val intent = Intent()
        intent.putExtras(bundle)
        parent.activity.setResult(7777, intent)
        parent.activity.finish()
    }
}
