/*
 * Shows a modal time picker built from three wheel pickers: hour, minute, and either AM/PM in 12
 * hour mode or a fixed ":" separator in 24 hour mode. Callers set the public option fields, and
 * optionally a preset through setTime, before the dialog is created, because onCreate reads them
 * once to build labels, size the window and wire the text, save and arrow views to
 * TimePickerClickListener. initPickers and setupPickers configure the hour and minute wheels and
 * write the shared state selectedHour, minuteText, amPmText and timeText. incrementMinute and
 * decrementMinute later parse timeText and rewrite that same state. The Calendar time is read
 * once, when the object is constructed, and is the fallback wherever no preset exists.
 */
package app.datepicker

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.ColorRes
import app.dialog.DimenRes2
import app.dialog.LayoutIds
import app.dialog.StyleRes
import app.dialog.ViewIds
import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker
import app.util.StringUtils
import unnamed.TimePickerClickListener
import java.lang.reflect.InvocationTargetException
import java.text.DecimalFormat
import java.util.Calendar

/**
 * The back button cannot dismiss it, since onCreate calls setCancelable(false).
 */
class TimePickerDialog2(context: Context) : Dialog(context) {

    /**
     * Stays null until onCreate has run, then holds the ok text view.
     */
    var okView: TextView? = null


    /**
     * Defaults to a TimeAcceptListener instance.
     */
    var timeSelectedListener: OnTimeSelectedListener = TimeAcceptListener()
    var okText: String = "Ok"
    /**
     * Holds "HH:MM am" in 12 hour mode or "H:MM" in 24 hour mode once the pickers are set up. The
     * minute arrow methods split it on ':' and ' ', so the default single space must be replaced
     * before they run.
     */
    var timeText: String = " "
    var minuteText: String? = "00"
    /**
     * In 24 hour mode the minute arrow methods use this value unchanged as the hour part of the
     * new timeText.
     */
    var hourText: String = "24"
    var amPmText: String = "AM"
    var showArrows: Boolean = false
    /**
     * When false, onCreate hides the mandatory icon.
     */
    var mandatory = false
    var cancelText: String = "Cancel"
    /**
     * Null hides the skip view and its vertical divider; any other value becomes the skip label.
     */
    var skipText: String? = null
    var titleText: String = "Time"
    var titleVisible = true

    var timeMarker: TimeMarker = NoOpTimeListener()
    var listener: OnTimeStringListener? = null

    /**
     * Chooses which picker holds the minutes: the third in 24 hour mode, the middle in 12 hour
     * mode.
     */
    var use24Hour = false
    var quarterMinutes = false
    /**
     * Index of the rounded minute within the quarter labels, 0 to 3. setupPickers reads it with a
     * cast to Int.
     */
    var quarterIndex: Int? = 0

    /**
     * -1 means no preset, so the pickers fall back to currentHour and currentMinute. setPresetTime
     * stores parsed numbers without range checks.
     */
    var presetHour = -1
    var presetMinute = -1
    var presetAmPm = ""

    /**
     * Holds sixty nulls until onCreate fills in "00".."59" or swaps in the eight quarter labels. A
     * minute picker value is always an index into whichever array is in place.
     */
    var minuteLabels = arrayOfNulls<String>(60)
    var hourLabels24 = arrayOfNulls<String>(24)
    var hourLabels12 = arrayOfNulls<String>(12)
    /**
     * Indexed by currentAmPm, where 0 is am and 1 is pm.
     */
    var amPmLabels = arrayOf("am", "pm")
    /**
     * The single entry shown by the middle picker in 24 hour mode.
     */
    var separatorLabels = arrayOf(":")

    /**
     * Pads to two digits, so 5 formats as "05" and 12 as "12".
     */
    val twoDigitFormat = DecimalFormat("00")
    /**
     * Read when the dialog object is constructed, so the three values below reflect construction
     * time, not the moment the dialog is shown.
     */
    val calendar = Calendar.getInstance()
    val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
    val currentMinute = calendar.get(Calendar.MINUTE)
    /**
     * Holds 0 or 1 as Calendar reports it. setPresetTime may overwrite it, and it becomes the
     * AM/PM picker's value.
     */
    var currentAmPm = calendar.get(Calendar.AM_PM)
    /**
     * initPickers and setupPickers replace this initial 2 with currentHour.
     */
    var selectedHour: Int? = 2


