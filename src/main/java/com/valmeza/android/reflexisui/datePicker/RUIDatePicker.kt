/*
 * A horizontal LinearLayout inflates seven wheels and hands each wheel listener objects built with
 * this picker, while onWheelChanged and onWheelLooped are the entry points for a wheel that
 * stopped or ran past its end. The private calendar is the shared base: getDate clones it and
 * overwrites only the fields whose wheels are shown, and setDefaultDate moves both it and every
 * wheel. The day-of-month wheel's length must follow the year and month, so updateDaysOfMonth runs
 * before positions are set and after a year or month wheel stops.
 */
package com.valmeza.android.reflexisui.datePicker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.datepicker.AmPmPickerListener
import app.datepicker.DatePickerRefreshTask
import app.datepicker.DatePickerSyncTask
import app.datepicker.DayOfMonthChangeListener
import app.datepicker.DayOfMonthPickerListener
import app.datepicker.DayPickerListener
import app.datepicker.HourChangeListener
import app.datepicker.HourPickerListener
import app.datepicker.MinuteChangeListener
import app.datepicker.MinutePickerListener
import app.datepicker.MonthPickerListener
import app.datepicker.WheelView
import app.datepicker.YearPickerListener
import com.valmeza.android.reflexisui.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One date (and time) picked on a row of wheels: years, months, days of the month, whole days,
 * hours, minutes and AM/PM, each shown or hidden by its setDisplay... call. What a hidden wheel
 * would give comes from the calendar (setCalendar / setDefaultDate). Each time a wheel comes to
 * rest the OnValueChangedListener gets the date, and a date before minDate or after maxDate is
 * turned back to that bound.
 */
class RUIDatePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Fields come in Calendar terms: month is zero-based, hour runs 0 to 23 even in the 12 hour
     * format, AM_PM is Calendar.AM or Calendar.PM and mills is epoch milliseconds.
     */
    interface OnValueChangedListener {
        fun onValueChanged(
            year: Int,
            month: Int,
            day: Int,
            hour: Int,
            minutes: Int,
            AM_PM: Int,
            mills: Long,
            dateString: String
        )
    }

    private val yearsPicker: WheelYearPicker
    private val monthPicker: WheelMonthPicker
    private val daysOfMonthPicker: WheelDayOfMonthPicker
    private val daysPicker: WheelDayPicker
    private val hoursPicker: WheelHourPicker
    private val minutesPicker: WheelMinutePicker
    private val amPmPicker: WheelAmPmPicker

    val pickers: List<WheelView>

    /**
     * Null leaves that side open, and the matching isBeforeMinDate or isAfterMaxDate then answers
     * false.
     */
    var minDate: Date? = null
    var maxDate: Date? = null

    /**
     * Base for every field no shown wheel gives, including seconds and milliseconds, which no
     * wheel ever sets.
     */
    private var calendar: Calendar = Calendar.getInstance()
    private var onValueChangedListener: OnValueChangedListener? = null

    private var displayYears = false
    private var displayMonths = false
    private var displayDaysOfMonth = false
    private var displayDays = true
    private var displayHours = true
    private var displayMinutes = true
    private var is12HourFormat = false

    init {
        orientation = HORIZONTAL
        View.inflate(context, R.layout.single_day_picker, this)
        // The layout must hold all seven ids, or construction fails on the non-null assertion.
        yearsPicker = findViewById(R.id.yearPicker)!!
        monthPicker = findViewById(R.id.monthPicker)!!
        daysOfMonthPicker = findViewById(R.id.daysOfMonthPicker)!!
        daysPicker = findViewById(R.id.daysPicker)!!
        hoursPicker = findViewById(R.id.hoursPicker)!!
        minutesPicker = findViewById(R.id.minutesPicker)!!
        amPmPicker = findViewById(R.id.amPmPicker)!!
        pickers = listOf(yearsPicker, monthPicker, daysOfMonthPicker, daysPicker, hoursPicker, minutesPicker, amPmPicker)

        yearsPicker.onYearPickerListener = YearPickerListener(this)
        monthPicker.onMonthPickerListener = MonthPickerListener(this)
        daysOfMonthPicker.onDayOfMonthChangeListener = DayOfMonthChangeListener(this)
        daysOfMonthPicker.onDayOfMonthPickerListener = DayOfMonthPickerListener(this)
        daysPicker.onDayPickerListener = DayPickerListener(this)
        hoursPicker.onHourChangeListener = HourChangeListener(this)
        hoursPicker.onHourPickerListener = HourPickerListener(this)
        minutesPicker.onMinuteChangeListener = MinuteChangeListener(this)
        minutesPicker.onMinutePickerListener = MinutePickerListener(this)
        amPmPicker.onAmPmPickerListener = AmPmPickerListener(this)

        updateVisibility()
        setDefaultDate(calendar.time)
    }

    fun setCalendar(calendar: Calendar) {
        // A clone, so later changes to the caller's calendar do not reach the picker; no wheel
        // moves here, only the base for hidden fields changes.
        this.calendar = calendar.clone() as Calendar
    }

    /** Turns every wheel to date at once, telling nobody. */
    fun setDefaultDate(date: Date) {
        calendar.time = date
        // The day wheel gets this month's length first, so that an index such as 29 for the 30th
        // exists; a wheel still holding 28 items from February would have no such position.
        updateDaysOfMonth(date)
        for (picker in pickers) {
            picker.setSelectedItemPosition(picker.getItemIndex(date))
        }
    }

    fun setOnValueChangedListener(listener: OnValueChangedListener) {
        onValueChangedListener = listener
    }

    fun setCurved(curved: Boolean) {
        for (picker in pickers) {
            picker.setCurved(curved)
        }
    }

    fun setDisplayYears(displayYears: Boolean) {
        this.displayYears = displayYears
        updateVisibility()
    }

    fun setDisplayMonths(displayMonths: Boolean) {
        this.displayMonths = displayMonths
        updateVisibility()
    }

    fun setDisplayMonthNumbers(displayMonthNumbers: Boolean) {
        monthPicker.setDisplayMonthNumbers(displayMonthNumbers)
    }

    fun setDisplayDaysOfMonth(displayDaysOfMonth: Boolean) {
        this.displayDaysOfMonth = displayDaysOfMonth
        updateVisibility()
    }

    fun setDisplayDays(displayDays: Boolean) {
        this.displayDays = displayDays
        updateVisibility()
    }

    fun setDisplayHours(displayHours: Boolean) {
        this.displayHours = displayHours
        updateVisibility()
    }

    fun setDisplayMinutes(displayMinutes: Boolean) {
        this.displayMinutes = displayMinutes
        updateVisibility()
    }

    fun setis12HourFormat(is12HourFormat: Boolean) {
        this.is12HourFormat = is12HourFormat
        val date = getDate()
        hoursPicker.setIs12Hour(is12HourFormat)
        // The hour and AM/PM wheels are both placed from the one date read above, after the hour
        // wheel has received its new item list.
        hoursPicker.setSelectedItemPosition(hoursPicker.getItemIndex(date))
        amPmPicker.setSelectedItemPosition(amPmPicker.getItemIndex(date))
        updateVisibility()
    }

    private fun updateVisibility() {
        yearsPicker.visibility = if (displayYears) View.VISIBLE else View.GONE
        monthPicker.visibility = if (displayMonths) View.VISIBLE else View.GONE
        daysOfMonthPicker.visibility = if (displayDaysOfMonth) View.VISIBLE else View.GONE
        daysPicker.visibility = if (displayDays) View.VISIBLE else View.GONE
        hoursPicker.visibility = if (displayHours) View.VISIBLE else View.GONE
        minutesPicker.visibility = if (displayMinutes) View.VISIBLE else View.GONE
        // The AM/PM wheel has no flag of its own: it shows only together with the hour wheel in
        // the 12 hour format.
        amPmPicker.visibility = if (displayHours && is12HourFormat) View.VISIBLE else View.GONE
    }

    /** The date the shown wheels give, the hidden ones taken from the calendar. */
    fun getDate(): Date {
        val date = calendar.clone() as Calendar
        // A shown whole-day wheel outranks the others: it alone gives year, month and day, and the
        // year, month and day-of-month wheels are ignored even when visible.
        if (displayDays) {
            val day = Calendar.getInstance()
            day.time = daysPicker.currentDate
            date.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        } else {
            val dayOfMonth = if (displayDaysOfMonth) daysOfMonthPicker.currentDayOfMonth else date.get(Calendar.DAY_OF_MONTH)
            // Day 1 keeps a long day from rolling the month over before the maximum is taken.
            // Example: base 31 January, month wheel on February; with day 1 the month stays
            // February, getActualMaximum gives 28 and the day becomes min(31, 28) = 28, while left
            // at 31 the date would roll into March with a maximum of 31.
            date.set(Calendar.DAY_OF_MONTH, 1)
            if (displayYears) {
                date.set(Calendar.YEAR, yearsPicker.currentYear)
            }
            if (displayMonths) {
                date.set(Calendar.MONTH, monthPicker.currentMonth)
            }
            date.set(Calendar.DAY_OF_MONTH, minOf(dayOfMonth, date.getActualMaximum(Calendar.DAY_OF_MONTH)))
        }
        if (displayHours) {
            val hour = hoursPicker.currentHour
            // In the 12 hour format the wheel gives 0 to 11, so PM adds 12: item 0 (drawn as 12)
            // with PM gives 12, item 3 with PM gives 15, item 0 with AM gives 0.
            date.set(Calendar.HOUR_OF_DAY, if (is12HourFormat && !amPmPicker.isAm) hour + 12 else hour)
        }
        if (displayMinutes) {
            date.set(Calendar.MINUTE, minutesPicker.currentMinute)
        }
        return date.time
    }

    /**
     * Without a bound this is false, and a date equal to minDate does not count as before it.
     */
    fun isBeforeMinDate(date: Date): Boolean = minDate?.let { date.before(it) } ?: false

    fun isAfterMaxDate(date: Date): Boolean = maxDate?.let { date.after(it) } ?: false

    /** A wheel came to rest: the days follow the month, the listener gets the date, the bounds are checked. */
    fun onWheelChanged(picker: WheelView) {
        // After a year or month change the day wheel is resized from the new date before the date
        // is read again, so the day reported below is the one the wheel now shows.
        if (picker === yearsPicker || picker === monthPicker) {
            updateDaysOfMonth(getDate())
        }
        val date = getDate()
        val dateCalendar = Calendar.getInstance()
        dateCalendar.time = date
        onValueChangedListener?.onValueChanged(
            dateCalendar.get(Calendar.YEAR),
            dateCalendar.get(Calendar.MONTH),
            dateCalendar.get(Calendar.DAY_OF_MONTH),
            dateCalendar.get(Calendar.HOUR_OF_DAY),
            dateCalendar.get(Calendar.MINUTE),
            dateCalendar.get(Calendar.AM_PM),
            date.time,
            SimpleDateFormat(DATE_STRING_FORMAT, Locale.getDefault()).format(date)
        )
        // Both tasks are posted to the view's queue with this picker and run 200 ms later, after
        // this call and the listener have returned.
        postDelayed(DatePickerSyncTask(this), BOUND_CHECK_DELAY)
        postDelayed(DatePickerRefreshTask(this), BOUND_CHECK_DELAY)
    }

    /** A cyclic wheel ran on past its last item: the next larger wheel moves on by one. */
    fun onWheelLooped(picker: WheelView) {
        // Minutes carry into hours, hours carry into whichever day wheel is in use, and any other
        // wheel carries into the month; for example minutes running on from 59 move a shown hour
        // wheel from 10 to 11.
        val next: WheelView = when {
            picker === minutesPicker -> hoursPicker
            picker === hoursPicker -> if (displayDays) daysPicker else daysOfMonthPicker
            else -> monthPicker
        }
        // A hidden next wheel is left alone, so the carry stops there.
        if (next.visibility == View.VISIBLE) {
            next.selectItem(next.currentItemPosition + 1)
        }
    }

    private fun updateDaysOfMonth(date: Date) {
        val monthCalendar = Calendar.getInstance()
        monthCalendar.time = date
        daysOfMonthPicker.setDaysInMonth(monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
    }

    companion object {
        private const val DATE_STRING_FORMAT = "yyyy-MM-dd HH:mm"
        private const val BOUND_CHECK_DELAY = 200L
    }
}
