/*
 * The wheel switches between 24 items (0 to 23) and 12 items (0 to 11) by replacing its adapter in
 * setIs12Hour, and in the 12 hour list item 0 is drawn as 12. currentHour and getItemIndex use the
 * scale of whichever list is in place. A stop reports the hour and, when looped, a finished loop
 * as well.
 */
package com.valmeza.android.reflexisui.datePicker

import android.content.Context
import android.util.AttributeSet
import app.datepicker.WheelView
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A cyclic wheel of the hours: 00 to 23, or 12, 01 to 11 in the 12 hour format (the item index is
 * then the hour of the half day).
 */
class WheelHourPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WheelView(context, attrs) {

    interface OnHourChangeListener {
        fun onHourChanged(picker: WheelHourPicker, hour: Int)
    }

    interface OnHourPickerListener {
        fun onFinishedLoop(picker: WheelHourPicker)
    }

    var onHourChangeListener: OnHourChangeListener? = null
    var onHourPickerListener: OnHourPickerListener? = null

    var is12Hour = false
        private set

    init {
        cyclic = true
        adapter = ListAdapter((0..23).toList())
    }

    fun setIs12Hour(is12Hour: Boolean) {
        // Read before the list is replaced; in the 12 hour list an hour of 15 becomes position 15
        // % 12 = 3.
        val hourOfDay = currentHour
        this.is12Hour = is12Hour
        adapter = ListAdapter(if (is12Hour) (0..11).toList() else (0..23).toList())
        setSelectedItemPosition(if (is12Hour) hourOfDay % 12 else hourOfDay)
        requestLayout()
    }

    /** 0 to 23, or 0 to 11 in the 12 hour format. */
    val currentHour: Int
        get() = adapter.getItem(currentItem) as Int

    override fun getItemText(item: Any?): String {
        val hour = item as Int
        // Item 0 prints as 12 only in the 12 hour list, and 5 prints as 05.
        return String.format(Locale.getDefault(), "%02d", if (is12Hour && hour == 0) 12 else hour)
    }

    override fun getItemIndex(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar.HOUR runs 0 to 11, so 12:30 and 00:30 both give index 0, drawn as 12.
        return if (is12Hour) calendar.get(Calendar.HOUR) else calendar.get(Calendar.HOUR_OF_DAY)
    }

    override fun onWheelStopped(looped: Boolean) {
        onHourChangeListener?.onHourChanged(this, currentHour)
        if (looped) {
            onHourPickerListener?.onFinishedLoop(this)
        }
    }
}
