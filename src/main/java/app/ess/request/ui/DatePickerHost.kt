/*
 * Routes clicks on the partial day-off form fields of an AddDayOffFragment to the matching picker
 * or fragment method, chosen by view id. Date fields open a DatePickerDialog in slash
 * day-month-year format, preset from the start-date field. Each dialog gets listeners that hold
 * this host, so they can reach the fragment. Time, notes and reason-type fields call fragment
 * methods. Every branch uses fragment.view or fragment.activity with !!, so clicks must arrive
 * while the fragment is attached and has a view.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import android.view.View
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.reflexisinc.reflexisess43.R

class DatePickerHost(val fragment: AddDayOffFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        when(view.id) {
            R.id.partialApprovalDueByEdt -> {
                val dayOfTypeEdit = fragment.view!!.findViewById<RfxEditText>(ViewIds.partialDayOffTypeEdt)
                val data = dayOfTypeEdit.text
                // An empty type field shows the start-date confirm instead of the picker; null
                // text skips this check and the picker opens.
                if (data != null && data.isEmpty()) {
                    fragment.showStartDateConfirm(true)
                    return
                }
                val dateDialog = DatePickerDialog(fragment.activity!!).apply {
                    dialogTitle = fragment.getString(R.string.R_1000000002144)
                    setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
                    setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
                    val startDateEdt = fragment.view!!.findViewById<RfxEditText>(ViewIds.partialStartDateEdt)
                    // The due-by dialog opens on the current start date, not on any earlier due
                    // date.
                    setDate(startDateEdt.text.toString())
                    // Month arrows show only when the SHOW_DEV_FEATURES product feature is exactly
                    // "Y".
                    showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
                    okText =
                            if (fragment.isAllowTimeOffCommentsEdit) {
                                fragment.getString(R.string.R_1000000002151)
                            } else {
                                fragment.getString(R.string.R_1000000002070)
                            }
                    okListener = ApprovalDateListener(this@DatePickerHost)
                    dateSelectListener = DueDateTextListener(this@DatePickerHost)
                    skipListener = NotesDialogConfirmListener(this@DatePickerHost)
                }
                dateDialog.show()
            }
            
            R.id.partialDayOffTypeEdt -> {
                val dayOfTypeEdit = fragment.view!!.findViewById<RfxEditText>(ViewIds.partialDayOffTypeEdt)
                val data = dayOfTypeEdit.text
                // Here the check runs the other way: the reason picker opens only for non-empty
                // text, and both empty and null text go to showMessageDialog.
                if (data != null && data.isNotEmpty()) {
                    val picker = ReasonCodePickerDialog(
                        fragment.activity!!, "TO", ReasonCodeSelectListener(this)
                    )
                    picker.show()
                } else {
                    fragment.showMessageDialog("TO", true)
                }
            }
            R.id.partialEndTimeEdt -> {
                fragment.showEndTimePicker(fragment.getString(R.string.R_1000000002149))
            }
            R.id.partialNotesEdt -> {
                val requestType = fragment.view!!.findViewById<RfxEditText>(ViewIds.partialNotesEdt)
                fragment.showReasonPicker(requestType)
            }
            R.id.partialStartDateEdt -> {
                val startDateDialog = DatePickerDialog(fragment.activity!!).apply {
                    dialogTitle = fragment.getString(R.string.R_1000000002147)
                    setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
                    setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
                    val startDateEdt = fragment.view!!.findViewById<RfxEditText>(ViewIds.partialStartDateEdt)
                    setDate(startDateEdt.text.toString())
                    showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
                    okText = fragment.getString(R.string.R_1000000002151)
                    // Only the start-date dialog is mandatory, and its date-select listener also
                    // receives the dialog itself.
                    isMandatory = true
                    okListener = PartialDateSetListener(this@DatePickerHost)
                    dateSelectListener = DateSelectedListener(this@DatePickerHost, this)
                }
                startDateDialog.show()
            }
            R.id.partialStartTimeEdt -> {
                fragment.showStartTimePicker(fragment.getString(R.string.R_1000000002148))
            }
        }
    }

}
