/*
 * Popup for choosing a month and a year, built on BasePopupDialog. selectedDate holds the choice
 * as a yyyyMMdd string. refresh opens the picker on that date, DatePickerListener overwrites the
 * string on every wheel change, and the positive button hands the latest value to onDateSelected.
 * The negative button and the corner icon only dismiss, so any wheel changes are dropped.
 */
package absence.calendar.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.log.AppLogger
import app.popup.note.BasePopupDialog
import app.popup.note.PopupSize
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import app.util.StringUtils
import com.valmeza.android.reflexisui.datePicker.RUIDatePicker
import com.reflexisinc.reflexisess43.R
import java.util.Calendar
import java.util.Date

class DatePickerDialog(
    context: Context,
    var selectedDate: String,
    val onDateSelected: (String) -> Unit
) : BasePopupDialog(context) {
    
    companion object {
        private val TAG = StringUtils.buildTag(DatePickerDialog::class.java, StringUtils.newBuilder("$"), "$")
    }
    
    override fun refresh() {
        super.refresh()
        // Inflated without attaching, then handed to addContent so the base dialog decides where
        // it sits.
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_date_picker,
            findViewById<LinearLayout>(ViewIds.llDialogContainer),
            false
        )
        this.addContent(view)
        val todayCal = Calendar.getInstance()
        // selectedDate must be in yyyyMMdd form; after this line todayCal holds that date, not the
        // current day.
        val selectedDateSdf: Date = DateUtils.parseDate(selectedDate, "yyyyMMdd")
        todayCal.time = selectedDateSdf
        // Both the calendar and the default date get the selected date, so the wheels open on it.
        findViewById<RUIDatePicker>(ViewIds.ruiDatePicker).setCalendar(todayCal)
        findViewById<RUIDatePicker>(ViewIds.ruiDatePicker).setDefaultDate(
            todayCal.time
        )
        // From here on, every wheel change rewrites selectedDate through the listener.
        findViewById<RUIDatePicker>(ViewIds.ruiDatePicker).setOnValueChangedListener(
            DatePickerListener(this)
        )
        findViewById<RUIDatePicker>(ViewIds.ruiDatePicker).setCurved(false)
        // Only the year and month wheels stay shown; the day, weekday, hour and minute wheels are
        // turned off.
        findViewById<RUIDatePicker>(ViewIds.ruiDatePicker).setDisplayDaysOfMonth(false)
        findViewById<RUIDatePicker>(ViewIds.ruiDatePicker).setDisplayHours(false)
        findViewById<RUIDatePicker>(ViewIds.ruiDatePicker).setDisplayMinutes(false)
        findViewById<RUIDatePicker>(ViewIds.ruiDatePicker).setDisplayDays(false)
        findViewById<RUIDatePicker>(ViewIds.ruiDatePicker).setDisplayMonthNumbers(false)
        findViewById<RUIDatePicker>(ViewIds.ruiDatePicker).setDisplayYears(true)
        findViewById<RUIDatePicker>(ViewIds.ruiDatePicker).setDisplayMonths(true)
        findViewById<RUIDatePicker>(ViewIds.ruiDatePicker).setis12HourFormat(false)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any failure while wiring the buttons and texts is logged rather than thrown.
        try {
            findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener {
                // Passes the value DatePickerListener last wrote, or the starting value if the
                // wheels never moved.
                dismiss()
                onDateSelected(this.selectedDate)
            }
            findViewById<TextView>(ViewIds.tvButtonNegative).setOnClickListener {
                dismiss()
            }
            findViewById<ImageView>(ViewIds.ivCorner).setOnClickListener { dismiss() }
            setDialogTitle(context.resources.getString(R.string.R_1000000002288))
            setNegativeText(context.resources.getString(R.string.R_1000000002095))
            setPositiveText(context.resources.getString(R.string.R_1000000002070))
            setSize(PopupSize.DYNAMIC)
            setCornerVisible(true)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }
}
