/*
 * Routes clicks on the day-off request form to the host AddDayOffFragment according to the view
 * id. A click can open the holiday hours screen, a date picker, the reason picker, reset the form,
 * or validate and submit. Both date pickers use the slash day-month-year pattern for input and
 * output, and their results come back through listener objects that hold this instance. Submission
 * depends on whether an existing request is being viewed and on requestType: "D" pairs with the
 * day-off validation and "T" with the partial one. Balance and conflict checks run only for new
 * requests.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.cache.GlobalPreferences
import app.datepicker.DatePickerDialog
import app.dialog.TimedDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import com.valmeza.android.rws.ess.request.ESSHolidayHoursActivity
import com.reflexisinc.reflexisess43.R
import app.calendar.ui.DatePatterns
import unnamed.DismissDialogListener

/**
 * Holds only the fragment, and reads every field value from the fragment's views at click time.
 */
class RequestFormClickListener(val host: AddDayOffFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        when (view.id) {

            R.id.holidayHoursTv -> {
                // The start and end dates are passed as the raw text of their fields, together
                // with the request context and the viewing flag.
                val intent = Intent(host.activity!!, ESSHolidayHoursActivity::class.java)
                intent.putExtra("START_DATE", host.requireView().findViewById<RfxEditText>(ViewIds.etStartDate).text.toString())
                intent.putExtra("END_DATE", host.requireView().findViewById<RfxEditText>(ViewIds.endDateEdt).text.toString())
                intent.putExtra("REQUEST_CONTEXT", host.requestContext)
                intent.putExtra("isRequestEdit", AddDayOffFragment.getViewingRequest())
                // The available-hours detail is added only when the fragment has one.
                if (host.availableHoursDetail != null) {
                    intent.putExtra("employeeAvailableHoursDetail", host.availableHoursDetail)
                }
                // The result comes back to the fragment's onActivityResult under request code
                // 2020.
                host.startActivityForResult(intent, 2020)
            }


            R.id.approvalDueByEdt -> {
                // Any error shown on the day-off type field is cleared before it is checked.
                if (host.requireView().findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).isErrorEnabled()) {
                    host.requireView().findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).setErrorEnabled(false)
                }
                val dayOffType = host.requireView().findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).text
                // Only empty text stops here and shows the start date confirmation; null text
                // falls through and opens the picker.
                if (dayOffType != null && dayOffType.isEmpty()) {
                    host.showStartDateConfirm(false)
                    return
                }
                val picker = DatePickerDialog(host.activity!!)
                picker.dialogTitle = host.getString(R.string.R_1000000002267)
                // This picker sets a skip label and sends skip, OK and single-date events to three
                // separate listeners that all hold this instance.
                picker.skipText = host.getString(R.string.R_1000000002327)
                picker.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
                // Arrows appear only when SHOW_DEV_FEATURES is exactly "Y"; a null or any other
                // value hides them.
                picker.showArrows = "Y" == ESSProductFeatures.get("SHOW_DEV_FEATURES")
                picker.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
                // The OK label depends on whether comments may be edited.
                if (host.isAllowDayOffCommentsEdit) picker.okText = host.getString(R.string.R_1000000002151)
                else picker.okText = host.getString(R.string.R_1000000002070)
                // The due-date picker opens on the current start date text, not on a previously
                // chosen due date.
                picker.setDate(host.requireView().findViewById<RfxEditText>(ViewIds.etStartDate).text.toString())
                picker.skipListener = ManagerNoteDateListener(this)
                picker.okListener = ApprovalDueDateDialogListener(this)
                picker.dateSelectListener = ApprovalDueDateListener2(this)
                picker.show()

            }

            R.id.etStartDate -> {
                // The start date picker is mandatory and sets no skip text. Its OK goes to
                // StartDatePickedListener2, and single taps go to DatePickedListener, which also
                // receives the picker itself.
                val picker = DatePickerDialog(host.activity!!)
                picker.dialogTitle = host.getString(R.string.R_1000000002141)
                picker.isMandatory = true
                picker.showArrows = "Y" == ESSProductFeatures.get("SHOW_DEV_FEATURES")
                picker.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
                picker.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
                picker.setDate(host.requireView().findViewById<RfxEditText>(ViewIds.etStartDate).text.toString())
                picker.okText = host.getString(R.string.R_1000000002151)
                picker.okListener = StartDatePickedListener2(this)
                picker.dateSelectListener = DatePickedListener(this, picker)
                picker.show()
            }

            R.id.endDateEdt -> {
                // The end date confirmation is handled entirely by the fragment.
                host.showEndDateConfirm(false)
            }

            // The reason picker opens with code "DO" only when the type field already has text; an
            // empty field shows a "DO" message dialog instead.
            R.id.dayOffTypeEdt -> if (host.requireView().findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).text.toString().isNotEmpty()) {
                ReasonCodePickerDialog(host.activity!!, "DO", DayOffTypeSelectListener(this)).show()
            } else {
                host.showMessageDialog("DO", false)
            }

            R.id.tvRequestCancel -> {
                // Resetting leaves viewing mode first, so the next submit takes the new-request
                // path.
                AddDayOffFragment.setViewingRequest(false)
                val c = host.requireView().findViewById<CheckBox>(ViewIds.switchRequestBtn)

                // A checked switch sets type "D". An unchecked switch sets "T" and also clears
                // both partial time fields.
                if (c.isChecked) {
                    host.mSelectedType = "D"
                } else {
                    host.mSelectedType = "T"
                    host.requireView().findViewById<RfxEditText>(ViewIds.partialStartTimeEdt).setText("")
                    host.requireView().findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).setText("")

                }
                val warningTv = host.requireView().findViewById<TextView>(ViewIds.shiftConflictsTv)
                warningTv.visibility = View.GONE
                val beanItem = ESSRequestReasonCode()
                // Storing a fresh empty ESSRequestReasonCode under CURRENT_SELECTED_REASON_OBJECT
                // replaces any reason stored before it.
                GlobalPreferences.getInstance().putObject(ReasonCodeType().type, "CURRENT_SELECTED_REASON_OBJECT", beanItem)
                // Default dates are restored last, after the type and the stored reason have been
                // reset.
                host.prepareDefaultDates()
            }

            // The picker receives the note field itself, so the fragment can write into it.
            R.id.noteToManagerEdt -> host.showReasonPicker(host.requireView().findViewById<RfxEditText>(ViewIds.noteToManagerEdt))
            // For an existing request, resubmitting needs only validation, and balance and
            // conflict checks are skipped. A requestType other than "D" or "T" does nothing in
            // either branch.
            R.id.tvSubmitReqForApproval -> if (AddDayOffFragment.getViewingRequest()) {
                if ("D" == host.requestType) {
                    if (host.validateDayOff()) host.resubmitRequest()
                } else if ("T" == host.requestType) {
                    if (host.validatePartialDayOff()) host.resubmitPartialRequest()
                }
            } else {
                if ("D" == host.requestType) {
                    if (host.validateDayOff()) {
                        // The balance is only checked when the first leave balance has a time-off code
                        if ("Y" == host.productFeatures?.get("BALANCE_VALIDATION") && !host.leaveBalance?.getOrNull(0)?.tmoffCd.isNullOrEmpty()) {
                            // The guard above has just found a first balance entry, so the !!
                            // reads that entry. For example, with BALANCE_VALIDATION "Y", tmoffCd
                            // "VAC" and balance 0, the dialog shows and the method returns; with
                            // balance 2.5, control moves on to the conflict check.
                            if (host.leaveBalance!![0].balance <= 0) {
                                val balanceDialog = TimedDialog(host.activity!!)
                                balanceDialog.type = 1
                                balanceDialog.title = host.getString(R.string.R_1000000002125)
                                balanceDialog.message = host.getString(R.string.R_1000000002595)
                                balanceDialog.rightText = host.resources.getString(R.string.R_1000000002070)
                                balanceDialog.rightListener = DismissDialogListener.DISMISS_1
                                balanceDialog.show()
                                return
                            }
                        }
                        // A true isSubmitAllowed shows the conflict dialog and stops; only false
                        // calls submitDayOffRequest.
                        if (host.isSubmitAllowed) {
                            val conflictDialog = TimedDialog(host.activity!!)
                            conflictDialog.type = 1
                            conflictDialog.title = host.getString(R.string.R_1000000002125)
                            // This message is a literal string, not a string resource.
                            conflictDialog.message = "Request cannot be submitted because of conflicts"
                            conflictDialog.rightText = host.resources.getString(R.string.R_1000000002070)
                            conflictDialog.rightListener = DismissDialogListener.DISMISS_2
                            conflictDialog.show()
                        } else {
                            host.submitDayOffRequest()
                        }
                    }
                } else if ("T" == host.requestType) {
                    // The partial path runs the same balance and conflict checks, but each dialog
                    // gets its own DismissDialogListener constant.
                    if (host.validatePartialDayOff()) {
                        if ("Y" == host.productFeatures?.get("BALANCE_VALIDATION") && !host.leaveBalance?.getOrNull(0)?.tmoffCd.isNullOrEmpty()) {
                            if (host.leaveBalance!![0].balance <= 0) {
                                val balanceDialog = TimedDialog(host.activity!!)
                                balanceDialog.type = 1
                                balanceDialog.title = host.getString(R.string.R_1000000002125)
                                balanceDialog.message = host.getString(R.string.R_1000000002595)
                                balanceDialog.rightText = host.resources.getString(R.string.R_1000000002070)
                                balanceDialog.rightListener = DismissDialogListener.DISMISS_3
                                balanceDialog.show()
                                return
                            }
                        }
                        // Here the conflict branch returns explicitly, where the full-day path
                        // relies on its else.
                        if (host.isSubmitAllowed) {
                            val conflictDialog = TimedDialog(host.activity!!)
                            conflictDialog.type = 1
                            conflictDialog.title = host.getString(R.string.R_1000000002125)
                            conflictDialog.message = "Request cannot be submitted because of conflicts"
                            conflictDialog.rightText = host.resources.getString(R.string.R_1000000002070)
                            conflictDialog.rightListener = DismissDialogListener.DISMISS_0
                            conflictDialog.show()
                            return
                        }
                        // Reached only after validation passes, the balance check passes or is
                        // skipped, and isSubmitAllowed is false.
                        host.submitPartialDayOffRequest()
                    }
                }
            }
        }
    }


}
