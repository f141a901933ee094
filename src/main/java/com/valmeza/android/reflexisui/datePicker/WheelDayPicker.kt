/*
 * Items are the midnight of each day from 366 days before today to 366 after, 733 in all, with
 * today at index 366, built once at construction from firstDay. getItemIndex counts whole days
 * from firstDay, and a stop reports the Date of the chosen item.
 */
package com.valmeza.android.reflexisui.datePicker

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import app.datepicker.WheelView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A wheel of whole days, a year either side of today, shown as "EEE d MMM".
 */
class WheelDayPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WheelView(context, attrs) {

    interface OnDayPickerListener {
        fun onDaySelected(picker: WheelDayPicker, date: Date)
    }

    var onDayPickerListener: OnDayPickerListener? = null

    private val firstDay: Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.DAY_OF_YEAR, -DAYS_EACH_SIDE)
    }
    private val dayFormat = SimpleDateFormat("EEE d MMM", Locale.getDefault())

    init {
        adapter = ListAdapter((0..2 * DAYS_EACH_SIDE).map { offset ->
            (firstDay.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, offset) }.time
        })
    }

    val currentDate: Date
        get() = adapter.getItem(currentItem) as Date

    override fun getItemText(item: Any?): String = dayFormat.format(item as Date)

    override fun getItemIndex(date: Date): Int {
        val day = Calendar.getInstance()
        day.time = date
        // Noon rather than the date's own time keeps the division clear of daylight-saving shifts:
        // a day 3 days after firstDay gives 3 days 12 hours, or 11 or 13 hours across a shift, and
        // integer division still yields 3. Dates more than 366 days away give an index outside 0
        // to 732.
        day.set(Calendar.HOUR_OF_DAY, 12)
        return ((day.timeInMillis - firstDay.timeInMillis) / DateUtils.DAY_IN_MILLIS).toInt()
    }

    override fun onWheelStopped(looped: Boolean) {
        onDayPickerListener?.onDaySelected(this, currentDate)
    }

    companion object {
        private const val DAYS_EACH_SIDE = 366
    }
}
