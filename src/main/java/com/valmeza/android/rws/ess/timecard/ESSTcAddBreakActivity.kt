/*
 * Lets the user enter a break as a start and end date and time plus a reason, then posts it as two
 * adjusted punches for the week. onCreate reads the week start date from the intent. It also loads
 * shift data, the reason description map and the associate's details from GlobalPreferences. The
 * date and time pickers are given the field to fill. submitBreak then reads the field texts back,
 * together with reasonText and the loaded associate details, so onCreate must have run before it.
 */
package com.valmeza.android.rws.ess.timecard

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.util.collections.CollectionUtils2
import app.ess.base.BaseActivity
import app.ess.request.ui.ActivityHelper
import requesttype.dialog.RequestTypeDialog
import app.request.adapter.RequestTypeAdapter
import app.calendar.ui.DatePatterns
import app.timecard.ui.AssociateDetailsType
import app.timecard.ui.BreakActivityClickListener
import app.timecard.ui.BreakBackClickListener
import app.timecard.ui.BreakReasonCallback
import app.timecard.ui.BreakTimeDialogListener
import app.timecard.ui.BreakTimeSelectListener
import app.timecard.ui.DateSelectListener
import app.timecard.ui.ShiftDataListTypeToken2
import app.timecard.ui.StringMapType
import app.timecard.ui.TimeSelectionListener
import app.datepicker.DatePickerDialog
import app.datepicker.TimePickerDialog2
import app.dialog.TimedDialog
import app.ess.api.TimecardApi
import app.network.ApiClient
import app.timecard.ui.AddPunchResponseCallback
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.timecard.model.ESSActualData
import com.valmeza.android.rws.ess.timecard.model.ESSAddLunchData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.timecard.model.ESSPunchesData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardShiftData
import com.reflexisinc.reflexisess43.R

class ESSTcAddBreakActivity : BaseActivity() {
    /**
     * Maps reason codes to descriptions and is loaded in onCreate. Like reasonText, it is public,
     * so code outside this class can reach it.
     */
    var reasonCodeDescMap: MutableMap<String, String> = linkedMapOf()
    /**
     * Sent with both punches and used as the starting text of the reason dialog; it is empty until
     * set.
     */
    var reasonText = ""
    /**
     * Stays empty when the intent has no extras, and is sent as the week value when the break is
     * posted.
     */
    private var weekStartDate = ""
    private var associateDetails: ESSAssociateBasicDetails? = null
    private var shiftDataList: MutableList<ESSTimecardShiftData> = mutableListOf()
    private val punchesList = mutableListOf<ESSPunchesData>()
    private val dataStore = GlobalPreferences.getInstance()
    /**
     * One instance handles clicks on the five input fields and both text buttons.
     */
    private val breakClickListener: View.OnClickListener = BreakActivityClickListener(this)

    companion object {
        private val TAG = "\$" + ESSTcAddBreakActivity::class.java.name + "\$"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tc_add_break_activity)
        setSupportActionBar(findViewById(R.id.toolbar))

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(BreakBackClickListener(this))

        ActivityHelper(this)

        // The selection is held on the adapter class rather than on this screen, so it is cleared
        // here to start with nothing picked.
        RequestTypeAdapter.selection.selectedValue = ""

        // These fields are not focusable, so they take no typed text and their values are set by
        // code.
        findViewById<EditText>(R.id.tcBreakStartDateEdt).isFocusable = false
        findViewById<EditText>(R.id.tcBreakStartTimeEdt).isFocusable = false
        findViewById<EditText>(R.id.tcBreakEndDateEdt).isFocusable = false
        findViewById<EditText>(R.id.tcBreakEndTimeEdt).isFocusable = false
        findViewById<EditText>(R.id.tcBreakReasonEdt).isFocusable = false

        val extras: Bundle? = intent.extras

