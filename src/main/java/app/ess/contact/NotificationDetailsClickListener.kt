/*
 * Dispatches clicks on the notification settings screen by view id. The mute controls toggle the
 * mute time or open the start and end pickers, cancel finishes the activity, and save runs the
 * activity's mute check first. When that check passes, each channel checkbox records a checked or
 * unchecked string on the activity and, if checked, adds its code (E, S, P, M) to a list. The list
 * is collapsed to "B" in the cases below and then sent comma-joined.
 */
package app.ess.contact

import android.view.View
import android.widget.CheckBox
import app.ui.ids.ViewIds
import app.calendar.ui.AppUtils
import com.valmeza.android.rws.ess.profile.ESSNotificationDetailsActivity
import com.reflexisinc.reflexisess43.R
import java.util.ArrayList

class NotificationDetailsClickListener(private val activity: ESSNotificationDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A null view throws before dispatch, and any id not listed here is ignored.
        when (view!!.id) {
            R.id.muteField -> ESSNotificationDetailsActivity.invokeToggleMuteTime(activity)
            R.id.muteFromNotifTextField -> ESSNotificationDetailsActivity.invokeShowMuteFromPicker(activity)
            R.id.muteToNotifTextField -> ESSNotificationDetailsActivity.invokeShowMuteToPicker(activity)
            R.id.tvNotificationsCancel -> activity.finish()
            R.id.tvNotificationsSave -> {
                // Only a result of 0 lets the save go ahead; the activity's mute fields decide
                // which code comes back.
                when (ESSNotificationDetailsActivity.invokeGetMuteValidation(activity)) {
                    0 -> {
                        // Codes are added in the fixed order email, sms, pulse, push, so with only
                        // email and push checked the joined value is "E,M".
                        val selectedNotificationsList = ArrayList<String>()
                        // Each channel's stored string is set whether or not its box is checked,
                        // so SaveNotificationsListener later finds all four filled.
                        val emailNotif = if (activity.findViewById<CheckBox>(ViewIds.emailField).isChecked) {
                            selectedNotificationsList.add("E")
                            activity.getString(R.string.R_1000000002326)
                        } else
                            activity.getString(R.string.R_1000000002325)
                        ESSNotificationDetailsActivity.setEmailNotification(activity, emailNotif)
                        val smsNotif = if (activity.findViewById<CheckBox>(ViewIds.smsField).isChecked) {
                            selectedNotificationsList.add("S")
                            activity.getString(R.string.R_1000000002326)
                        } else
                            activity.getString(R.string.R_1000000002325)

                        ESSNotificationDetailsActivity.setSmsNotification(activity, smsNotif)
                        val pulseNotif = if (activity.findViewById<CheckBox>(ViewIds.pulseField).isChecked) {
                            selectedNotificationsList.add("P")
                            activity.getString(R.string.R_1000000002326)
                        } else
                            activity.getString(R.string.R_1000000002325)

                        ESSNotificationDetailsActivity.setPulseNotification(activity, pulseNotif)
                        val pushNotif = if (activity.findViewById<CheckBox>(ViewIds.pushField).isChecked) {
                            selectedNotificationsList.add("M")
                            activity.getString(R.string.R_1000000002326)
                        } else
                            activity.getString(R.string.R_1000000002325)
                        ESSNotificationDetailsActivity.setPushNotification(activity, pushNotif)

                        // When every available channel is checked, the single combined type "B" is sent instead
                        if (AppUtils.isAppVersionSupported(activity)) {
                            // All four boxes must be checked here; any three keep their individual
                            // codes, e.g. email, sms and pulse give "E,S,P".
                            if (activity.findViewById<CheckBox>(ViewIds.emailField).isChecked &&
                                activity.findViewById<CheckBox>(ViewIds.smsField).isChecked &&
                                activity.findViewById<CheckBox>(ViewIds.pulseField).isChecked &&
                                activity.findViewById<CheckBox>(ViewIds.pushField).isChecked) {

                                selectedNotificationsList.clear()
                                selectedNotificationsList.add("B")
                                ESSNotificationDetailsActivity.setEmailNotification(activity, activity.getString(R.string.R_1000000002326))
                                ESSNotificationDetailsActivity.setSmsNotification(activity, activity.getString(R.string.R_1000000002326))
                                ESSNotificationDetailsActivity.setPulseNotification(activity, activity.getString(R.string.R_1000000002326))
                                ESSNotificationDetailsActivity.setPushNotification(activity, activity.getString(R.string.R_1000000002326))
                            }
                        } else {
                            // Only email and sms are compared here, so email, sms and push checked
                            // together also becomes just "B", and the "M" code is cleared from the
                            // list.
                            if (activity.findViewById<CheckBox>(ViewIds.emailField).isChecked &&
                                activity.findViewById<CheckBox>(ViewIds.smsField).isChecked) {
                                selectedNotificationsList.clear()
                                selectedNotificationsList.add("B")
                                ESSNotificationDetailsActivity.setEmailNotification(activity, activity.getString(R.string.R_1000000002326))
                                ESSNotificationDetailsActivity.setSmsNotification(activity, activity.getString(R.string.R_1000000002326))
                            }
                        }

                        // With no box checked the list is empty and the joined value carries no
                        // codes.
                        ESSNotificationDetailsActivity.invokeFetchNotificationSettings(activity, selectedNotificationsList
                                .joinToString(separator = ","))
                    }
                    // Results 1 and 2 each show their own error string and send nothing; any other
                    // result is silently ignored.
                    1 -> activity.showMessage(false, activity.getString(R.string.R_1000000002224))
                    2 -> activity.showMessage(false, activity.getString(R.string.R_1000000002225))
                }
            }

        }
    }

}