    /**
     * Most findViewById results here are asserted with !!, so each referenced view must exist in
     * the layout or onCreate throws.
     */
    public override fun onCreate(instance: Bundle?) {
        setContentView(LayoutIds.time_picker_dialog)

        // set animation when dialog loads
        window?.attributes?.windowAnimations = StyleRes.DialogAnimation

        // gets the background behind dialog to half brightness
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setDimAmount(0.5f)

        // dialog cannot be cancelled with the back button
        setCancelable(false)

        // transparent window background
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // get width of screen
        val metrics = DisplayMetrics()
        // The default display metrics give the full screen size in pixels.
        window?.windowManager?.defaultDisplay?.getMetrics(metrics)
        val widthPixels = metrics.widthPixels
        val linear = this.findViewById<LinearLayout>(ViewIds.timePickerContainer)!!
        // Leaves 32dp of margin, because densityDpi / 160 is pixels per dp. For example, a 1080 px
        // wide screen at 480 dpi gives 1080 - 3 * 32 = 984 px.
        linear?.layoutParams?.width = (widthPixels - metrics.densityDpi / 160f * 32).toInt()
        // The container takes half the screen height, for example 1200 px of a 2400 px display.
        linear?.layoutParams?.height = metrics.heightPixels / 2

        // to remove the line below the dialog title
        if (Build.VERSION.SDK_INT <= 19) {
            // Only on API 19 and lower, looks up the platform title divider by name and clears its
            // color.
            val divider = this.findViewById<View>(
                context.resources.getIdentifier("android:id/titleDivider", null, null)
            )!!
            divider.setBackgroundColor(0)
        }

        // set title for Dialog
        val titleTV = this.findViewById<TextView>(ViewIds.timePickerDialogTitleTV)!!
        titleTV.text = titleText
        titleTV.visibility = if (titleVisible) View.VISIBLE else View.GONE

        val cancelTV = this.findViewById<TextView>(ViewIds.cancel_tv_time)!!
        cancelTV.text = cancelText

        val okTv = this.findViewById<TextView>(ViewIds.ok_tv_time)!!
        okTv.text = okText

        // hide mandatory symbol when the time is not mandatory
        if (!mandatory) {
            val mandatoryIv = this.findViewById<ImageView>(ViewIds.timePickerDialogMandatoryIv)!!
            mandatoryIv.visibility = View.GONE
        }
        // display skiptext if needed
        if (null == skipText) {
            // Without skip text both the skip view and the divider next to it are removed from
            // layout.
            this.findViewById<TextView>(ViewIds.skip_tv_time)!!.visibility = View.GONE
            val divider = this.findViewById<View>(ViewIds.timePicker_verticalDivider)!!
            divider.visibility = View.GONE
        } else {
            this.findViewById<TextView>(ViewIds.skip_tv_time)!!.text = skipText
            this.findViewById<TextView>(ViewIds.skip_tv_time)!!.visibility = View.VISIBLE
        }

        // Kept in a field, unlike the other views, which stay local.
        okView = findViewById(ViewIds.ok_tv_time)
        val skipView = findViewById<TextView>(ViewIds.skip_tv_time)!!

        // Codes used in onCreate: 0 cancel, 1 ok, 2 skip, 3 save, 4 and 5 hour arrows, 6 and 7
        // minute arrows, 8 and 9 AM/PM arrows. Each listener also receives this dialog.
        okView?.setOnClickListener(TimePickerClickListener(1, this))

        skipView.setOnClickListener(TimePickerClickListener(2, this))

        val saveButton = findViewById<ImageView>(ViewIds.saveImageView)!!
        saveButton.setOnClickListener(TimePickerClickListener(3, this))

        // To set minute labels
        if (quarterMinutes) {
            // Eight labels holding the four quarters twice. The picker index runs 0 to 7, while
            // computeQuarterIndex yields only 0 to 3.
            minuteLabels = arrayOf("00", "15", "30", "45", "00", "15", "30", "45")
            // Rounds the current minute so setupPickers has an index when no preset exists. For
            // example, minute 40 gives index 3, shown as "45".
            computeQuarterIndex(currentMinute)
        } else {
            // Label i is the padded minute, so picker value 7 shows "07".
            for (i in 0..59) minuteLabels[i] = twoDigitFormat.format(i)
        }

        if (use24Hour) {

            /*
                Set 24 hours labels
            */
            for (i in 0..23) hourLabels24[i] = twoDigitFormat.format(i)

            val hourTv = findViewById<CustomNumberPicker>(ViewIds.picker_one_time)!!
            val minuteTv = findViewById<CustomNumberPicker>(ViewIds.picker_three_time)!!
            // In 24 hour mode the middle picker shows only the separator and the minutes sit in
            // the third picker; in 12 hour mode the minutes sit in the middle and AM/PM in the
            // third.
            // setupPickers runs first so that the minute picker holds its value when initPickers
            // reads minuteTv.value to build timeText.
            setupPickers(minuteTv, hourTv, findViewById(ViewIds.picker_two_time))
            initPickers(hourTv, minuteTv, null)


            // The padding values are raw pixels, not dp.
            findViewById<LinearLayout>(ViewIds.timePickerLL)!!.setPadding(60, 0, 60, 0)

        } else {

            /*
                Set 12 hours labels
            */

            for (i in 1..12) hourLabels12[i - 1] = twoDigitFormat.format(i)
                val hourTv = findViewById<CustomNumberPicker>(ViewIds.picker_one_time)!!
                val minuteTv = findViewById<CustomNumberPicker>(ViewIds.picker_two_time)!!
                val amPmTv = findViewById<CustomNumberPicker>(ViewIds.picker_three_time)!!
                // initPickers runs first here so the hour picker already holds its value when
                // setupPickers builds timeText from hourTv.value.
                initPickers(hourTv, minuteTv, amPmTv)
                setupPickers(minuteTv, hourTv, amPmTv)

                // Looks up the same three views again, so amPmPicker is the view passed as amPmTv
                // above.
                val amPmPicker = findViewById<CustomNumberPicker>(ViewIds.picker_three_time)!!
                val hourPicker = findViewById<CustomNumberPicker>(ViewIds.picker_one_time)!!
                val minuPicker = findViewById<CustomNumberPicker>(ViewIds.picker_two_time)!!

                try {
                    amPmPicker.minValue = 0
                    amPmPicker.maxValue = amPmLabels.size - 1
                    amPmPicker.displayedValues = amPmLabels
                    // currentAmPm comes from the Calendar or from an AM/PM preset, so it is
                    // already 0 or 1 and fits the range 0..1.
                    amPmPicker.value = currentAmPm
                    styleNumberPicker(amPmPicker)

                    selectedHour = hourPicker.value
                    minuteText = minuteLabels[minuPicker.value]
                    // Stores the number "0" or "1", not the label. toggleAmPm and the minute
                    // arrows later store the lower-case label instead.
                    amPmText = currentAmPm.toString()

                    // The AM/PM wheel reports its changes to a MonthSelectListener built with this
                    // dialog.
                    amPmPicker.setOnValueChangedListener (MonthSelectListener(this))

                } catch (e: Exception) {
                    // A failure while configuring the AM/PM picker is only printed, and the rest
                    // of onCreate still runs.
                    e.printStackTrace()
                }
        }
        // show or hide the increment and decrement arrows
        if (showArrows) {
            findViewById<ImageView>(ViewIds.incrementHour)!!.visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.decrementHour)!!.visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.incrementMinute)!!.visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.decrementMinute)!!.visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.decrementPostStamp)!!.visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.incrementPostStamp)!!.visibility = View.VISIBLE

            // In 24 hour mode the minute arrows are hidden again after being shown above. The hour
            // and AM/PM arrows stay visible.
            if (use24Hour) {
                findViewById<ImageView>(ViewIds.incrementMinute)!!.visibility = View.GONE
                findViewById<ImageView>(ViewIds.decrementMinute)!!.visibility = View.GONE
            } else {
                findViewById<ImageView>(ViewIds.incrementMinute)!!.visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.decrementMinute)!!.visibility = View.VISIBLE
            }

        } else {

            findViewById<ImageView>(ViewIds.incrementHour)!!.visibility = View.GONE
            findViewById<ImageView>(ViewIds.decrementHour)!!.visibility = View.GONE
            findViewById<ImageView>(ViewIds.decrementPostStamp)!!.visibility = View.GONE
            findViewById<ImageView>(ViewIds.incrementPostStamp)!!.visibility = View.GONE
            findViewById<ImageView>(ViewIds.incrementMinute)!!.visibility = View.GONE
            findViewById<ImageView>(ViewIds.decrementMinute)!!.visibility = View.GONE
        }

        // arrow click listeners
        findViewById<ImageView>(ViewIds.incrementHour)!!.setOnClickListener(
            TimePickerClickListener(
                4,
                this
            )
        )
        // Like each arrow here, it gets its listener even when hidden.
        findViewById<ImageView>(ViewIds.decrementHour)!!.setOnClickListener(
            TimePickerClickListener(
                5,
                this
            )
        )
        findViewById<ImageView>(ViewIds.incrementMinute)!!.setOnClickListener(
            TimePickerClickListener(
                6,
                this
            )
        )
        findViewById<ImageView>(ViewIds.decrementMinute)!!.setOnClickListener(
            TimePickerClickListener(
                7,
                this
            )
        )
        findViewById<ImageView>(ViewIds.incrementPostStamp)!!.setOnClickListener(
            TimePickerClickListener(
                8,
                this
            )
        )
        findViewById<ImageView>(ViewIds.decrementPostStamp)!!.setOnClickListener(
            TimePickerClickListener(
                9,
                this
            )
        )
        this.findViewById<TextView>(ViewIds.cancel_tv_time)!!.setOnClickListener(
            TimePickerClickListener(
                0,
                this
            )
        )
    }

    /**
     * Styling of Number picker
     *
     * @param picker the updating picker
     */
    fun styleNumberPicker(picker: CustomNumberPicker) {
        // Each color and size is applied twice: once as a resolved value and once through the
        // resource id setter.
        picker.dividerColor = ContextCompat.getColor(context, ColorRes.divider_grey)
        picker.setDividerColorResource(ColorRes.divider_grey)
        picker.setSelectedTextColor(ContextCompat.getColor(context, ColorRes.selected_text_color))
        picker.setSelectedTextColorResource(ColorRes.selected_text_color)
        // Reads the dimension in pixels through the resources of a throwaway View.
        picker.selectedTextSize =
            View(context).getResources().getDimension(DimenRes2.selected_text_size)
        picker.setSelectedTextSize(DimenRes2.selected_text_size)
        // Shows five rows. setupPickers lowers the separator picker to 2 after calling this, so
        // that call order matters.
        picker.wheelItemCount = 5
        picker.textColor = ContextCompat.getColor(context, ColorRes.text_grey)
        picker.setTextColorResource(ColorRes.text_grey)
        picker.textSize = View(context).getResources().getDimension(DimenRes2.selected_text_size)
        picker.setTextSize(DimenRes2.selected_text_size)
        // Scrolling past the last value continues from the first.
        picker.wrapSelectorWheel = true
    }

    // sets the preset time from a string such as "02:08" or "02:08 PM"
    fun setTime(time: String): TimePickerDialog2 {
        try {
            try {
                // Spaces become colons, so "02:08 PM" splits into 02, 08 and PM, and "02:08" into
                // 02 and 08.
                val times = time.replace(" ", ":").split(":")
                // Two parts means no stamp. The single space passed instead matches neither AM nor
                // PM in setPresetTime.
                if (times.size == 2) {
                    setPresetTime(times[0], times[1], " ")
                } else {
                    // Parts beyond the third are ignored. A string with no colon or space yields
                    // one part, so times[1] throws and is caught below.
                    setPresetTime(times[0], times[1], times[2])
                }
            } catch (e: Exception) {
                // Failures such as a non-numeric hour are only printed. Preset fields assigned
                // before the failure keep their new values.
                e.printStackTrace()
            }

        } finally {
            // Returning from finally always hands back this dialog for chaining, whatever happened
            // above.
            return this
        }
    }



    /**
     * To set the preset time for the time picker
     *
     *
     * @param hr  [String hour string] the preset hour.
     *
     * @param min [String min string] the preset min.
     *
     * @param preStamp [String am/pm string] the preset am/pm stamp.
     */
    fun setPresetTime(hr: String, min: String, preStamp: String?) {
        // toInt throws NumberFormatException on text like "2a". Through setTime that exception is
        // caught and printed.
        presetHour = hr.toInt()
        presetMinute = min.toInt()

        // Casting null to String throws, but only after the hour and minute are already stored.
        presetAmPm = preStamp as String

        // Only these four spellings change currentAmPm. Anything else, such as " " or "Pm", keeps
        // the Calendar's value.
        if (presetAmPm == "AM" || presetAmPm == "am") {
            currentAmPm = 0
        } else if (presetAmPm == "PM" || presetAmPm == "pm") {
            currentAmPm = 1
        }

    }


    /**
     * Sets up the minute picker and, in 24 hour mode, the separator picker.
     *
     * @param minuteTv minute picker
     * @param hourTv  hour picker
     * @param amPmTv  am pm picker, or the separator picker in 24 hour mode
     */
    fun setupPickers(minuteTv: CustomNumberPicker, hourTv: CustomNumberPicker, amPmTv: CustomNumberPicker?) {
        try {
            minuteTv.setMinValue(0)
            // The range follows the label array: 0..59 normally, or 0..7 with quarter labels.
            minuteTv.setMaxValue(minuteLabels.size - 1)
            minuteTv.displayedValues = minuteLabels as Array<String>?
            styleNumberPicker(minuteTv)

            // These fields get the Calendar's time, independent of any preset used for the picker
            // values below.
            selectedHour = currentHour
            minuteText = currentMinute.toString()
            amPmText = currentAmPm.toString()

            if (quarterMinutes) {
                // Determine proper quarter index
                if (presetMinute == -1) {
                    // With no preset, uses the quarterIndex that onCreate computed from
                    // currentMinute.
                    minuteTv.value = quarterIndex as Int
                } else {
                    // A preset minute of 50 rounds to index 3 ("45"), and 55 rounds to index 0
                    // ("00").
                    computeQuarterIndex(presetMinute)
                    minuteTv.value = quarterIndex as Int
                }
            }

            if (!quarterMinutes) {
                if (presetMinute == -1) {
                    minuteTv.value = currentMinute
                } else {
                    // The preset minute is the index into the 60 labels directly, so 8 shows "08".
                    minuteTv.value = presetMinute
                }
            }

            if (!use24Hour) {
                // In 12 hour mode, minute changes go to PeriodRollListener together with the hour
                // and AM/PM pickers.
                minuteTv.setOnValueChangedListener(PeriodRollListener(this, hourTv, amPmTv))
                // Hour 9, minute index 5 and currentAmPm 1 give "09:05 pm". With quarter labels,
                // index 2 gives "09:30 pm".
                timeText =
                    twoDigitFormat.format(hourTv.value) + ":" + minuteLabels[minuteTv.value] + " " + amPmLabels[currentAmPm].toLowerCase()
            } else {
                if (null == amPmTv)
                    // The exception is caught below, so a missing separator picker leaves it
                    // unstyled and no minute listener is attached.
                    throw NullPointerException()
                styleNumberPicker(amPmTv)
                amPmTv.setMinValue(0)
                amPmTv.setMaxValue(separatorLabels.size - 1)
                // Set after styleNumberPicker, which would otherwise leave it at 5.
                amPmTv.wheelItemCount = 2
                amPmTv.setDisplayedValues(separatorLabels)

                // In 24 hour mode, minute changes go to MinuteRollListener together with the hour
                // picker.
                minuteTv.setOnValueChangedListener(MinuteRollListener(this, hourTv))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Compute quarter index based upon minute.  Example, if minute = 8, quarterIndex = 1;
     *
     * @param minute: minute
     */
    fun computeQuarterIndex(minute: Int) {
        // Rounds to the nearest quarter within the hour: 8..22 becomes "15", and 53..59 becomes
        // "00" at index 0 without moving the hour. Negative values and values above 59 also give
        // 0.
        when {
            minute in 0..7 -> quarterIndex = 0  // Something like 0 minutes to 7 minutes - display 00 minutes
            minute in 8..22 -> quarterIndex = 1 // Something like 8 minutes to 22 minutes - display 15 minutes
            minute in 23..36 -> quarterIndex = 2 // Something like 23 minutes to 36 minutes - display 30 minutes
            minute in 37..52 -> quarterIndex = 3 // Something like 37 minutes to 52 minutes - display 45 minutes
            else -> quarterIndex = 0 // Something like 53 minutes to 59 minutes - display 00 minutes
        }
    }

    /**
     * On Initialise initial loader.
     *
     * @param hourTv  hour picker
     * @param minuteTv minute picker
     * @param amPmTv  am pm picker
     */
    fun initPickers(hourTv: CustomNumberPicker, minuteTv: CustomNumberPicker, amPmTv: CustomNumberPicker?) {

        try {
            styleNumberPicker(hourTv)
            selectedHour = currentHour
            minuteText = currentMinute.toString()
            amPmText = currentAmPm.toString()

            if (use24Hour) {
                hourTv.setMinValue(0)
                hourTv.setMaxValue(hourLabels24.size - 1)
                // With labels "00".."23", the picker value equals the hour.
                hourTv.displayedValues = hourLabels24 as Array<String>?

                if (presetHour == -1) {
                    // Without a preset, the Calendar hour 0..23 is used as the value.
                    hourTv.value = currentHour
                } else {
                    hourTv.value = presetHour
                }

                // The hour is not padded, so hour 9 with minute label "05" gives "9:05".
                timeText = hourTv.value.toString() + ":" + minuteLabels[minuteTv.value]
                hourTv.setOnValueChangedListener(HourSelectListener(this, minuteTv))
            } else {
                hourTv.setMinValue(1)
                hourTv.setMaxValue(12)

                if (presetHour == -1) {
                    // Assigns the preset hour or the HOUR_OF_DAY value 0..23 as given to a picker
                    // whose range is 1..12.
                    hourTv.value = currentHour
                } else {
                    hourTv.value = presetHour
                }

                // Hour changes go to HourRollListener with the AM/PM and minute pickers; amPmTv is
                // the AM/PM picker found in onCreate.
                hourTv.setOnValueChangedListener(HourRollListener(this, amPmTv, minuteTv))

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * To toggle AM PM for selected time
     *
     * @param period period picker
     */
    fun toggleAmPm(period: CustomNumberPicker) {
        // Flips 0 to 1 and 1 to 0; any other value leaves the picker and amPmText unchanged. After
        // flipping from 0, amPmText becomes "pm".
        if (period.value == 0) {
            period.setValue(period.value + 1)
            amPmText = amPmLabels[period.value].toLowerCase()
        } else if (period.value == 1) {
            period.setValue(period.value - 1)
            amPmText = amPmLabels[period.value].toLowerCase()
        }
    }

    /**
     * To change a picker by one value through its changeValueByOne method, called by reflection
     *
     * @param picker custom number picker
     * @param increment [true] increment otherwise decrement
     */
    fun changeValueByOne(picker: CustomNumberPicker, increment: Boolean) {

        try {
            // getDeclaredMethod searches only the picker's own runtime class, not its
            // superclasses, and needs a single primitive boolean parameter.
            val method = picker.javaClass.getDeclaredMethod("changeValueByOne", java.lang.Boolean.TYPE)
            // Lets the call go through even if the method is private.
            method.isAccessible = true
            method.invoke(picker, increment)

        } catch (e: NoSuchMethodException) {
            // Each caught reflection failure is printed and not rethrown.
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    /**
     * Moves the minute forward one label, reading the current minute from timeText rather than
     * from the picker. timeText must contain a colon, or get(1) below throws uncaught.
     */
    fun incrementMinute() {
        val checkMinute_ = timeText.split(":")
        // Keeps the text after the first colon up to the space, so "09:05 pm" yields "05".
        val checkMinute = (checkMinute_.get(1)).split(" ")
        val checkMinuteSt= "Increment Minute before change :"+checkMinute[0]

        // falls back to the first label when the minute is not found
        var defaultSelectedIndex = minuteLabels.indexOf(checkMinute[0])
        if (defaultSelectedIndex == -1) defaultSelectedIndex = 0

        // indexOf returns the first match, so with quarter labels "00" always maps to index 0, and
        // positions 5..7 are never reached from the text.
        var currentPosition = defaultSelectedIndex

        StringUtils.concat("Position before change :", currentPosition)

        // Wraps past the last label: "59" goes to "00", and with quarter labels "45" at index 3
        // goes to index 4, the second "00".
        if (currentPosition == minuteLabels.size - 1) {
            currentPosition = 0
        } else {
            currentPosition = currentPosition + 1
        }

        StringUtils.concat("Position after change :", currentPosition)
        val currentDisplayMinute = minuteLabels[currentPosition]!!

        val currentDisplayMinuteSt= "Increment Minute after change :"+currentDisplayMinute
        minuteText = currentDisplayMinute


        if (use24Hour) {
            val minuteTv = findViewById<CustomNumberPicker>(ViewIds.picker_three_time)!!
            // The picker value is the label index, the range the picker was set up with.
            minuteTv.value = currentPosition
            // Parses the hour from the unpadded 24 hour form, such as "9:05", but builds the new
            // timeText from hourText.
            selectedHour = timeText.split(":")[0].toInt()
            timeText = hourText + ":" + currentDisplayMinute

        } else {

            val minuteTv = findViewById<CustomNumberPicker>(ViewIds.picker_two_time)!!
            minuteTv.setValue(currentPosition)
            selectedHour = timeText.split(":")[0].toInt()
            // Takes the word after the space, so "09:05 pm" yields "pm". The hour never changes
            // when the minutes wrap.
            amPmText = timeText.split(":")[1].split(" ")[1]
            // For example, "09:59 pm" becomes "09:00 pm".
            timeText = twoDigitFormat.format(selectedHour) + ":" + currentDisplayMinute + " " + amPmText
        }

    }

    /**
     * Moves the minute back one label, with the same timeText format requirement and the same
     * first-match lookup as incrementMinute.
     */
    fun decrementMinute() {

        val checkMinute_ = timeText.split(":")
        val checkMinute = (checkMinute_.get(1)).split(" ")

        val checkMinuteSt= "Decrement Minute before change :"+checkMinute[0]
        // falls back to the first label when the minute is not found
        var defaultSelectedIndex = minuteLabels.indexOf(checkMinute[0])
        // An unknown minute text starts from index 0, and the step below then wraps it to the last
        // label.
        if (defaultSelectedIndex == -1) defaultSelectedIndex = 0

        var currentPosition = defaultSelectedIndex

        StringUtils.concat("Position before change :", currentPosition)

        // The first label wraps to the last: "00" goes to "59", or with quarter labels to index 7,
        // "45".
        if (currentPosition == 0) {
            currentPosition = minuteLabels.size - 1
        } else {
            currentPosition = currentPosition - 1
        }

        StringUtils.concat("Position after change :", currentPosition)
        val currentDisplayMinute = minuteLabels[currentPosition]!!

        val currentDisplayMinuteSt= "Decrement Minute after change :"+currentDisplayMinute

        minuteText = currentDisplayMinute

        if (use24Hour) {
            val minuteTv = findViewById<CustomNumberPicker>(ViewIds.picker_three_time)!!
            minuteTv.value = currentPosition
            selectedHour = timeText.split(":")[0].toInt()
            timeText = hourText + ":" + currentDisplayMinute

        } else {

            val minuteTv = findViewById<CustomNumberPicker>(ViewIds.picker_two_time)!!
            minuteTv.setValue(currentPosition)
            selectedHour = timeText.split(":")[0].toInt()
            amPmText = timeText.split(":")[1].split(" ")[1]
            // For example, "09:00 am" becomes "09:59 am" and the hour stays 09.
            timeText = twoDigitFormat.format(selectedHour) + ":" + currentDisplayMinute + " " + amPmText
        }
    }

    /**
     * Receives the dialog, a view and the time string. The timeSelectedListener field holds the
     * instance in use.
     */
    interface OnTimeSelectedListener {
        fun onTimeSelected(dialog: Dialog, view: View, time: String)
    }

    /**
     * Has no members; the timeMarker field defaults to NoOpTimeListener.
     */
    interface TimeMarker

    /**
     * Receives a time string; the listener field that holds one is null by default.
     */
    interface OnTimeStringListener {
        fun onTimeChanged(time: String)
    }

}