        if (extras != null) {
            // The value is forced non-null whenever extras exist, so an intent with extras but no
            // week start date throws. submitBreak posts to this week.
            weekStartDate = extras.getString("WEEK_START_DATE")!!
        }

        shiftDataList = dataStore.getObject<MutableList<ESSTimecardShiftData>>(ShiftDataListTypeToken2().type, "TIMECARD_SHIFT_DATA_LIST")!!

        // Each punch gets its shift's date before all punches are gathered into one flat list, so
        // a punch keeps its day after it leaves its shift.
        if (!CollectionUtils2.isEmpty(shiftDataList)) {
            for (shiftData in shiftDataList) {
                for (i in shiftData.punches!!.indices) {
                    shiftData.punches!![i].shiftDate = shiftData.shiftDate
                }
                punchesList.addAll(shiftData.punches!!)
            }
        }

        findViewById<EditText>(R.id.tcBreakStartDateEdt).setOnClickListener(breakClickListener)
        findViewById<EditText>(R.id.tcBreakStartTimeEdt).setOnClickListener(breakClickListener)
        findViewById<EditText>(R.id.tcBreakEndDateEdt).setOnClickListener(breakClickListener)
        findViewById<EditText>(R.id.tcBreakEndTimeEdt).setOnClickListener(breakClickListener)
        findViewById<EditText>(R.id.tcBreakReasonEdt).setOnClickListener(breakClickListener)
        findViewById<TextView>(R.id.tcBreakCancelTv).setOnClickListener(breakClickListener)
        findViewById<TextView>(R.id.tcBreakSubmitTv).setOnClickListener(breakClickListener)

        reasonCodeDescMap = GlobalPreferences.getInstance().getObject<MutableMap<String, String>>(StringMapType().type, "TC_REASON_CODE_DESC_MAP")!!

