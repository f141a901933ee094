/*
 * A time picker built from hour, minute and am/pm number pickers that holds the selected time as
 * minutes of the day. Assigning time writes that value into the pickers. A user change on any
 * picker is read back by updateTimeFromPickers, converted to minutes and stored through
 * setSelectedTime. Both paths report the old and new values to the listener before storing.
 * Minutes move in quarter hours, and setIs24 rebuilds the pickers for the other format and then
 * re-applies the stored time.
 */
package com.valmeza.android.reflexisui.commonControls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.valmeza.android.reflexisui.R
import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker

import java.util.HashMap

class RUITimePicker : LinearLayout {

    /**
     * Its initializer runs before the constructor bodies, so construction builds the 24-hour
     * layout.
     */
    private var is24Hour = true
    var onTimeChangedListener: OnTimeChangedListener? = null

    // Holds the time; the picker listeners write it without moving the pickers again
    private var currentTime = 0

    constructor(context: Context) : super(context) {
        // With a null root, the layout's own layout_ attributes are dropped, so addView gives
        // default params whose width is then set to fill this view.
        LayoutInflater.from(context).inflate(R.layout.ess_time_picker,null).apply {
            addView(this)
            layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT
        }
        setupPickers()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.ess_time_picker,null).apply {
            addView(this)
            layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT
        }
        setupPickers()
    }

    var time:Int
        get() = currentTime
        set(value) {
            // This is the hour of the day, so 810 minutes gives 13.
            val totalHours = value / 60
            if(is24Hour){
                findCachedView<CustomNumberPicker>(R.id.hoursPicker)!!.value=totalHours + 1
            }else{
                // Picker value v shows hour label v, so 13 becomes ((13+11)%12)+1 = 1 with
                // meridian 2 (pm), and 0 becomes 12 with meridian 1 (am).
                findCachedView<CustomNumberPicker>(R.id.hoursPicker)!!.value=((totalHours+11) % 12) + 1
                findCachedView<CustomNumberPicker>(R.id.meridianPicker)!!.value=if(totalHours >= 12) 2 else 1
            }
            // Minutes round down to a quarter: 37 gives 37/15 = 2, plus 1 makes value 3, labelled
            // 30.
            findCachedView<CustomNumberPicker>(R.id.minutesPicker)!!.value=((value % 60) / 15) + 1
            // The listener is called before currentTime changes, so it receives the previous time
            // as old.
            onTimeChangedListener?.onTimeChanged(currentTime, value)
            currentTime = value
        }


    /**
     * Unlike the time setter, this only records the value and notifies the listener, because the
     * pickers already show it.
     */
    private fun setSelectedTime(time:Int){
        onTimeChangedListener?.apply {
            onTimeChanged(this@RUITimePicker.time,time)
        }
        currentTime=time
    }

    private fun setupPickers(){
        val maxHours: Int
        val hours: Array<String>

        if(is24Hour) {
            // These labels read 00 to 23 for values 1 to 24, while the 12-hour list holds 01 to
            // 12.
            hours = Array(24) {
                "${if (it < 10) "0" else ""}$it"
            }
            maxHours = 24
        }else{
            hours = Array(12) {
                val hour = it + 1
                "${if (hour < 10) "0" else ""}$hour"
            }
            maxHours= 12
        }

        findCachedView<CustomNumberPicker>(R.id.hoursPicker)!!.let {
            it.maxValue = maxHours
            it.displayedValues = hours
        }

        findCachedView<CustomNumberPicker>(R.id.minutesPicker)!!.let {
            // There are eight values with the quarter labels repeated, and updateTimeFromPickers
            // reads values 5 to 8 the same as 1 to 4.
            it.maxValue = 8
            it.displayedValues = arrayOf("00", "15", "30", "45","00","15","30", "45")
        }

        findCachedView<CustomNumberPicker>(R.id.meridianPicker)!!.let {
            it.maxValue = 2
            it.displayedValues = arrayOf("am", "pm")
            // In 24-hour mode the meridian picker and its label are hidden, and its value is not
            // read.
            if(is24Hour){
                it.visibility=View.GONE
                findCachedView<TextView>(R.id.meridianLabel)!!.visibility=View.GONE
            }else{
                it.visibility=View.VISIBLE
                findCachedView<TextView>(R.id.meridianLabel)!!.visibility=View.VISIBLE
            }
        }

        findCachedView<CustomNumberPicker>(R.id.hoursPicker)!!.setOnValueChangedListener { numberPicker, i, i2 -> updateTimeFromPickers(this@RUITimePicker) }
        findCachedView<CustomNumberPicker>(R.id.minutesPicker)!!.setOnValueChangedListener { numberPicker, i, i2 -> updateTimeFromPickers(this@RUITimePicker) }
        findCachedView<CustomNumberPicker>(R.id.meridianPicker)!!.setOnValueChangedListener { numberPicker, i, i2 -> updateTimeFromPickers(this@RUITimePicker) }

    }

    fun setIs24(value:Boolean){
        is24Hour = value
        setupPickers()
        // Re-assigning the stored time moves the pickers into the new format, and the listener is
        // called with equal old and new values.
        time=time
    }


    // Child views are looked up once and kept by id
    private var viewCache: HashMap<Int, View?>? = null
    fun <T: View?> findCachedView(viewId: Int): T? {
        if(viewCache==null) viewCache = HashMap()
        if(viewCache!![viewId] == null) viewCache!![viewId] = findViewById<View>(viewId)
        return viewCache!![viewId] as? T
    }

    interface OnTimeChangedListener{
        fun onTimeChanged(old:Int,new:Int)
    }

    companion object {
        @JvmStatic
        fun updateTimeFromPickers(timePicker: RUITimePicker){
            // In 12-hour mode, label 12 counts as hour 0 and pm adds 720, so 12 am gives 0, 12 pm
            // gives 720 and 03 pm gives 3*60+720 = 900.
            val hoursInMinutes = if(timePicker.is24Hour) {
                (timePicker.findCachedView<CustomNumberPicker>(R.id.hoursPicker)?.value!!-1) * 60
            }else{
                (timePicker.findCachedView<CustomNumberPicker>(R.id.hoursPicker)?.value!! % 12)*60 +
                        (timePicker.findCachedView<CustomNumberPicker>(R.id.meridianPicker)?.value!!-1) * 60*12
            }
            // Value 7 gives ((7-1)%4)*15 = 30 minutes.
            val minutes = ((timePicker.findCachedView<CustomNumberPicker>(R.id.minutesPicker)?.value!!-1) % 4) * 15
            timePicker.setSelectedTime(hoursInMinutes + minutes)
        }
    }
}
