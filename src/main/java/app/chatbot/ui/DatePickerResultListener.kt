/*
 * Handles a confirmed single-date pick in the chat date picker activity. It formats the picked
 * date into the shared selected option's start date, using the start of the week for "W" pickers.
 * It then fills that option's message template and returns the option to the caller as a
 * serialized "SELECTED_OPTION" extra before finishing the activity. The selected option is a
 * shared companion value that is read and changed in place throughout.
 */
package app.chatbot.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.calendar.ui.AppUtils
import app.calendar.ui.DatePatterns
import app.timecard.ui.DateUtils
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.valmeza.android.rws.ess.chatbot.ESSChatDatePickerActivity
import com.reflexisinc.reflexisess43.R
import java.util.Calendar

class DatePickerResultListener<S>(private val activity: ESSChatDatePickerActivity, private val picker: MaterialDatePicker<S>) : MaterialPickerOnPositiveButtonClickListener<S> {
    override fun onPositiveButtonClick(selection: S) {
        val calendar = Calendar.getInstance()
        // This reads picker.selection and ignores the selection parameter. The picker must be a
        // single-date picker whose selection is a Long in milliseconds; a null value throws at the
        // !!, and any other type fails the cast.
        calendar.timeInMillis = picker.selection!! as kotlin.Long
        val pickedDate = calendar.time

        // Week pickers use the first day of the picked week
        ESSChatDatePickerActivity.Companion.selectedOption().startDate = DateUtils.formatDate(
                if (ESSChatDatePickerActivity.Companion.selectedOption().pickerType.equals("W")) DateUtils.startOfWeek(calendar.time) else pickedDate,
                DatePatterns.ACCESSOR.slashDayMonthYear)
        // Each branch fills the template differently and depends on the option's display text. The
        // first two branches also change pickerType, so the returned option carries a different
        // code from the one that opened the picker.
        var sendMessage: String
        if (ESSChatDatePickerActivity.Companion.selectedOption().displayMessage == activity.getString(R.string.R_1000000003206)) {
            sendMessage = AppUtils.formatTemplate(
                    ESSChatDatePickerActivity.Companion.selectedOption().sendMessageText,
                    "{0}", ESSChatDatePickerActivity.Companion.selectedOption().startDate)
            ESSChatDatePickerActivity.Companion.selectedOption().pickerType = "REASON"
        } else if (ESSChatDatePickerActivity.Companion.selectedOption().displayMessage == activity.getString(R.string.R_1000000003208)) {
            sendMessage = AppUtils.formatTemplate(
                    ESSChatDatePickerActivity.Companion.selectedOption().sendMessageText,
                    "{0}", ESSChatDatePickerActivity.Companion.selectedOption().startDate, "{1}", "{2}")
            ESSChatDatePickerActivity.Companion.selectedOption().pickerType = "T"
        } else {
            sendMessage = AppUtils.formatTemplate(
                    ESSChatDatePickerActivity.Companion.selectedOption().sendMessageText,
                    ESSChatDatePickerActivity.Companion.selectedOption().startDate)
        }
        // The filled message overwrites the template text, so the option comes back ready to send
        // rather than holding its placeholders.
        ESSChatDatePickerActivity.Companion.selectedOption().sendMessageText = sendMessage
        val intent = Intent()
        val bundle = Bundle()
        bundle.putSerializable("SELECTED_OPTION", ESSChatDatePickerActivity.Companion.selectedOption())
        intent.putExtras(bundle)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
