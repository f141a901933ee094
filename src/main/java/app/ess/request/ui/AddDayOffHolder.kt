/*
 * Routes clicks on the add-day-off screen to the right action: date pickers for the start and
 * approval-due dates, the reason-code picker, the holiday-hours screen, cancel, and
 * validate-then-submit or update. It keeps no state of its own. Field values are read fresh from
 * the activity's views on each click, and request data comes from ESSAddDayOfActivity getters and
 * static helpers. Helper listeners such as DayOffReasonListener receive this holder and write
 * results back through its public activity.
 */
package app.ess.request.ui

import android.content.Intent
import android.view.View
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity
import com.valmeza.android.rws.ess.request.ESSHolidayHoursActivity
import com.reflexisinc.reflexisess43.R
import app.ui.ids.ViewIds
import app.datepicker.DatePickerDialog
import app.dialog.TimedDialog
import app.calendar.ui.DatePatterns
import unnamed.DismissDialogListener

/**
 * The activity is public so that listener classes built with this holder can reach the same views
 * and static helpers.
 */
class AddDayOffHolder(val activity: ESSAddDayOfActivity) : View.OnClickListener {

    /**
     * Dispatches on the clicked view's id. Ids not listed here are ignored.
     */
    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.approvalDueByEdt -> {
                // Clears any error still shown on the reason field before anything else, so a
                // stale error does not remain once the user moves on to the due date.
                if (activity.findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).isErrorEnabled()) {
                    activity.findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).setErrorEnabled(false)
                }
                val reason = activity.findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).text
                // An empty reason field shows the confirm dialog and returns before any date
                // picker is built. A null text is not treated as empty and goes on to the picker.
                if (reason != null && reason.length == 0) {
                    ESSAddDayOfActivity.callShowConfirmDialog(activity, false)
                    return
                }
                val datePicker = DatePickerDialog(activity)
                datePicker.dialogTitle = activity.getString(R.string.R_1000000002267)
                datePicker.skipText = activity.getString(R.string.R_1000000002327)
                datePicker.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
                datePicker.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
                // The picker arrows show only when the feature value is exactly "Y". A null or any
                // other value hides them.
                datePicker.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
                // Only the OK button label depends on whether comments may be edited. The
                // listeners attached below are the same in both cases.
                if (activity.getAllowDayOffCommentsEdit()) {
                    datePicker.okText = activity.getString(R.string.R_1000000002151)
                } else {
                    datePicker.okText = activity.getString(R.string.R_1000000002070)
                }
                // The picker opens on the current start date, not on any approval date already
                // entered, so both date fields share the same input pattern.
                datePicker.setDate(activity.findViewById<RfxEditText>(ViewIds.etStartDate).text.toString())
                // Each picker button gets its own callback object. All of them receive this holder
                // so they can write back into the activity's fields.
                datePicker.skipListener = NoteDialogCallback(this)
                datePicker.okListener = ApprovalDueDateDialogCallback(this)
                datePicker.dateSelectListener = ApprovalDueDateSelectListener(this)
                datePicker.show()
            }
            // A non-empty reason field opens the "DO" reason-code picker, with
            // DayOffReasonListener applying the choice. An empty field shows a message dialog
            // instead.
            R.id.dayOffTypeEdt -> if (activity.findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).text.toString().length > 0) ReasonCodePickerDialog(activity, "DO", DayOffReasonListener(this)).show() else ESSAddDayOfActivity.callShowMessageDialog(activity, "DO", false)
            R.id.endDateEdt -> ESSAddDayOfActivity.callShowEndDateConfirmDialog(activity, false)
            R.id.etStartDate -> {
                val startDatePicker = DatePickerDialog(activity)
                startDatePicker.dialogTitle = activity.getString(R.string.R_1000000002141)
                // The start-date picker is marked mandatory and has no skip text, unlike the
                // approval-due picker above.
                startDatePicker.isMandatory = true
                startDatePicker.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
                startDatePicker.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
                startDatePicker.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
                startDatePicker.setDate(activity.findViewById<RfxEditText>(ViewIds.etStartDate).text.toString())
                startDatePicker.okText = activity.getString(R.string.R_1000000002151)
                startDatePicker.okListener = StartDateSelectedListener(this)
                // The date-select listener also receives the picker instance itself, not just this
                // holder.
                startDatePicker.dateSelectListener = EndDateSelectedListener(this, startDatePicker)
                startDatePicker.show()
            }
            R.id.holidayHoursTv -> {
                // The start date, end date, request context and edit flag are passed as extras for
                // the holiday-hours screen to read.
                val holidayHoursActivity = Intent(activity, ESSHolidayHoursActivity::class.java)
                holidayHoursActivity.putExtra("START_DATE", activity.findViewById<RfxEditText>(ViewIds.etStartDate).text.toString())
                holidayHoursActivity.putExtra("END_DATE", activity.findViewById<RfxEditText>(ViewIds.endDateEdt).text.toString())
                holidayHoursActivity.putExtra("REQUEST_CONTEXT", activity.getRequestContext())
                holidayHoursActivity.putExtra("isRequestEdit", activity.getRequestEditFlag())
                // Available hours are attached only when present. On the first visit the key is
                // absent, and afterwards it carries the JSON the holiday-hours screen sent back.
                if (activity.getAvailableHoursJson() != null) {
                    holidayHoursActivity.putExtra("employeeAvailableHoursDetail", activity.getAvailableHoursJson())
                }
                // HolidayHoursClickListener passes this same value, 2020, to setResult, together
                // with the "employeeAvailableHoursDetail" extra.
                activity.startActivityForResult(holidayHoursActivity, 2020)
            }
            R.id.noteToManagerEdt -> {
                ESSAddDayOfActivity.showReasonPicker(activity, activity.findViewById<RfxEditText>(ViewIds.noteToManagerEdt))
            }
            R.id.tvRequestCancel -> {
                // The status message is set to an empty string before the screen closes.
                ESSAddDayOfActivity.setStatusMessage("")
                activity.finish()
            }
            // Editing an existing request only validates and then updates. The balance and
            // conflict checks below run only for new requests.
            R.id.tvSubmitReqForApproval -> if (activity.getRequestEditFlag()) {
                // "D" takes the day-off validators and the "T" branch takes the partial ones. Any
                // other off type makes the click do nothing.
                if ("D" == activity.getOffType()) {
                    if (ESSAddDayOfActivity.callValidateDayOff(activity)) {
                        ESSAddDayOfActivity.callUpdateDayOff(activity)
                    }
                } else {
                    if ("T" == activity.getOffType()) {
                        if (ESSAddDayOfActivity.callValidatePartial(activity)) {
                            ESSAddDayOfActivity.callUpdatePartial(activity)
                        }
                    }
                }
            } else {
                if ("D" == activity.getOffType()) {
                    if (ESSAddDayOfActivity.callValidateDayOff(activity)) {
                        // Blocks only when BALANCE_VALIDATION is exactly "Y", the first leave
                        // balance has a non-empty tmoffCd, and that balance is at most zero. For
                        // example, 0.0 blocks and 0.5 passes. An absent config or an empty balance
                        // list short-circuits before the !! is reached.
                        if ("Y" == activity.getRequestConfig()?.get("BALANCE_VALIDATION") && !activity.getLeaveBalances()?.getOrNull(0)?.tmoffCd.isNullOrEmpty() && activity.getLeaveBalances()!![0].balance <= 0.0) {
                            val dialog = TimedDialog(activity)
                            dialog.type = 1
                            dialog.title = activity.getString(R.string.R_1000000002125)
                            dialog.message = activity.getString(R.string.R_1000000002595)
                            dialog.rightText = activity.getResources().getString(R.string.R_1000000002070)
                            dialog.rightListener = DismissDialogListener.DISMISS_0
                            dialog.show()
                            // Returning here skips both the conflict check and the submit.
                            return
                        }

                        // When isEditAllowed() is true the request is not submitted, and this
                        // fixed English conflict message is shown instead. Only a false result
                        // reaches the submit call.
                        if (activity.isEditAllowed()) {
                            val errorMessage = TimedDialog(activity)
                            errorMessage.type = 1
                            errorMessage.title = activity.getString(R.string.R_1000000002125)
                            errorMessage.message = "Request cannot be submitted because of conflicts"
                            errorMessage.rightText = activity.getResources().getString(R.string.R_1000000002070)
                            errorMessage.rightListener = DismissDialogListener.DISMISS_1
                            errorMessage.show()
                        } else {
                            ESSAddDayOfActivity.callSubmitDayRequest(activity)
                        }
                    }
                } else {
                    if ("T" == activity.getOffType()) {
                        if (ESSAddDayOfActivity.callValidatePartial(activity)) {
                            // This is the same balance rule as for "D", applied to the partial
                            // request before the conflict check.
                            if ("Y" == activity.getRequestConfig()?.get("BALANCE_VALIDATION") && !activity.getLeaveBalances()?.getOrNull(0)?.tmoffCd.isNullOrEmpty() && activity.getLeaveBalances()!![0].balance <= 0.0) {
                                val dialog = TimedDialog(activity)
                                dialog.type = 1
                                dialog.title = activity.getString(R.string.R_1000000002125)
                                dialog.message = activity.getString(R.string.R_1000000002595)
                                dialog.rightText = activity.getResources().getString(R.string.R_1000000002070)
                                dialog.rightListener = DismissDialogListener.DISMISS_2
                                dialog.show()
                                return
                            }

                            // This mirrors the "D" branch: a true isEditAllowed() shows the
                            // conflict message, and false submits the partial request.
                            if (activity.isEditAllowed()) {
                                val errorMessage = TimedDialog(activity)
                                errorMessage.type = 1
                                errorMessage.title = activity.getString(R.string.R_1000000002125)
                                errorMessage.message = "Request cannot be submitted because of conflicts"
                                errorMessage.rightText = activity.getResources().getString(R.string.R_1000000002070)
                                errorMessage.rightListener = DismissDialogListener.DISMISS_3
                                errorMessage.show()
                            } else {
                                ESSAddDayOfActivity.callSubmitPartialRequest(activity)
                            }
                        }
                    }
                }
            }
        }
    }
}
