/*
 * Handles a confirmed date range in the chat date picker activity. It formats the range's two ends
 * into the shared selected option's start and end dates, then fills the option's message template.
 * It returns the option to the caller as a serialized "SELECTED_OPTION" extra and finishes the
 * activity, with the same result contract as the single-date listener.
 */
package app.chatbot.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.util.Pair
import app.calendar.ui.AppUtils
import app.calendar.ui.DatePatterns
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.valmeza.android.rws.ess.chatbot.ESSChatDatePickerActivity
import com.reflexisinc.reflexisess43.R

class DateRangePickerResultListener<S>(
        private val activity: ESSChatDatePickerActivity,
        private val picker: MaterialDatePicker<S>)
    : MaterialPickerOnPositiveButtonClickListener<S> {
    override fun onPositiveButtonClick(selection: S) {
        // The picker must be a range picker whose selection is a Pair of millisecond Longs. A null
        // selection, or a null first or second value, throws at the !! operators, and both ends
        // are formatted with the day/month/year slash pattern.
        ESSChatDatePickerActivity.Companion.selectedOption().startDate = ESSChatDatePickerActivity.Companion.formatDateForActivity(activity, (picker.selection!! as Pair<Long?, Long?>).first!!, DatePatterns.ACCESSOR.slashDayMonthYear)
        ESSChatDatePickerActivity.Companion.selectedOption().endDate = ESSChatDatePickerActivity.Companion.formatDateForActivity(activity, (picker.selection!! as Pair<Long?, Long?>).second!!, DatePatterns.ACCESSOR.slashDayMonthYear)
        var sendMessage: String
        // Options whose display text matches this resource also pass "{0}" to formatTemplate, and
        // their pickerType is switched to "REASON". Every other option receives just the two
        // dates.
        if (ESSChatDatePickerActivity.Companion.selectedOption().displayMessage == activity.getString(R.string.R_1000000003207)) {
            sendMessage = AppUtils.formatTemplate(
                    ESSChatDatePickerActivity.Companion.selectedOption().sendMessageText,
                    "{0}",
                    ESSChatDatePickerActivity.Companion.selectedOption().startDate,
                    ESSChatDatePickerActivity.Companion.selectedOption().endDate)
            ESSChatDatePickerActivity.Companion.selectedOption().pickerType = "REASON"
        } else {
            sendMessage = AppUtils.formatTemplate(
                    ESSChatDatePickerActivity.Companion.selectedOption().sendMessageText,
                    ESSChatDatePickerActivity.Companion.selectedOption().startDate,
                    ESSChatDatePickerActivity.Companion.selectedOption().endDate)
        }
        ESSChatDatePickerActivity.Companion.selectedOption().sendMessageText = sendMessage
        val intent = Intent()
        val bundle = Bundle()
        // The option is serialized into the result bundle, so the caller receives a copy, not the
        // shared companion instance.
        bundle.putSerializable("SELECTED_OPTION", ESSChatDatePickerActivity.Companion.selectedOption())
        intent.putExtras(bundle)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
