/*
 * The wheel starts with 31 items and is cut to the month's length by setDaysInMonth; each item is
 * a day and its index that day minus one. A stop always reports the day, and a stop with looped
 * set also goes to the loop listener.
 */
package com.valmeza.android.reflexisui.datePicker

import android.content.Context
import android.util.AttributeSet
import app.datepicker.WheelView
import java.util.Calendar
import java.util.Date

/**
 * A cyclic wheel of the days 1 to the length of the month; running on from the last day to the
 * first one is reported as a finished loop.
 */
class WheelDayOfMonthPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WheelView(context, attrs) {

    interface OnDayOfMonthChangeListener {
        fun onDayOfMonthChanged(picker: WheelDayOfMonthPicker, dayOfMonth: Int)
    }

    interface OnDayOfMonthPickerListener {
        fun onFinishedLoop(picker: WheelDayOfMonthPicker)
    }

    var onDayOfMonthChangeListener: OnDayOfMonthChangeListener? = null
    var onDayOfMonthPickerListener: OnDayOfMonthPickerListener? = null

    init {
        cyclic = true
        adapter = ListAdapter((1..31).toList())
    }

    /** Keeps the day shown, or the month's last day when the new month is shorter. */
    fun setDaysInMonth(daysInMonth: Int) {
        // The same length means nothing to do, and the current position stays where it is.
        if (daysInMonth == adapter.itemsCount) {
            return
        }
        // Read before the list is replaced. Example: day 31 with a 30-day month gives position
        // min(31, 30) - 1 = 29, the 30th.
        val day = currentDayOfMonth
        adapter = ListAdapter((1..daysInMonth).toList())
        setSelectedItemPosition(minOf(day, daysInMonth) - 1)
    }

    val currentDayOfMonth: Int
        get() = adapter.getItem(currentItem) as Int

    override fun getItemIndex(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Zero-based: the 1st is item 0, the 31st item 30.
        return calendar.get(Calendar.DAY_OF_MONTH) - 1
    }

    override fun onWheelStopped(looped: Boolean) {
        onDayOfMonthChangeListener?.onDayOfMonthChanged(this, currentDayOfMonth)
        if (looped) {
            onDayOfMonthPickerListener?.onFinishedLoop(this)
        }
    }
}
