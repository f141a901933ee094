/*
 * The wheel holds the locale's two AM/PM strings in Calendar order, AM at 0 and PM at 1, so an
 * item index doubles as the AM_PM field. getItemIndex reads that field from a date, isAm compares
 * with it, and a stop reports only the half of the day.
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
 * A wheel of the two halves of the day; the item index is Calendar.AM or Calendar.PM.
 */
class WheelAmPmPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WheelView(context, attrs) {

    interface OnAmPmPickerListener {
        fun onAmPmChanged(picker: WheelAmPmPicker, isAm: Boolean)
    }

    var onAmPmPickerListener: OnAmPmPickerListener? = null

    init {
        adapter = ListAdapter(DateFormatSymbols(Locale.getDefault()).amPmStrings.toList())
    }

    val isAm: Boolean
        get() = currentItem == Calendar.AM

    override fun getItemIndex(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.get(Calendar.AM_PM)
    }

    /**
     * The looped flag is not used by this wheel.
     */
    override fun onWheelStopped(looped: Boolean) {
        onAmPmPickerListener?.onAmPmChanged(this, isAm)
    }
}
