/*
 * Puts the time chosen in a time picker into the fragment's selected option's message template and
 * then shows the fragment's time picker again. The !! throws if no option is selected.
 */
package app.chatbot.ui

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.calendar.ui.AppUtils
import app.calendar.ui.DatePatterns
import app.util.time.TimeFormatter

class TimeSelectionListener(
        private val chatFragment: ChatbotFragment) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        // The hour and minute are turned into minutes since midnight before formatting, so 14:30
        // becomes 14 × 60 + 30 = 870.
        val timings = TimeFormatter.format(hourOfDay * 60 + minute, DatePatterns.ACCESSOR.timeOnly)
        ChatbotFragment.selectedOption()!!.sendMessageText = AppUtils.formatTemplate(
                ChatbotFragment.selectedOption()!!.sendMessageText, "{0}", timings, "{1}")
        ChatbotFragment.showTimePickerStatic(chatFragment)
    }
}
