package app.worklocation.ui

import android.widget.TextView
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.util.date.RfxDateUtils

internal class DateRangeConfirmListener(
    private val fragment: AltWorkRequestTabFragment,
    private val dialog: DatePickerDialog
) : DatePickerDialog.OnDateSelectedListener {
    /**
     * Same flow as DateRangeSelectListener, but run on date selection and dismissing the dialog
     * passed in.
     */
    override fun onDateSelected(dateString: String) {
        val tv = fragment.requireView().findViewById<TextView>(ViewIds.requestAsOfEndDateTv)
        tv.text = dateString
        val startDate = RfxDateUtils
            .convert(
                fragment.requireView()
                    .findViewById<TextView>(ViewIds.requestAsOfStartDateTv).text.toString().replace(" - ", ""),
                DatePatterns.ACCESSOR.filterDateSDF,
                "yyyyMMdd"
            )
        val endDate = RfxDateUtils
            .convert(
                fragment.requireView().findViewById<TextView>(ViewIds.requestAsOfEndDateTv).text.toString(),
                DatePatterns.ACCESSOR.filterDateSDF,
                "yyyyMMdd"
            )
        AltWorkRequestTabFragment.fetchRequestsFor(fragment, startDate, endDate)
        dialog.dismiss()
    }
}
