/*
 * onCreate copies the five channel texts from the extras into fields and ticks each box whose text
 * equals the localised "yes" string. It then loads the cached mute settings into the switch and
 * the two time fields, and only after that attaches the listeners. The companion's invoke, get and
 * set functions give code outside the class access to the private methods and the five text
 * fields. toggleMuteTime rewrites muteNotification whenever it runs, so that text always tracks
 * the switch and the time fields. A save validates the times, sends the channel codes, and stores
 * the mute hours under the key that onCreate reads.
 */
package com.valmeza.android.rws.ess.profile

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.cache.GlobalPreferences
import app.calendar.ui.AppUtils
import app.calendar.ui.DatePatterns
import app.datepicker.TimePickerDialog2
import app.ess.api.ProfileApi
import app.ess.base.BaseActivity
import app.ess.contact.BackClickListener
import app.ess.contact.MuteCheckChangeListener
import app.ess.contact.MuteFromDialogListener
import app.ess.contact.MuteFromPickerListener
import app.ess.contact.MuteToDialogListener
import app.ess.contact.MuteToPickerListener
import app.ess.contact.NotificationDetailsClickListener
import app.ess.contact.NotificationMuteObjectType
import app.ess.contact.NotificationUpdateCallback
import app.log.AppLogger
import app.network.ApiClient
import app.ui.ids.ViewIds
import app.util.StringUtils
import app.util.time.TimeFormatter
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.model.ESSNotificationMuteObject

/**
 * Chooses the notification channels (email, SMS, MyWork/pulse, push) and the hours during which
 * push messages are muted. The extras EMAIL_/SMS_/PULSE_/PUSH_/MUTE_NOTIFICATION hold the texts
 * the profile shows; after saving they go back with result 7777.
 */
class ESSNotificationDetailsActivity : BaseActivity() {

    /**
     * Each field holds one channel's text as the profile shows it. The starting "" leaves a box
     * unticked when its extra is missing.
     */
    private var emailNotification = ""
    private var smsNotification = ""
    private var pulseNotification = ""
    private var pushNotification = ""
    private var muteNotification = ""

