/*
 * A date picker view that inflates a layout holding three CustomNumberPicker wheels and gives each
 * wheel the day, month or year role according to formatPattern. setInputFormat normalizes a
 * caller's pattern and reruns updatePickers, which sets each wheel's range, style, start value and
 * a roll listener from app.datepicker that receives this view and the sibling wheels. The start
 * values come from pickedDay, pickedMonth (zero-based) and pickedYear. setDate and
 * setDateFromString change those fields and push them into the wheels through setPickersToDate.
 * The chosen date is kept in dateText as day/month/year and turned into selectedDate by
 * convertDate using outputFormat.
 */
package com.valmeza.android.reflexisui.datePicker

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import app.datepicker.DayOfMonthListener
import app.datepicker.DayRollListener
import app.datepicker.MonthRollListener
import com.valmeza.android.reflexisui.R
import java.lang.reflect.InvocationTargetException
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class RfxDatePicker : LinearLayout {
    /**
     * Created lazily by findChildView and keyed by view id; it may hold null values for ids that
     * were not found.
     */
    private var viewCache: HashMap<Int, View?>? = null
    var currentDay: Int? = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    var lastValue = 0
    var calendarYear: Int? = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Year used by setDayRange for the leap-year test; every setup method copies pickedYear into
     * it.
     */
    var pickerYear: Int? = Calendar.getInstance().get(Calendar.YEAR)
    var minDay: Int? = 1
    /**
     * Each setup method overwrites this, so the one that runs last wins; in all four updatePickers
     * branches that ends as the day wheel (numberPicker1, numberPicker2, numberPicker3,
     * numberPicker2 respectively).
     */
    var activePicker: CustomNumberPicker? = null
    /**
     * Day/month/year text with a one-based month, read by convertDate as dd/MM/yyyy; the default
     * holds until setupYearPicker or setPickersToDate rebuilds it.
     */
    var dateText = "01/01/2001"
    /**
     * Zero-based month index as text, written by the setup methods from the month wheel's value.
     */
    var monthText = Calendar.getInstance().get(Calendar.MONTH).toString()
    /**
     * Its pattern names are what updatePickers, setupMonthPicker and setPickersToDate compare
     * formatPattern against.
     */
    private val formatNames = DateFormats()
    // DateFormatSymbols gives a 13th, empty month (for lunar calendars); the wheels show twelve
    var monthNames: Array<String> = DateFormatSymbols(Locale.getDefault()).months.take(12).toTypedArray()
    /**
     * Cut to twelve like monthNames; shown instead of full names when formatPattern contains a
     * short-month pattern.
     */
    private var shortMonthNames: Array<String> = DateFormatSymbols(Locale.getDefault()).shortMonths.take(12).toTypedArray()

    var pickedDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    /**
     * Zero-based like Calendar.MONTH, matching the month wheel's 0..11 range; dateText adds 1 when
     * it is written out.
     */
    var pickedMonth = Calendar.getInstance().get(Calendar.MONTH)
    var pickedYear = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Raw pattern as given; only the normalized copy in formatPattern drives the layout.
     */
    private var inputFormat: String? = " "
    /**
     * SimpleDateFormat pattern for selectedDate; changing it does not recompute selectedDate until
     * the next setDate or updatePickers.
     */
    var outputFormat: String = "EEE, dd MMM yyyy"
        private set
    /**
     * Empty until setInputFormat runs, so the first updatePickers from init takes the month, day,
     * year branch.
     */
    private var formatPattern: String = ""
    var fadingEdgeEnabled = false
        private set

    /**
     * Color resource ids; applyPickerStyle passes both the resolved color and the id to each
     * wheel.
     */
    @ColorRes
    private var selectedTextColor: Int = R.color.selected_text_color
    @ColorRes
    private var textColor: Int = R.color.text_grey
    @DimenRes
    private var textSizeRes: Int = R.dimen.picker_text_size

    /**
     * dateText rendered in outputFormat; left empty when convertDate cannot parse dateText.
     */
    var selectedDate: String = ""
    /**
     * Assignable from outside only through setListener, which returns the picker for chaining.
     */
    var listener: DatePickerListener? = null
        private set

    interface DatePickerListener {
        fun onDateSelected(dateString: String)
    }

    /**
     * Passed to setWheelItemCount for every wheel in applyPickerStyle.
     */
    private var wheelItemCount: Int = 5

    /**
     * Every constructor ends in init, so the layout is inflated and the wheels set up whichever
     * one the platform calls.
     */
    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Inflating with this as root attaches the wheels before updatePickers looks them up by id.
     */
    internal fun init(context: Context?) {
        LayoutInflater.from(context).inflate(R.layout.reflexisui_custom_date_picker, this)
        updatePickers()

    }

    fun setListener(listenerObject: DatePickerListener): RfxDatePicker {
        this.listener = listenerObject
        return this
    }



    /**
     * convertDate already turns a ParseException into an empty string; this catch also covers
     * other exceptions, such as an invalid pattern rejected by SimpleDateFormat, and returns an
     * empty string then too.
     */
    fun formatSelectedDate(format: String): String {
        return try {
            convertDate(dateText, format)
        } catch (e: Exception) {
            e.printStackTrace()
            // The logged message is the text of Unit, so the details appear only in the printed
            // stack trace.
            Log.e("error", Unit.toString())
            ""
        }

    }

    /**
     * Set up the pickers' order and appearance based on the format pattern.
     */
    fun updatePickers() {
        // Every branch sets up all three wheels and then sets alignment; each wheel can get a
        // different role after a pattern change, which is why every setup method resets range and
        // displayed values.
        try {
            when {
                // Day on numberPicker1, month on numberPicker2, year on numberPicker3; the year
                // wheel is set up last, so the dateText it builds reads the day and month values
                // just assigned.
                formatPattern == formatNames.dayMonthYear || formatPattern == formatNames.dayShortMonthYear -> {
                    setupDayPicker(findChildView(R.id.numberPicker1) as CustomNumberPicker, findChildView(R.id.numberPicker2) as CustomNumberPicker)
                    setupMonthPicker(findChildView(R.id.numberPicker2) as CustomNumberPicker, findChildView(R.id.numberPicker1) as CustomNumberPicker, findChildView(R.id.numberPicker3) as CustomNumberPicker)
                    setupYearPicker(findChildView(R.id.numberPicker3) as CustomNumberPicker, findChildView(R.id.numberPicker2) as CustomNumberPicker, findChildView(R.id.numberPicker1) as CustomNumberPicker)
                    // Weights: month wheel 1.2, day wheel 2.0, year wheel 1.5.
                    setPickerWeights(findChildView(R.id.numberPicker2) as CustomNumberPicker, findChildView(R.id.numberPicker1) as CustomNumberPicker, findChildView(R.id.numberPicker3) as CustomNumberPicker)
                    (findChildView(R.id.numberPicker2) as CustomNumberPicker).setLeft(true)
                    (findChildView(R.id.numberPicker2) as CustomNumberPicker).setSelectedTextAlign(0)
                    (findChildView(R.id.numberPicker2) as CustomNumberPicker).textAlign = 0
                    (findChildView(R.id.numberPicker3) as CustomNumberPicker).setSelectedTextAlign(0)
                    (findChildView(R.id.numberPicker3) as CustomNumberPicker).textAlign = 0
                }
                // Month on numberPicker1, day on numberPicker2, year on numberPicker3; this branch
                // sets no weights and pads the month wheel 16 pixels on the left.
                formatPattern == formatNames.monthDayYear || formatPattern == formatNames.shortMonthDayYear -> {
                    setupMonthPicker(findChildView(R.id.numberPicker1) as CustomNumberPicker, findChildView(R.id.numberPicker2) as CustomNumberPicker, findChildView(R.id.numberPicker3) as CustomNumberPicker)
                    setupDayPicker(findChildView(R.id.numberPicker2) as CustomNumberPicker, findChildView(R.id.numberPicker1) as CustomNumberPicker)
                    setupYearPicker(findChildView(R.id.numberPicker3) as CustomNumberPicker, findChildView(R.id.numberPicker1) as CustomNumberPicker, findChildView(R.id.numberPicker2) as CustomNumberPicker)
                    (findChildView(R.id.numberPicker1) as CustomNumberPicker).setLeft(true)
                    (findChildView(R.id.numberPicker1) as CustomNumberPicker).setPadding(16, 0, 0, 0)
                    (findChildView(R.id.numberPicker1) as CustomNumberPicker).setSelectedTextAlign(0)
                    (findChildView(R.id.numberPicker1) as CustomNumberPicker).textAlign = 0
                    (findChildView(R.id.numberPicker3) as CustomNumberPicker).setSelectedTextAlign(0)
                    (findChildView(R.id.numberPicker3) as CustomNumberPicker).textAlign = 0
                }
                // Year on numberPicker1, month on numberPicker2, day on numberPicker3; the weights
                // give numberPicker2 1.2, numberPicker1 2.0 and numberPicker3 1.5.
                formatPattern == formatNames.yearMonthDay || formatPattern == formatNames.yearShortMonthDay -> {
                    setupYearPicker(findChildView(R.id.numberPicker1) as CustomNumberPicker, findChildView(R.id.numberPicker2) as CustomNumberPicker, findChildView(R.id.numberPicker3) as CustomNumberPicker)
                    setupMonthPicker(findChildView(R.id.numberPicker2) as CustomNumberPicker, findChildView(R.id.numberPicker3) as CustomNumberPicker, findChildView(R.id.numberPicker1) as CustomNumberPicker)
                    setupDayPicker(findChildView(R.id.numberPicker3) as CustomNumberPicker, findChildView(R.id.numberPicker2) as CustomNumberPicker)
                    setPickerWeights(findChildView(R.id.numberPicker2) as CustomNumberPicker, findChildView(R.id.numberPicker1) as CustomNumberPicker, findChildView(R.id.numberPicker3) as CustomNumberPicker)
                    (findChildView(R.id.numberPicker2) as CustomNumberPicker).setLeft(true)
                    (findChildView(R.id.numberPicker2) as CustomNumberPicker).setSelectedTextAlign(0)
                    (findChildView(R.id.numberPicker2) as CustomNumberPicker).textAlign = 0
                    (findChildView(R.id.numberPicker3) as CustomNumberPicker).setSelectedTextAlign(0)
                    (findChildView(R.id.numberPicker3) as CustomNumberPicker).textAlign = 0
                }
                else -> {
                    // Covers the empty pattern and any pattern not matched above, using the month,
                    // day, year order.
                    setupMonthPicker(findChildView(R.id.numberPicker1) as CustomNumberPicker, findChildView(R.id.numberPicker2) as CustomNumberPicker, findChildView(R.id.numberPicker3) as CustomNumberPicker)
                    setupDayPicker(findChildView(R.id.numberPicker2) as CustomNumberPicker, findChildView(R.id.numberPicker1) as CustomNumberPicker)
                    setupYearPicker(findChildView(R.id.numberPicker3) as CustomNumberPicker, findChildView(R.id.numberPicker1) as CustomNumberPicker, findChildView(R.id.numberPicker2) as CustomNumberPicker)
                    setPickerWeights(findChildView(R.id.numberPicker1) as CustomNumberPicker, findChildView(R.id.numberPicker2) as CustomNumberPicker, findChildView(R.id.numberPicker3) as CustomNumberPicker)
                    (findChildView(R.id.numberPicker1) as CustomNumberPicker).setLeft(true)
                    (findChildView(R.id.numberPicker1) as CustomNumberPicker).setSelectedTextAlign(0)
                    (findChildView(R.id.numberPicker1) as CustomNumberPicker).textAlign = 0
                    (findChildView(R.id.numberPicker3) as CustomNumberPicker).setSelectedTextAlign(0)
                    (findChildView(R.id.numberPicker3) as CustomNumberPicker).textAlign = 0
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Exception", Unit.toString())
        }

    }

    /**
     * Normalization, traced: "dd-mm-yyyy" becomes "dd/mm/yyyy" and then "dd/MM/yyyy"; spaces,
     * dashes and dots all become slashes, and lowercase m and e become M and E. A result that
     * matches no DateFormats name falls to the month, day, year layout.
     */
    fun setInputFormat(inputDateFormat: String): RfxDatePicker {
        inputFormat = inputDateFormat
        var formattedFormat: String? = inputFormat
        try {

            if (formattedFormat!!.contains(" "))
                formattedFormat = formattedFormat.replace(" ", "/")
            if (formattedFormat!!.contains("-"))
                formattedFormat = formattedFormat.replace("-", "/")
            if (formattedFormat!!.contains("."))
                formattedFormat = formattedFormat.replace(".", "/")
            if (formattedFormat!!.contains("m"))
                formattedFormat = formattedFormat.replace("m", "M")
            if (formattedFormat!!.contains("e"))
                formattedFormat = formattedFormat.replace("e", "E")

            formatPattern = formattedFormat
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Exception", Unit.toString())
        }

        // Runs even when normalization failed, rebuilding the wheels from the current picked
        // values in the new order.
        updatePickers()
        return this
    }

    /**
     * Only stores the pattern; call formatSelectedDate to get the current date in it.
     */
    fun setOutputFormat(outputDateFormat: String): RfxDatePicker {
        this.outputFormat = outputDateFormat
        return this
    }


    /**
     * Set up the year picker.
     */
    private fun setupYearPicker(view: CustomNumberPicker, primaryView: CustomNumberPicker, secondaryView: CustomNumberPicker) {
        try {
            view.minValue = 2017
            view.displayedValues = null
            view.maxValue = 2099

            applyPickerStyle(view)
            view.setFormatter(R.string.number_picker_formatter)
            view.value = pickedYear
            // Example: day wheel 5, month wheel 2, year 2024 gives "5/3/2024"; the month is
            // shifted from zero-based to one-based here.
            dateText = secondaryView.value.toString() + "/" + (primaryView.value + 1) + "/" + view.value

            selectedDate = convertDate(dateText, outputFormat)
            this.activePicker = secondaryView
            pickerYear = pickedYear
            monthText = primaryView.value.toString()
            // The listener gets this picker and all three wheels so a year change can act on the
            // month and day wheels.
            view.setOnValueChangedListener(DayOfMonthListener(this,primaryView,secondaryView,view))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Exception", Unit.toString())
        }

    }


    /**
     * Set up the month picker to display full or short month names.
     */
    private fun setupMonthPicker(numberPicker1: CustomNumberPicker, primaryView: CustomNumberPicker, secondaryView: CustomNumberPicker) {
        try {
            numberPicker1.minValue = 0
            numberPicker1.displayedValues = null
            numberPicker1.maxValue = monthNames.size - 1

            if (formatPattern.contains(formatNames.dayShortMonthYear) || formatPattern.contains(formatNames.shortMonthDayYear) || formatPattern.contains(formatNames.yearShortMonthDay))
                numberPicker1.displayedValues = shortMonthNames
            else
                numberPicker1.displayedValues = monthNames

            applyPickerStyle(numberPicker1)
            // pickedMonth is zero-based, so 0 selects the first name in the array.
            numberPicker1.value = pickedMonth
            val picker = primaryView
            activePicker = picker
            pickerYear = pickedYear
            monthText = numberPicker1.value.toString()
            // The listener gets this picker, the month wheel and both other wheels.
            numberPicker1.setOnValueChangedListener(MonthRollListener(this,numberPicker1,primaryView,secondaryView))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Exception", Unit.toString())
        }

    }

    /**
     * Set up the day picker with days 1 to 31.
     */
    private fun setupDayPicker(view: CustomNumberPicker, primaryView: CustomNumberPicker) {
        try {
            view.minValue = 1
            view.displayedValues = null
            view.maxValue = 31
            applyPickerStyle(view)

            // A pickedDay outside 1..31 is not checked here.
            view.value = pickedDay
            val picker = view
            activePicker = picker
            pickerYear = pickedYear
            monthText = primaryView.value.toString()
            view.setOnValueChangedListener(DayRollListener(this,primaryView,view))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Exception", Unit.toString())
        }

    }

    /**
     * Step the picker by one value through its private changeValueByOne method.
     */
    fun scrollByOne(picker: CustomNumberPicker, up: Boolean) {
        try {
            val m = picker.javaClass.getDeclaredMethod("changeValueByOne", Boolean::class.javaPrimitiveType)
            m.isAccessible = true
            m.invoke(picker, up)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            Log.e("Exception", Unit.toString())
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            Log.e("Exception", Unit.toString())
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            Log.e("Exception", Unit.toString())
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            Log.e("Exception", Unit.toString())
        }

    }

    /**
     * Limit the day picker to the number of days in the given zero-based month.
     */
    fun setDayRange(picker: CustomNumberPicker, monthNo: Int) {
        try {
            when (monthNo.toString()) {
                "0", "2", "4", "6", "7", "9", "11" -> {
                    picker.minValue = 1
                    picker.maxValue = 31
                }
                // February
                "1" -> if (pickerYear != null && pickerYear as Int % 4 == 0) {
                    picker.minValue = 1
                    picker.maxValue = 29
                } else if (pickerYear == null || pickerYear as Int % 4 != 0) {
                    picker.minValue = 1
                    picker.maxValue = 28
                }
                else -> {
                    picker.minValue = 1
                    picker.maxValue = 30
                }

            }


        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Exception", Unit.toString())
        }

    }

    /**
     * Convert a dd/MM/yyyy date string to the given output pattern.
     * Returns an empty string for "0" or an unparseable date.
     */
    fun convertDate(dater: String, sdfOutputStr: String): String {
        var selectedValue = ""

        var inputSDF: SimpleDateFormat?
        var outputSDF: SimpleDateFormat?
        var date: Date?

        if (dater != "0") {
            try {
                inputSDF = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                date = inputSDF.parse(dater)
                outputSDF = SimpleDateFormat(sdfOutputStr, Locale.getDefault())
                selectedValue = outputSDF.format(date)
            } catch (e: ParseException) {
            }

        }
        return selectedValue
    }

    /**
     * Set date as java date object.
     */
    fun setDate(date: Date): RfxDatePicker {

        try {
            // Example: 5 March 2024 formats to "05 03 2024", which splits into pickedDay 5,
            // pickedMonth 2 and pickedYear 2024.
            val dmyStr = SimpleDateFormat("dd MM yyyy", Locale.getDefault()).format(date)
            val split = dmyStr.split(" ")
            val dayOfMonthCurrent = split[0]
            val monthCurrent = split[1]
            val yearCurrent = split[2]

            // If parsing fails, the picked fields may be only partly updated and setPickersToDate
            // is skipped, but selectedDate is still recomputed below from the old dateText.
            try {
                pickedDay = Integer.parseInt(dayOfMonthCurrent)
                pickedMonth = Integer.parseInt(monthCurrent) - 1
                pickedYear = Integer.parseInt(yearCurrent)
                setPickersToDate()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Exception", Unit.toString())
            }
            // dateText was just rebuilt by setPickersToDate, so selectedDate follows the new date.
            selectedDate = convertDate(dateText, outputFormat)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Exception", Unit.toString())
        }

        return this
    }

    /**
     * Set date from a string parsed with the given pattern.
     */
    fun setDateFromString(dateString: String, format: String): RfxDatePicker {
        // A string that does not match the pattern is logged and leaves the picker unchanged.
        try {
            val sdfFormat = SimpleDateFormat(format, Locale.getDefault())
            val date = sdfFormat.parse(dateString)
            setDate(date)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Exception", Unit.toString())
        }

        return this
    }

    /**
     * The layout params objects are changed in place, so the new weights take effect on the next
     * layout pass.
     */
    private fun setPickerWeights(monthPicker: CustomNumberPicker, dayPicker: CustomNumberPicker, yearPicker: CustomNumberPicker) {
        try {
            var params = monthPicker.layoutParams as LinearLayout.LayoutParams
            params.weight = 1.2f
            params = dayPicker.layoutParams as LinearLayout.LayoutParams
            params.weight = 2.0f
            params = yearPicker.layoutParams as LinearLayout.LayoutParams
            params.weight = 1.5f
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Exception", Unit.toString())
        }

    }

    /**
     * Set the pickers to the picked day, month and year.
     */
    internal fun setPickersToDate() {
        try {
            when (formatPattern) {
                formatNames.dayMonthYear -> {
                    (findChildView(R.id.numberPicker1) as CustomNumberPicker).value = pickedDay//DD
                    (findChildView(R.id.numberPicker2) as CustomNumberPicker).value = pickedMonth// MM
                    (findChildView(R.id.numberPicker3) as CustomNumberPicker).value = pickedYear// YYYY

                    dateText = (findChildView(R.id.numberPicker1) as CustomNumberPicker).value.toString() + "/" + ((findChildView(R.id.numberPicker2) as CustomNumberPicker).value + 1) + "/" + (findChildView(R.id.numberPicker3) as CustomNumberPicker).value
                }
                formatNames.monthDayYear -> {
                    (findChildView(R.id.numberPicker1) as CustomNumberPicker).value = pickedMonth// M
                    (findChildView(R.id.numberPicker2) as CustomNumberPicker).value = pickedDay//DD
                    (findChildView(R.id.numberPicker3) as CustomNumberPicker).value = pickedYear// YYYY
                    dateText = (findChildView(R.id.numberPicker2) as CustomNumberPicker).value.toString() + "/" + ((findChildView(R.id.numberPicker1) as CustomNumberPicker).value + 1) + "/" + (findChildView(R.id.numberPicker3) as CustomNumberPicker).value
                }
                formatNames.yearMonthDay -> {
                    (findChildView(R.id.numberPicker1) as CustomNumberPicker).value = pickedYear// YYYY
                    (findChildView(R.id.numberPicker2) as CustomNumberPicker).value = pickedMonth// M
                    (findChildView(R.id.numberPicker3) as CustomNumberPicker).value = pickedDay//DD
                    dateText = (findChildView(R.id.numberPicker3) as CustomNumberPicker).value.toString() + "/" + ((findChildView(R.id.numberPicker2) as CustomNumberPicker).value + 1) + "/" + (findChildView(R.id.numberPicker1) as CustomNumberPicker).value
                }
                else -> {
                    (findChildView(R.id.numberPicker1) as CustomNumberPicker).value = pickedMonth// M
                    (findChildView(R.id.numberPicker2) as CustomNumberPicker).value = pickedDay//DD
                    (findChildView(R.id.numberPicker3) as CustomNumberPicker).value = pickedYear// YYYY
                    dateText = (findChildView(R.id.numberPicker2) as CustomNumberPicker).value.toString() + "/" + ((findChildView(R.id.numberPicker1) as CustomNumberPicker).value + 1) + "/" + (findChildView(R.id.numberPicker3) as CustomNumberPicker).value
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Exception", Unit.toString())
        }

    }

    /**
     * Colors and sizes are set twice, once as resolved values (getDimension returns pixels) and
     * once as resource ids. Wrapping lets a wheel roll from its last value back to its first, e.g.
     * from the last month name to the first.
     */
    private fun applyPickerStyle(wheelPicker: CustomNumberPicker) {
        try {
            wheelPicker.setDividerColor(ContextCompat.getColor(context, R.color.divider_grey))
            wheelPicker.setDividerColorResource(R.color.divider_grey)
            wheelPicker.setSelectedTextColor(ContextCompat.getColor(context, selectedTextColor))
            wheelPicker.setSelectedTextColorResource(selectedTextColor)
            wheelPicker.setSelectedTextSize(resources.getDimension(textSizeRes))
            wheelPicker.setSelectedTextSize(textSizeRes)
            wheelPicker.setWheelItemCount(wheelItemCount)
            wheelPicker.setTextColor(ContextCompat.getColor(context, textColor))
            wheelPicker.setTextColorResource(textColor)
            wheelPicker.setTextSize(resources.getDimension(textSizeRes))
            wheelPicker.setTextSize(textSizeRes)
            wheelPicker.wrapSelectorWheel = true
            wheelPicker.isFadingEdgeEnabled = fadingEdgeEnabled
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Exception", Unit.toString())
        }

    }

    /**
     * The first call only creates an empty map, so it always falls through to findViewById; later
     * calls return the cached view. A null result is stored but looks the same as a missing entry,
     * so it is searched for again on the next call.
     */
    fun findChildView(id: Int): View? {
        var view: View? = null
        if(viewCache == null){
            viewCache = HashMap()
        }else {
            view = viewCache!![id]
        }
        if(view == null){
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }


}
