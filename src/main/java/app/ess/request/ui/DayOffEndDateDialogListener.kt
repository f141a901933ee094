/*
 * Runs when the end-date picker's OK is pressed on the add-day-off screen. It writes the picked
 * date into the end field, moving the start date back when needed. It then calls
 * showMessageDialog, asks for a context request only if a day-off type is already entered, and
 * closes the picker.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import android.app.Dialog
import android.view.View
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import app.calendar.ui.DatePatterns

class DayOffEndDateDialogListener(
    private val requestActivityRef: AddDayOffFragment,
    private val allowDayOff: Boolean
) : DatePickerDialog.OnOkClickListener {

    override fun onOkClick(dialog: Dialog, v: View, outputDate: String) {
        val fromDateStr = requestActivityRef.requireView().findViewById<RfxEditText>(ViewIds.etStartDate).text.toString()
        val from = DateUtils.parseDate(fromDateStr, DatePatterns.ACCESSOR.slashDayMonthYear)
        val selected = DateUtils.parseDate(outputDate, DatePatterns.ACCESSOR.slashDayMonthYear)
        // A picked end before the start pulls the start back to that date, so the range becomes
        // the single picked day.
        if (selected.before(from)) {
            requestActivityRef.requireView().findViewById<RfxEditText>(ViewIds.etStartDate)
                .setText(DateUtils.formatDate(selected, DatePatterns.ACCESSOR.slashDayMonthYear))
            requestActivityRef.requireView().findViewById<RfxEditText>(ViewIds.endDateEdt).setText(outputDate)
        } else {
            requestActivityRef.requireView().findViewById<RfxEditText>(ViewIds.endDateEdt).setText(outputDate)
        }
        // Runs on every OK press, whichever branch set the dates, using the constructor's
        // allowDayOff flag.
        requestActivityRef.showMessageDialog(
            "DO",
            allowDayOff
        )
        // The ?. with == true treats a null text the same as an empty one, so no request is sent
        // until a type is chosen.
        if (requestActivityRef.requireView().findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).text?.isNotEmpty() == true) {
            requestActivityRef.sendContextRequest()
        }
        // The dialog is dismissed last, after the fields are updated and any request is started.
        dialog.dismiss()
    }
}