    /**
     * One instance serves both time fields and both buttons.
     */
    private val clickListener = NotificationDetailsClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_details)
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(BackClickListener(this))
        emailNotification = intent.getStringExtra("EMAIL_NOTIFICATION") ?: ""
        smsNotification = intent.getStringExtra("SMS_NOTIFICATION") ?: ""
        pulseNotification = intent.getStringExtra("PULSE_NOTIFICATION") ?: ""
        pushNotification = intent.getStringExtra("PUSH_NOTIFICATION") ?: ""
        muteNotification = intent.getStringExtra("MUTE_NOTIFICATION") ?: ""
        // The comparison is exact and case sensitive, so any other text, including "", leaves the
        // box unticked.
        val yes = getString(R.string.R_1000000002326)
        findViewById<CheckBox>(ViewIds.emailField).isChecked = emailNotification == yes
        findViewById<CheckBox>(ViewIds.smsField).isChecked = smsNotification == yes
        findViewById<CheckBox>(ViewIds.pulseField).isChecked = pulseNotification == yes
        findViewById<CheckBox>(ViewIds.pushField).isChecked = pushNotification == yes
        // The MyWork channel is offered only where the profile shows it.
        findViewById<CheckBox>(ViewIds.pulseField).visibility =
            if (AppUtils.isAppVersionSupported(this)) View.VISIBLE else View.GONE

        // Gives null when nothing has been saved yet. The time fields then stay empty and the
        // switch stays off.
        val muteObject = GlobalPreferences.getInstance().getObject<Any>(NotificationMuteObjectType().type, "MUTE_PUSH_NOTIFICATION_CONFIG") as ESSNotificationMuteObject?
        if (muteObject != null) {
            // The stored minute values are formatted with the same timeOnly pattern that
            // saveMuteSettings parses with, so saved times show in the form they were entered.
            findViewById<EditText>(ViewIds.muteFromNotifTextField).setText(TimeFormatter.format(muteObject.muteStartTime, DatePatterns.ACCESSOR.timeOnly))
            findViewById<EditText>(ViewIds.muteToNotifTextField).setText(TimeFormatter.format(muteObject.muteEndTime, DatePatterns.ACCESSOR.timeOnly))
        }
        // The switch is set before its listener is attached, so this does not fire
        // MuteCheckChangeListener. That is why toggleMuteTime is called directly next.
        findViewById<CompoundButton>(ViewIds.muteField).isChecked = muteObject?.isNotificationMuted ?: false
        // Besides setting visibility, this replaces the MUTE_NOTIFICATION extra with text built
        // from the fields: for example "22:00 - 06:00" when muting is on, or "" when it is off.
        toggleMuteTime()
        findViewById<CompoundButton>(ViewIds.muteField).setOnCheckedChangeListener(MuteCheckChangeListener(this))
        findViewById<EditText>(ViewIds.muteFromNotifTextField).setOnClickListener(clickListener)
        findViewById<EditText>(ViewIds.muteToNotifTextField).setOnClickListener(clickListener)
        findViewById<TextView>(ViewIds.tvNotificationsSave).setOnClickListener(clickListener)
        findViewById<TextView>(ViewIds.tvNotificationsCancel).setOnClickListener(clickListener)
    }

    /**
     * Shows the two mute times while muting is on; the mute text sent back follows the switch.
     */
    private fun toggleMuteTime() {
        // Reads the switch rather than taking a parameter, so it gives the right result however
        // the switch was changed.
        val muted = findViewById<CompoundButton>(ViewIds.muteField).isChecked
        val visibility = if (muted) View.VISIBLE else View.GONE
        findViewById<EditText>(ViewIds.muteFromNotifTextField).visibility = visibility
        findViewById<EditText>(ViewIds.muteToNotifTextField).visibility = visibility
        // If muting is on and both fields are empty, the text becomes " - ".
        muteNotification = if (muted) {
            findViewById<EditText>(ViewIds.muteFromNotifTextField).text.toString() + " - " +
                    findViewById<EditText>(ViewIds.muteToNotifTextField).text.toString()
        } else ""
    }

    private fun showTimePicker(field: Int, fromPicker: Boolean) {
        try {
            val dialog = TimePickerDialog2(this)
            dialog.titleText = getString(R.string.R_1000000002133)
            // Only a pattern that is exactly "HH:mm" gives a 24-hour picker. Every other pattern
            // gets a 12-hour one.
            dialog.use24Hour = DatePatterns.ACCESSOR.timeOnly == "HH:mm"
            val current = findViewById<EditText>(field).text.toString()
            // An empty field leaves the dialog at its own default time.
            if (current.isNotEmpty()) {
                dialog.setTime(current)
            }
            dialog.okText = getString(R.string.R_1000000002070)
            // Each field gets its own pair of listeners, so a picked time goes back to the field
            // that opened the dialog.
            if (fromPicker) {
                dialog.timeSelectedListener = MuteFromDialogListener(this)
                dialog.listener = MuteFromPickerListener(this, dialog)
            } else {
                dialog.timeSelectedListener = MuteToDialogListener(this)
                dialog.listener = MuteToPickerListener(this, dialog)
            }
            dialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * 0 when the mute hours can be saved, 1 when muting is on and a time is missing, 2 when the
     * start and end times are the same.
     */
    private fun getMuteValidation(): Int {
        // With the switch off, any times, empty ones included, pass, so stale times never block
        // saving.
        if (!findViewById<CompoundButton>(ViewIds.muteField).isChecked) return 0
        val from = findViewById<EditText>(ViewIds.muteFromNotifTextField).text.toString()
        val to = findViewById<EditText>(ViewIds.muteToNotifTextField).text.toString()
        // Emptiness is tested first, so two empty fields give 1, not 2.
        if (from.isEmpty() || to.isEmpty()) return 1
        // The texts are compared as strings: "09:00" and "09:00" give 2.
        if (from == to) return 2
        return 0
    }

    /**
     * Sends the channel codes ("E,S,P,M" or "B"); NotificationUpdateCallback confirms, saves the
     * mute hours and returns the texts.
     */
    private fun fetchNotificationSettings(preference: String) {
        try {
            startProgressBar()
            // The preference string is sent unchanged. The reply is handled later by
            // NotificationUpdateCallback.
            ApiClient.createService(ProfileApi::class.java).updateNotificationPreference(preference)
                .enqueue(NotificationUpdateCallback(this, this))
        } catch (e: Exception) {
            // Reached only if creating or enqueuing the call throws. The bar is stopped because no
            // reply will come to stop it.
            stopProgressBar()
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Keeps the mute hours, as minutes after midnight, where PushNotificationHandler reads them.
     */
    private fun saveMuteSettings() {
        // A new object replaces the whole cached entry. Both times are parsed even when the switch
        // is off.
        val muteObject = ESSNotificationMuteObject()
        muteObject.isNotificationMuted = findViewById<CompoundButton>(ViewIds.muteField).isChecked
        muteObject.muteStartTime = TimeFormatter.parseMinutes(findViewById<EditText>(ViewIds.muteFromNotifTextField).text.toString(), DatePatterns.ACCESSOR.timeOnly)
        muteObject.muteEndTime = TimeFormatter.parseMinutes(findViewById<EditText>(ViewIds.muteToNotifTextField).text.toString(), DatePatterns.ACCESSOR.timeOnly)
        // This is the same key onCreate reads, so the next opening of the screen shows these
        // values.
        GlobalPreferences.getInstance().putObject(NotificationMuteObjectType().type, "MUTE_PUSH_NOTIFICATION_CONFIG", muteObject)
    }

    companion object {
        @JvmField
        val TAG: String = StringUtils.buildTag(ESSNotificationDetailsActivity::class.java, StringUtils.newBuilder("$"), "$")

        /**
         * These functions expose the private methods one to one, without adding any logic.
         */
        fun invokeToggleMuteTime(activity: ESSNotificationDetailsActivity) = activity.toggleMuteTime()

        fun invokeShowMuteFromPicker(activity: ESSNotificationDetailsActivity) =
            activity.showTimePicker(ViewIds.muteFromNotifTextField, true)

        fun invokeShowMuteToPicker(activity: ESSNotificationDetailsActivity) =
            activity.showTimePicker(ViewIds.muteToNotifTextField, false)

        fun invokeGetMuteValidation(activity: ESSNotificationDetailsActivity): Int = activity.getMuteValidation()

        fun invokeFetchNotificationSettings(activity: ESSNotificationDetailsActivity, preference: String) =
            activity.fetchNotificationSettings(preference)

        fun invokeSaveMuteSettings(activity: ESSNotificationDetailsActivity) = activity.saveMuteSettings()

        /**
         * These getters and setters let outside code read and change the texts that go back to the
         * profile.
         */
        fun setEmailNotification(activity: ESSNotificationDetailsActivity, value: String) {
            activity.emailNotification = value
        }

        fun getEmailNotification(activity: ESSNotificationDetailsActivity): String = activity.emailNotification

        fun setSmsNotification(activity: ESSNotificationDetailsActivity, value: String) {
            activity.smsNotification = value
        }

        fun getSmsNotification(activity: ESSNotificationDetailsActivity): String = activity.smsNotification

        fun setPulseNotification(activity: ESSNotificationDetailsActivity, value: String) {
            activity.pulseNotification = value
        }

        fun getPulseNotification(activity: ESSNotificationDetailsActivity): String = activity.pulseNotification

        fun setPushNotification(activity: ESSNotificationDetailsActivity, value: String) {
            activity.pushNotification = value
        }

        fun getPushNotification(activity: ESSNotificationDetailsActivity): String = activity.pushNotification

        fun setMuteNotification(activity: ESSNotificationDetailsActivity, value: String) {
            activity.muteNotification = value
        }

        fun getMuteNotification(activity: ESSNotificationDetailsActivity): String = activity.muteNotification
    }
}