        // This may be null, in which case submitBreak sends null unit and department ids.
        associateDetails = GlobalPreferences.getInstance().getObject<ESSAssociateBasicDetails>(AssociateDetailsType().type,
            "ASSOCIATE_BASIC_DETAIL")
    }

    /**
     * Posts the break as two adjusted punches of the home unit and department: break start (5) and
     * break end (6), each from its date and time field, with the reason picked. Every field must
     * be filled.
     */
    fun submitBreak() {
        try {
            val fields = intArrayOf(R.id.tcBreakStartDateEdt, R.id.tcBreakStartTimeEdt, R.id.tcBreakEndDateEdt,
                R.id.tcBreakEndTimeEdt, R.id.tcBreakReasonEdt)
            // If any of the five fields is empty, an alert dialog is shown and nothing is posted.
            if (fields.any { findViewById<EditText>(it).text.isNullOrEmpty() }) {
                TimedDialog(this).apply {
                    type = 1
                    title = getString(R.string.R_1000000002072)
                    message = getString(R.string.R_1000000002505)
                    rightText = getString(R.string.R_1000000002070)
                    show()
                }
                return
            }
            val start = ESSActualData(5, 0, punchTime(R.id.tcBreakStartDateEdt, R.id.tcBreakStartTimeEdt),
                associateDetails?.homeUnitId, associateDetails?.homeDeptId, reasonText, "", 0)
            val end = ESSActualData(6, 0, punchTime(R.id.tcBreakEndDateEdt, R.id.tcBreakEndTimeEdt),
                associateDetails?.homeUnitId, associateDetails?.homeDeptId, reasonText, "", 0)
            // actualTime is yyyyMMddHHmmss, so dividing by 1,000,000 drops the six time digits and
            // leaves the yyyyMMdd day; for example, a time part of 143000 is cut off.
            start.punchDate = (start.actualTime / 1000000L).toInt()
            end.punchDate = (end.actualTime / 1000000L).toInt()
            val post = ESSAddLunchData()
            post.actuals = listOf(start, end)
            // Sends the stored last update time, or 0 when none was saved.
            post.lastUpdateTimeLoaded = dataStore.getLong("TC_LAST_UPDATED_TIME", 0L)
            // The request runs asynchronously, and its result goes to AddPunchResponseCallback;
            // this method returns as soon as the request is enqueued.
            startProgressBar()
            ApiClient.createService(TimecardApi::class.java)
                .addAdjustedTime(associateDetails?.personId.toString(), weekStartDate, post)
                .enqueue(AddPunchResponseCallback(this, this))
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /** yyyyMMddHHmmss of a date field (display pattern) and a time field (time pattern). */
    private fun punchTime(dateId: Int, timeId: Int): Long {
        // The date field is parsed with the same slash day-month-year pattern that showDatePicker
        // sets as the picker's output.
        val day = Calendar.getInstance()
        day.time = DateUtils.parseDate(findViewById<EditText>(dateId).text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear)
        // The time field is parsed on its own with the app time pattern and the device locale, and
        // only its hour and minute are used.
        val clock = Calendar.getInstance()
        clock.time = SimpleDateFormat(DatePatterns.ACCESSOR.timeOnly, Locale.getDefault())
            .parse(findViewById<EditText>(timeId).text.toString())!!
        day.set(Calendar.HOUR_OF_DAY, clock.get(Calendar.HOUR_OF_DAY))
        day.set(Calendar.MINUTE, clock.get(Calendar.MINUTE))
        // Seconds are zeroed, and milliseconds do not appear in the output pattern. For example,
        // 9:05 ends the value as 090500.
        day.set(Calendar.SECOND, 0)
        // Locale.US keeps the digits ASCII, so toLong can parse the result.
        return SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(day.time).toLong()
    }

    /**
     * Opens the reason dialog with the current reasonText as its starting input;
     * BreakReasonCallback receives the outcome.
     */
    fun showConfirmDialog() {
        val inputText = if (reasonText.isNotEmpty()) reasonText else ""

        RequestTypeDialog(getString(R.string.R_1000000002504), inputText, BreakReasonCallback(this)).show(
            supportFragmentManager, TAG)
    }

    /**
     * Opens a mandatory date picker whose input and output use the slash day-month-year pattern
     * that punchTime parses. An empty startDate leaves the picker on its own default. The OK
     * listener is given the target field and isStart. Arrow controls appear only when the
     * SHOW_DEV_FEATURES product feature is exactly "Y".
     */
    fun showDatePicker(
            title: String,
            startDate: String,
            dateEdt: EditText,
            isStart: Boolean) {
        try {
            val picker = DatePickerDialog(this)
            picker.dialogTitle = title
            picker.isMandatory = true
            picker.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
            picker.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            picker.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)

            if (startDate != "") {
                picker.setDate(startDate)
            }
            picker.okText = getString(R.string.R_1000000002151)
            picker.okListener = BreakTimeDialogListener(this, dateEdt, isStart)
            picker.dateSelectListener = DateSelectListener(dateEdt, picker)
            picker.show()

        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Opens a mandatory time picker for timeEdt. 24-hour mode is on only when the app time
     * pattern, which punchTime also uses for parsing, is exactly "HH:mm". An empty startTime
     * leaves the picker on its own default.
     */
    fun showTimePicker(
            title: String,
            startTime: String,
            timeEdt: EditText,
            isStart: Boolean) {
        try {
            val picker = TimePickerDialog2(this)
            picker.titleText = title
            picker.use24Hour = DatePatterns.ACCESSOR.timeOnly == "HH:mm"
            picker.mandatory = true
            picker.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
            picker.quarterMinutes = false

            if (startTime != "") {
                picker.setTime(startTime)
            }
            picker.okText = getString(R.string.R_1000000002151)

            picker.timeSelectedListener = BreakTimeSelectListener(this, timeEdt, isStart)

            picker.listener = TimeSelectionListener(timeEdt, picker)
            picker.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }
}
