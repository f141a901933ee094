/*
 * Routes clicks on the add-break screen to its activity by view id, and ignores ids it has no
 * branch for. Cancel closes the screen, submit calls submitBreak, and the reason field opens the
 * confirm dialog. Each date or time field opens a picker, passing a title string, the field's
 * current text and the field itself. The last boolean differs by branch: end date passes true,
 * start date false, start time true and end time false.
 */
package app.timecard.ui

import android.view.View
import android.widget.EditText
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.ESSTcAddBreakActivity
import com.reflexisinc.reflexisess43.R

class BreakActivityClickListener(private val activity: ESSTcAddBreakActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tcBreakCancelTv -> activity.finish()
            R.id.tcBreakSubmitTv -> activity.submitBreak()
            R.id.tcBreakEndDateEdt -> {
                val title = activity.getString(R.string.R_1000000002525)
                // The text is read before the picker opens, so the picker receives whatever the
                // field shows now; the variable holds text, not a tag.
                val breakEndDateTag = activity.findViewById<EditText>(ViewIds.tcBreakEndDateEdt).text.toString()
                val breakEndDateEdit = activity.findViewById<EditText>(ViewIds.tcBreakEndDateEdt)

                activity.showDatePicker(title, breakEndDateTag, breakEndDateEdit,
                        true)
            }
            R.id.tcBreakEndTimeEdt -> {
                val title = activity.getString(R.string.R_1000000002517)
                // Although named for a date, this holds the end-time field's current text.
                val breakEndDateTag = activity.findViewById<EditText>(ViewIds.tcBreakEndTimeEdt).text.toString()
                val breakEndTimeEdit = activity.findViewById<EditText>(ViewIds.tcBreakEndTimeEdt)

                activity.showTimePicker(title, breakEndDateTag, breakEndTimeEdit,
                        false)
            }
            R.id.tcBreakReasonEdt -> activity.showConfirmDialog()
            R.id.tcBreakStartDateEdt -> {
                val title = activity.getString(R.string.R_1000000002532)
                val breakStartDateTag = activity.findViewById<EditText>(ViewIds.tcBreakStartDateEdt).text.toString()
                val breakStartDateEdit = activity.findViewById<EditText>(ViewIds.tcBreakStartDateEdt)

                activity.showDatePicker(title, breakStartDateTag, breakStartDateEdit,
                        false)
            }
            R.id.tcBreakStartTimeEdt -> {
                val title = activity.getString(R.string.R_1000000002518)
                val breakStartDateTag = activity.findViewById<EditText>(ViewIds.tcBreakStartTimeEdt).text.toString()
                val breakStartTimeEdit = activity.findViewById<EditText>(ViewIds.tcBreakStartTimeEdt)

                activity.showTimePicker(title, breakStartDateTag, breakStartTimeEdit,
                        true)
            }
        }
    }
}
