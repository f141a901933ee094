/*
 * Items are 0 to 11 and each index equals Calendar.MONTH, so getItemIndex needs no conversion;
 * only getItemText turns an item into text, either the locale's full month name or the one-based
 * number. A stop reports the zero-based month.
 */
package com.valmeza.android.reflexisui.datePicker

import android.content.Context
import android.util.AttributeSet
import app.datepicker.WheelView
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A wheel of the twelve months, by name or by number; the month is zero-based like Calendar.MONTH.
 */
class WheelMonthPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WheelView(context, attrs) {

    interface OnMonthPickerListener {
        fun onMonthSelected(picker: WheelMonthPicker, month: Int)
    }

    var onMonthPickerListener: OnMonthPickerListener? = null

    private var displayMonthNumbers = false

    init {
        adapter = ListAdapter((0..11).toList())
    }

    fun setDisplayMonthNumbers(displayMonthNumbers: Boolean) {
        this.displayMonthNumbers = displayMonthNumbers
        // The same item is selected again, so the month stays put and only its text changes.
        setSelectedItemPosition(currentItem)
        requestLayout()
    }

    val currentMonth: Int
        get() = adapter.getItem(currentItem) as Int

    override fun getItemText(item: Any?): String {
        val month = item as Int
        // Zero-based item, one-based text: item 0 prints as 01, item 11 as 12.
        return if (displayMonthNumbers) String.format(Locale.getDefault(), "%02d", month + 1)
        else DateFormatSymbols(Locale.getDefault()).months[month]
    }

    override fun getItemIndex(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.get(Calendar.MONTH)
    }

    override fun onWheelStopped(looped: Boolean) {
        onMonthPickerListener?.onMonthSelected(this, currentMonth)
    }
}
