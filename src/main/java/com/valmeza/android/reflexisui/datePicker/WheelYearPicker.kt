/*
 * The range is fixed at construction: minYear is the current year minus 100 and the list holds 201
 * years. The index is the year minus minYear, so a date this year gives 100, and years outside the
 * range give indexes outside 0 to 200.
 */
package com.valmeza.android.reflexisui.datePicker

import android.content.Context
import android.util.AttributeSet
import app.datepicker.WheelView
import java.util.Calendar
import java.util.Date

/**
 * A wheel of the years from a hundred years back to a hundred years ahead.
 */
class WheelYearPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WheelView(context, attrs) {

    interface OnYearPickerListener {
        fun onYearSelected(picker: WheelYearPicker, year: Int)
    }

    var onYearPickerListener: OnYearPickerListener? = null

    private val minYear = Calendar.getInstance().get(Calendar.YEAR) - 100

    init {
        adapter = ListAdapter((minYear..minYear + 200).toList())
    }

    val currentYear: Int
        get() = adapter.getItem(currentItem) as Int

    override fun getItemIndex(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.get(Calendar.YEAR) - minYear
    }

    override fun onWheelStopped(looped: Boolean) {
        onYearPickerListener?.onYearSelected(this, currentYear)
    }
}
