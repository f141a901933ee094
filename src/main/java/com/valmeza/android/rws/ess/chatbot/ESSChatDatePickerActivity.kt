/*
 * Hosts a Material single-date or date-range picker for one chat button request. onCreate copies
 * the ChatButton from the intent into the companion's shared chatData. It then builds a
 * single-date picker for pickerType "W" or "D" and a range picker for "R"; any other type shows no
 * picker. Each picker gets result, cancel and dismiss listeners bound to this activity, with 0 for
 * the single-date path and 1 for the range path. After recreation, the picker the fragment manager
 * kept is reused rather than shown again.
 */
package com.valmeza.android.rws.ess.chatbot

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.ess.base.BaseActivity
import app.chat.model.ChatButton
import app.chatbot.ui.DatePickerResultListener
import app.chatbot.ui.DateRangePickerResultListener
import app.ui.common.ThemeManager

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.reflexisinc.reflexisess43.R

import java.text.SimpleDateFormat
import java.util.Calendar

import unnamed.ChatDatePickerCancelListener
import unnamed.DatePickerDismissListener

class ESSChatDatePickerActivity : BaseActivity() {

    companion object {
        /**
         * The name wrapped in dollar signs is the fragment tag passed to show and searched for in
         * restoredPicker, so both uses must agree.
         */
        private val TAG = "\$" + ESSChatDatePickerActivity::class.java.simpleName + "\$"
        /**
         * Shared by every instance and kept after the activity finishes. It starts as an empty
         * button and is replaced only when a launch carries the "chatData" extra.
         */
        internal var chatData = ChatButton("", "", false, "", false, "", "", "")

        /**
         * Returns whatever chatData holds at call time: the last request read in onCreate, or the
         * empty starting button.
         */
        fun selectedOption(): ChatButton = chatData

        fun getSelectedOption(): ChatButton = chatData

        /** A cancelled pick returns an option with nothing to send, so the chat shows its first options. */
        fun getDefaultOption(): ChatButton = ChatButton("", "", false, "", false, "", "", "")

        /**
         * Static entry point that forwards to the instance formatDate of the given activity.
         */
        fun formatDateForActivity(activity: ESSChatDatePickerActivity, dateInMillis: Long, dateFormat: String): String =
            activity.formatDate(dateInMillis, dateFormat)

        /**
         * The extra key must match the "chatData" key that onCreate reads with getSerializable.
         */
        fun createIntent(
            context: Context,
            requestData: ChatButton
        ): Intent {
            val intent = Intent(context, ESSChatDatePickerActivity::class.java)
            intent.putExtra("chatData", requestData)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme chosen on the theme screen, as the landing sets it: MaterialDatePicker needs a
        // MaterialComponents theme.
        setTheme(ThemeManager.getSelectedThemeStyle(this))
        // super.onCreate runs after setTheme so the theme is already set when the activity and the
        // picker are created.
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_transparent)



        // Without the extra, chatData keeps the previous request and the picker type comes from
        // it.
        if (this.intent?.extras?.getSerializable("chatData") != null) {
            chatData = intent!!.extras!!.getSerializable("chatData") as ChatButton
        }

        if (chatData.pickerType == "W" || chatData.pickerType=="D") {
            val builder = MaterialDatePicker.Builder.datePicker()
            builder.setTitleText(chatData.displayMessage)
            val calendar = Calendar.getInstance()
            // Preselects the current moment, so the picker opens on today.
            builder.setSelection(calendar.timeInMillis)
            // The builder only fixes the type parameter S; after a configuration change this
            // returns the dialog the fragment manager restored.
            val restored = restoredPicker(builder)
            val datePicker = restored ?: builder.build()
            // Listeners are attached to a restored picker too, because each onCreate makes new
            // listener objects bound to the new activity instance.
            datePicker.addOnPositiveButtonClickListener(
                DatePickerResultListener(
                    this,
                    datePicker
                )
            )
            datePicker.addOnCancelListener(ChatDatePickerCancelListener(0, this, datePicker))
            datePicker.addOnDismissListener(DatePickerDismissListener(0, this))
            // A restored picker is already in the fragment manager, so it is shown only when it
            // was just built.
            if (restored == null) datePicker.show(supportFragmentManager, TAG)
        }else if (chatData.pickerType=="R") {
            val builder = MaterialDatePicker.Builder.dateRangePicker()
            // Constraints from an unconfigured builder, so only the library defaults limit the
            // range.
            builder.setCalendarConstraints(CalendarConstraints.Builder().build())
            val restored = restoredPicker(builder)
            val datePicker = restored ?: builder.build()
            datePicker.addOnPositiveButtonClickListener(
                DateRangePickerResultListener(
                    this,
                    datePicker
                )
            )
            datePicker.addOnDismissListener(DatePickerDismissListener(1, this))
            datePicker.addOnCancelListener(ChatDatePickerCancelListener(1, this, datePicker))
            if (restored == null) datePicker.show(supportFragmentManager, TAG)
        }
    }

    /**
     * Uses the default locale and time zone, so the same millis can give a different day on
     * devices in different zones. An invalid pattern makes SimpleDateFormat throw
     * IllegalArgumentException.
     */
    fun formatDate(dateinmillisec: Long, dateformat: String): String {
        val sdf = SimpleDateFormat(dateformat)
        val cal = Calendar.getInstance()
        cal.timeInMillis = dateinmillisec
        return sdf.format(cal.time)
    }

    /** The picker the fragment manager brought back after recreation, if any. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    private fun <S> restoredPicker(builder: MaterialDatePicker.Builder<S>): MaterialDatePicker<S>? =
        supportFragmentManager.findFragmentByTag(TAG) as? MaterialDatePicker<S>




}
