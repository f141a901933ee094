/*
 * Sixty items whose index equals the minute, so getItemIndex can return Calendar.MINUTE as it is.
 * A stop reports the minute, and a stop with looped set also reports a finished loop to the second
 * listener.
 */
package com.valmeza.android.reflexisui.datePicker

import android.content.Context
import android.util.AttributeSet
import app.datepicker.WheelView
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A cyclic wheel of the minutes 00 to 59.
 */
class WheelMinutePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WheelView(context, attrs) {

    interface OnMinuteChangeListener {
        fun onMinuteChanged(picker: WheelMinutePicker, minute: Int)
    }

    interface OnMinutePickerListener {
        fun onFinishedLoop(picker: WheelMinutePicker)
    }

    var onMinuteChangeListener: OnMinuteChangeListener? = null
    var onMinutePickerListener: OnMinutePickerListener? = null

    init {
        cyclic = true
        adapter = ListAdapter((0..59).toList())
    }

    val currentMinute: Int
        get() = adapter.getItem(currentItem) as Int

    /**
     * Zero-padded to two digits in the default locale: 7 prints as 07, 45 as 45.
     */
    override fun getItemText(item: Any?): String = String.format(Locale.getDefault(), "%02d", item as Int)

    override fun getItemIndex(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.get(Calendar.MINUTE)
    }

    override fun onWheelStopped(looped: Boolean) {
        onMinuteChangeListener?.onMinuteChanged(this, currentMinute)
        if (looped) {
            onMinutePickerListener?.onFinishedLoop(this)
        }
    }
}
