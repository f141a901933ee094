/*
 * Routes clicks on the partial day-off form of an ESSAddDayOfActivity to the matching picker or
 * dialog, chosen by view id. Date fields open a DatePickerDialog that uses the same slash
 * day-month-year pattern for input and output, is seeded from the start-date field, and hands its
 * results to listener objects built on this click listener. Time and note fields delegate to
 * static helpers on the activity. Two branches first read the day-off type field and act
 * differently when it is empty.
 */
package app.ess.request.ui

import android.view.View
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity
import com.reflexisinc.reflexisess43.R
import app.calendar.ui.DatePatterns.ACCESSOR

class AddDayOfClickListener(val activity: ESSAddDayOfActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        when (view.id) {
            R.id.partialDayOffTypeEdt -> {
                val dayOffType = activity.findViewById<RfxEditText>(ViewIds.partialDayOffTypeEdt).text
                // Null text fails this check, so a null or empty type shows the message dialog
                // instead of the reason-code picker.
                if (dayOffType?.isNotEmpty() == true) {
                    ReasonCodePickerDialog(activity, "TO", ReasonCodeSelectedListener(this)).show()
                } else ESSAddDayOfActivity.callShowMessageDialog(activity, "TO", true)
            }
            R.id.partialStartDateEdt -> {
                val dialog = DatePickerDialog(activity)
                dialog.dialogTitle = activity.getString(R.string.R_1000000002147)
                dialog.inputFormat = ACCESSOR.slashDayMonthYear
                dialog.outputFormat = ACCESSOR.slashDayMonthYear
                // The picker starts from the current start-date text, which is parsed with the
                // input format set just above, so the field is expected to hold that same pattern.
                dialog.setDate(activity.findViewById<RfxEditText>(ViewIds.partialStartDateEdt).text.toString())
                dialog.okText = activity.getString(R.string.R_1000000002151)
                dialog.isMandatory = true
                // Arrow controls appear only when the SHOW_DEV_FEATURES product feature is exactly
                // "Y"; any other value hides them.
                dialog.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
                // OK goes to StartDatePickedListener, and the date-select listener also receives
                // the dialog itself.
                dialog.okListener = StartDatePickedListener(this)
                dialog.dateSelectListener = PartialDateStringListener(this, dialog)
                dialog.show()
            }
            R.id.partialEndTimeEdt -> {
                ESSAddDayOfActivity.callShowEndTimePicker(activity, activity.getString(R.string.R_1000000002149))
            }
            R.id.partialStartTimeEdt -> {
                ESSAddDayOfActivity.callShowStartTimePicker(activity, activity.getString(R.string.R_1000000002148))
            }
            R.id.partialNotesEdt -> {
                ESSAddDayOfActivity.callShowReasonPicker(activity, activity.findViewById(ViewIds.partialNotesEdt))
            }
            R.id.partialApprovalDueByEdt -> {
                var dayOffType = activity.findViewById<RfxEditText>(ViewIds.partialDayOffTypeEdt).text
                // Here only non-null empty text opens the confirm dialog; null text falls through
                // to the date picker, which is the reverse of how the type branch treats null.
                if (dayOffType?.isEmpty() == true) {
                    ESSAddDayOfActivity.callShowConfirmDialog(activity, true)
                } else{
                    val dialog = DatePickerDialog(activity)
                    dialog.dialogTitle = activity.getString(R.string.R_1000000002144)
                    dialog.inputFormat = ACCESSOR.slashDayMonthYear
                    dialog.outputFormat = ACCESSOR.slashDayMonthYear
                    // The approval-due picker is seeded from the start-date field, not from its
                    // own field.
                    dialog.setDate(activity.findViewById<RfxEditText>(ViewIds.partialStartDateEdt).text.toString())
                    dialog.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
                    // Only the OK label depends on whether comment editing is allowed; the OK,
                    // select and skip callbacks are the same in both cases.
                    if (ESSAddDayOfActivity.isAllowTimeOffCommentsEdit(activity)) {
                        dialog.okText = activity.getString(R.string.R_1000000002151)
                    } else {
                        dialog.okText = activity.getString(R.string.R_1000000002070)
                    }
                    dialog.okListener = PartialApprovalDateDialogListener(this)
                    dialog.dateSelectListener = PartialApprovalDateCallback(this)
                    // Only this picker gets a skip listener; the start-date picker has none.
                    dialog.skipListener = PartialNotesDialogListener(this)
                    dialog.show()
                }
            }
        }
    }
}
