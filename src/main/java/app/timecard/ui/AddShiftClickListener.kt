/*
 * Routes every click on the add-shift screen by view id. Date and time fields open pickers that
 * start from the field's current text and write back into that same field. Department, location,
 * activity and reason fields open their search pickers, and the submit and cancel buttons end the
 * flow.
 */
package app.timecard.ui

import android.view.View
import android.widget.EditText
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.ESSTcAddShiftActivity
import com.reflexisinc.reflexisess43.R

class AddShiftClickListener(private val activity: ESSTcAddShiftActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A null view or an unlisted id matches no branch, so the click is ignored.
        when (view?.id) {
            R.id.tcStartDateEdt -> {
                // The last argument is false for the start date and true for the end date; the
                // time fields use the opposite order.
                activity.showDatePicker(activity.getString(R.string.R_1000000002141),
                    activity.findViewById<EditText>(ViewIds.tcStartDateEdt).text.toString(),
                    activity.findViewById<EditText>(ViewIds.tcStartDateEdt), false
                )
            }
            R.id.tcEndDateEdt -> {
                activity.showDatePicker(activity.getString(R.string.R_1000000002142),
                    activity.findViewById<EditText>(ViewIds.tcEndDateEdt).text.toString(),
                    activity.findViewById<EditText>(ViewIds.tcEndDateEdt), true
                )
            }
            R.id.tcStartTimeEdt -> {
                activity.showTimePicker(activity.getString(R.string.R_1000000002148),
                    activity.findViewById<EditText>(ViewIds.tcStartTimeEdt).text.toString(),
                    activity.findViewById<EditText>(ViewIds.tcStartTimeEdt), true
                )
            }
            R.id.tcEndTimeEdt -> {
                activity.showTimePicker(activity.getString(R.string.R_1000000002149),
                    activity.findViewById<EditText>(ViewIds.tcEndTimeEdt).text.toString(),
                    activity.findViewById<EditText>(ViewIds.tcEndTimeEdt), false
                )
            }
            R.id.tcDeptEdt -> {
                activity.showDepartmentPicker()
            }
            R.id.tcLocationEdt -> {
                activity.showLocationPicker()
            }
            R.id.tcActivityEdt -> {
                activity.showActivityCodePicker()
            }
            R.id.tcReasonEdt -> {
                activity.showReasonPicker()
            }
            R.id.tcSubmitShiftTv -> {
                // The shift is submitted only when validation passes; on failure nothing else is
                // done here.
                if(activity.validateInputs()) {
                    activity.submitShift()
                }
            }
            R.id.tcCancelShiftTv -> {
                // Closes the screen without submitting.
                activity.finish()
            }
        }
    }
}
