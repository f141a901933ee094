/*
 * Converts the picked time to minutes since midnight (14:30 gives 870) and formats it. It stores
 * AppUtils.formatTemplate's result for the "{0}" marker as the selected option's text, then shows
 * the reason options.
 */
package app.chatbot.ui

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.calendar.ui.AppUtils
import app.calendar.ui.DatePatterns
import app.util.time.TimeFormatter

/**
 * End time of a partial request: fills the "{1}" slot the start time left (TimeSelectionListener)
 * and then offers the leave types for the remaining "{0}" slot.
 */
class TimeSetListener(private val chatFragment: ChatbotFragment) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        val timings = TimeFormatter.format(hourOfDay * 60 + minute, DatePatterns.ACCESSOR.timeOnly)
        // selectedOption() must be non-null here, or !! throws.
        ChatbotFragment.selectedOption()!!.sendMessageText = AppUtils.formatTemplate(
                ChatbotFragment.selectedOption()!!.sendMessageText, "{0}", timings)
        chatFragment.showReasonOptions()
    }
}
