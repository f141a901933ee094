/*
 * Collects a lunch break (start date and time, end date and time, reason code) and sends it as two
 * adjusted punches for the current timecard week. onCreate loads the week's shifts and reason
 * descriptions from GlobalPreferences and flattens every shift's punches into one list, each
 * stamped with its shift date. The input fields do not take typing; their clicks go to
 * clickListener, which leads to the date, time and reason dialogs here. On submit,
 * submitLunchEntry builds the punches, then checks time order, identical times (hasDuplicatePunch)
 * and placement within a shift (hasOverlappingPunches, isWithinShift) before postLunch calls the
 * server.
 */
package com.valmeza.android.rws.ess.timecard

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.network.ApiClient
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import app.ui.ids.ViewIds
import app.ess.api.TimecardApi
import app.ess.base.BaseActivity
import app.calendar.ui.DatePatterns
import app.ess.request.ui.ActivityHelper
import app.request.adapter.RequestTypeAdapter
import requesttype.dialog.RequestTypeDialog
import app.timecard.ui.AddLunchBackListener
import app.timecard.ui.AssociateDetailsTypeAlt
import app.timecard.ui.LunchTimeSetListener
import app.timecard.ui.DateSelectListener
import app.timecard.ui.DismissDialogListener2
import app.timecard.ui.LunchClickListener
import app.timecard.ui.LunchResponseHandler
import app.timecard.ui.LunchReasonCallback
import app.timecard.ui.StringMapTypeAlt
import app.timecard.ui.LunchTimePickCallback
import app.timecard.ui.TimeSelectListener
import app.timecard.ui.TimecardShiftListType
import app.dialog.TimedDialog
import app.datepicker.DatePickerDialog
import app.datepicker.TimePickerDialog2
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.timecard.model.ESSActualData
import com.valmeza.android.rws.ess.timecard.model.ESSAddLunchData
import com.valmeza.android.rws.ess.timecard.model.ESSPunchesData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardShiftData
import com.reflexisinc.reflexisess43.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Activity to add adjusted lunch break time
 */
class ESSTcAddLunchActivity : BaseActivity() {

    /**
     * Created in onCreate; validateInputs dereferences it with !!, so validation must not run
     * before onCreate.
     */
    var validator: ActivityHelper? = null

    /**
     * Read from preferences in onCreate and may stay null; it supplies the person id for postLunch
     * and the unit and department for each actual.
     */
    var basicDetails: ESSAssociateBasicDetails? = null

    /**
     * Filled in onCreate from the stored reason code to description map; the !! there means a
     * missing entry throws during onCreate.
     */
    var reasonCodeDescMap: Map<String, String> = LinkedHashMap()

    /**
     * Empty until a reason is chosen; it is copied into both actuals on submit and preselected
     * when the reason dialog reopens.
     */
    var reasonCode:  String = "" // Lunch adjusted reason code

    /**
     * Shifts of the week as stored in preferences; hasOverlappingPunches only looks up punches
     * when this list is not empty.
     */
    var shiftDataList: List<ESSTimecardShiftData> = arrayListOf()

    /**
     * Every punch of every shift in shiftDataList, flattened in onCreate, so the checks can group
     * them by shiftDate without walking the shifts again.
     */
    var punches: MutableList<ESSPunchesData> = arrayListOf()

    /**
     * Shared preferences holder used to load the shift list in onCreate.
     */
    var prefs : GlobalPreferences = GlobalPreferences.getInstance()

    /**
     * Passed unchanged to the server as the week key in postLunch.
     */
    var weekStartDate : String = ""

    /**
     * On Create method
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Lays out the screen, wires the fields and loads the week's data; shiftDataList, punches
        // and reasonCodeDescMap must be filled here before any check runs.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tc_add_lunch_activity)
        // The toolbar doubles as the action bar, and its navigation click goes to
        // AddLunchBackListener.
        setSupportActionBar(findViewById(ViewIds.toolbar))
        // handling back press event
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(AddLunchBackListener(this))
        // The helper gets this activity so it can mark errors on the input layouts during
        // validateInputs.
        validator = ActivityHelper(this)
        // Clears the selection shared through RequestTypeAdapter's static state, so this screen's
        // reason dialog does not start from a value left by another screen.
        RequestTypeAdapter.selection.selectedValue = ""
        (findViewById<EditText>(ViewIds.tcLunchStartDateEdt)).isFocusable = false
        (findViewById<EditText>(ViewIds.tcLunchStartTimeEdt)).isFocusable = false
        (findViewById<EditText>(ViewIds.tcLunchEndDateEdt)).isFocusable = false
        (findViewById<EditText>(ViewIds.tcLunchEndTimeEdt)).isFocusable = false
        (findViewById<EditText>(ViewIds.tcLunchReasonEdt)).isFocusable = false

        // With no extras the week start stays empty; with extras but no WEEK_START_DATE string,
        // the !! throws and the activity fails to start.
        intent.extras?.let {
            weekStartDate = it.getString("WEEK_START_DATE")!!
        }
        // The !! makes the stored shift list a precondition of opening this screen.
        shiftDataList = prefs.getObject(TimecardShiftListType().type,
            "TIMECARD_SHIFT_DATA_LIST")!!
        // An empty shift list leaves punches empty, so the duplicate check passes and the overlap
        // check fails for any entry.
        if (!CollectionUtils2.isEmpty(shiftDataList)) {
            // Each shift must carry a non-null punch list, or the !! below throws.
            for (j in shiftDataList.indices) {
                val shiftData = shiftDataList[j]
                // Punches do not carry their own day; copying the shift date onto each one is what
                // lets groupBy on "shiftDate" find them by day later.
                for (y in shiftData.punches!!.indices) {
                    shiftData.punches!![y].shiftDate = shiftData.shiftDate
                }
                // Adds the same punch objects that the shift holds, so the shiftDate stamped above
                // is visible through both lists.
                punches.addAll(shiftData.punches!!)
            }
        }
        (findViewById<EditText>(ViewIds.tcLunchStartDateEdt)).setOnClickListener(clickListener)
        (findViewById<EditText>(ViewIds.tcLunchStartTimeEdt)).setOnClickListener(clickListener)
        (findViewById<EditText>(ViewIds.tcLunchEndDateEdt)).setOnClickListener(clickListener)
        (findViewById<EditText>(ViewIds.tcLunchEndTimeEdt)).setOnClickListener(clickListener)
        (findViewById<EditText>(ViewIds.tcLunchReasonEdt)).setOnClickListener(clickListener)
        (findViewById<TextView>(ViewIds.tcLunchCancelTv)).setOnClickListener(clickListener)
        (findViewById<TextView>(ViewIds.tcLunchSubmitTv)).setOnClickListener(clickListener)
        // Descriptions shown for reason codes; the !! makes this stored map required as well.
        reasonCodeDescMap = GlobalPreferences.getInstance().getObject(
            StringMapTypeAlt().type, "TC_REASON_CODE_DESC_MAP")!!
        // No !! here, so a missing entry leaves basicDetails null and the fields taken from it
        // null too.
        basicDetails = GlobalPreferences.getInstance().getObject(
            AssociateDetailsTypeAlt().type, "ASSOCIATE_BASIC_DETAIL")
    }

    /**
     * Show time picker dialog
     */
    fun showTimePicker(title: String?, time: String, text: EditText, mandatory: Boolean) {
        // Any failure while building or showing the dialog is logged and no dialog appears.
        try {
            // Opens the time dialog for one of the lunch time fields and, through the two
            // listeners, writes the picked time back into the given field.
            val timePickerDialog = TimePickerDialog2(this)
            // A null title is routed to the catch below by throwing, so the dialog is never shown
            // without a title.
            if (title != null) {
                timePickerDialog.titleText = title
            } else {
                throw UninitializedPropertyAccessException("dialogTitleText")
            }
            // The dialog uses a 24-hour clock only when the app's time pattern is exactly "HH:mm";
            // any other pattern gives the 12-hour form.
            timePickerDialog.use24Hour = DatePatterns.ACCESSOR.timeOnly == "HH:mm"
            timePickerDialog.mandatory = true
            timePickerDialog.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
            timePickerDialog.quarterMinutes = false
            // An empty field leaves the dialog on its own default time instead of parsing an empty
            // string.
            if (time != "") {
                timePickerDialog.setTime(time)
            }
            timePickerDialog.okText = getString(R.string.R_1000000002151)
            // Both the pick callback and the select listener hold the target field, so either path
            // can fill it.
            timePickerDialog.timeSelectedListener = LunchTimePickCallback(this, text, mandatory)
            timePickerDialog.listener = TimeSelectListener(text, timePickerDialog)
            timePickerDialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Submit lunch
     */
    fun submitLunchEntry() {
        // Any exception here, including a blank field that fails to parse, is logged and nothing
        // is posted.
        try {
            // Converts the entered lunch into two actuals, start and end, then chains the checks:
            // time order, then identical times, then placement in a shift, posting only when all
            // pass.
            val lunchData = ESSAddLunchData()
            val actuals = arrayListOf<ESSActualData>()
            // Field text is in the slash day-month-year pattern the date dialog writes, and it is
            // turned into yyyyMMdd for both the punch date and the parse below.
            val dateStart = DateUtils.formatDate((findViewById<EditText>(
                ViewIds.tcLunchStartDateEdt)).text.toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd");

            val dateEnd = DateUtils.formatDate((findViewById<EditText>(
                ViewIds.tcLunchEndDateEdt)).text.toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd");

            // Index 0 builds the lunch start with transaction type 3 and index 1 the lunch end
            // with type 4, the same types isWithinShift treats as meal start and end.
            for (index in 0..1) {
                val filterDate = ESSActualData()
                if (index == 0) {
                    filterDate.transactionType = 3
                    filterDate.punchDate = dateStart.toInt()
                    // Actual time is stored as a yyyyMMddHHmmss number
                    val calendar = Calendar.getInstance()
                    // The calendar starts at midnight of the picked day, so adding the entered
                    // hours and minutes gives that day's clock time.
                    calendar.time = DateUtils.parseDate(dateStart, "yyyyMMdd")

                    calendar.add(Calendar.HOUR_OF_DAY, 0)
                    calendar.add(Calendar.MINUTE, 0)

                    val time = (findViewById<EditText>(
                        ViewIds.tcLunchStartTimeEdt)).text.toString()

                    // The entered time is turned into an "H:mm" style string split on ":", so
                    // index 0 is hours and index 1 is minutes.
                    val timeValue = ESSTcAddShiftActivity.formatTime(time)
                    val timeVals = timeValue.split(":")

                    // For a start time of 13:30 the calendar moves to 13:30 of the start day, and
                    // the format below gives the day's yyyyMMdd followed by 133000.
                    calendar.add(Calendar.HOUR_OF_DAY, timeVals[0].toInt())

                    calendar.add(Calendar.MINUTE, timeVals[1].toInt())

                    val futureDateStr = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                        .format(calendar.time)
                    // Written as yyyyMMddHHmmss, the number grows with time, so later checks
                    // compare moments with plain Long comparisons.
                    filterDate.actualTime = futureDateStr.toLong()
                }
                else {
                    filterDate.transactionType = 4
                    // The end uses its own date field, so a lunch may end on a later day than it
                    // starts.
                    filterDate.punchDate = dateEnd.toInt()
                    // Actual time is stored as a yyyyMMddHHmmss number
                    val calendar = Calendar.getInstance()
                    calendar.time = DateUtils.parseDate(dateEnd, "yyyyMMdd")

                    calendar.add(Calendar.HOUR_OF_DAY, 0)
                    calendar.add(Calendar.MINUTE, 0)


                    val time = (findViewById<EditText>(
                        ViewIds.tcLunchEndTimeEdt)).text.toString()

                    val timeValue = ESSTcAddShiftActivity.formatTime(time)
                    val timeVals = timeValue.split(":")

                    calendar.add(Calendar.HOUR_OF_DAY, timeVals[0].toInt())

                    calendar.add(Calendar.MINUTE, timeVals[1].toInt())

                    val futureDateStr = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                        .format(calendar.time)
                    // Same yyyyMMddHHmmss encoding as the start, so the two values can be compared
                    // directly.
                    filterDate.actualTime = futureDateStr.toLong()
                }
                // Both actuals carry the associate's home unit and department; they are null when
                // basicDetails did not load.
                filterDate.unitId = basicDetails?.homeUnitId
                filterDate.deptId = basicDetails?.homeDeptId
                // Both actuals share the one reason code chosen in the reason dialog.
                filterDate.reasonCode = reasonCode
                filterDate.activityCode = ""
                filterDate.adjPunchId = 0
                actuals.add(filterDate)
            }
            // Actuals always holds exactly two entries here, start at index 0 and end at index 1,
            // which the checks below rely on.
            lunchData.actuals = actuals
            val gPrefs = GlobalPreferences.getInstance()
            // Sends the stored last-update time of the timecard, or 0 when none has been saved.
            lunchData.lastUpdateTimeLoaded = gPrefs.getLong("TC_LAST_UPDATED_TIME", 0L)

            // Check for duplicate entry
            // 1. check whether the start time of current entry is less than end time
            // 2. check whether the start time of current entry is in between any other entry of same day

            // Start time in minutes
            val standardMinutes = TimeFormatter.parseMinutes((findViewById<EditText>(
                ViewIds.tcLunchStartTimeEdt)).text.toString(), DatePatterns.ACCESSOR.timeOnly)
            // Duration for which the adjustment being requested
            val durationMinutes = TimeFormatter.parseMinutes((findViewById<EditText>(
                ViewIds.tcLunchEndTimeEdt)).text.toString(), DatePatterns.ACCESSOR.timeOnly) -
                    standardMinutes

            // Turns the Long back into a Date so the calendar arithmetic below can work on the
            // start and end moments.
            val startPunchDate: Date = SimpleDateFormat("yyyyMMddHHmmss",
                Locale.getDefault()).parse(actuals[0].actualTime.toString())
            val endPunchDate: Date = SimpleDateFormat("yyyyMMddHHmmss",
                Locale.getDefault()).parse(actuals[1].actualTime.toString())

            // The start moment's day as an Int in yyyyMMdd form, used as the group key for that
            // day's punches.
            val startiInt: Int = SimpleDateFormat("yyyyMMdd",
                Locale.getDefault()).format(startPunchDate).toInt()
            val calendar = Calendar.getInstance()
            // Rolls the end moment forward one day; hasOverlappingPunches uses that day's punches
            // when the lunch runs past midnight.
            calendar.time = endPunchDate
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            val nextDayDate = calendar.time
            val endInt = SimpleDateFormat("yyyyMMdd",
                Locale.getDefault()).format(nextDayDate).toInt()

            // Equal or reversed moments stop here with an error; because the values are
            // yyyyMMddHHmmss numbers, 20:00 on one day ends after 23:00 of the day before.
            if (actuals[0].actualTime >= actuals[1].actualTime) {
                val message = getString(R.string.R_1000000002523)
                showError(message)
            }
            else {
                // hasDuplicatePunch returns true when no existing punch matches, and shows its own
                // error when one does, so no second message is needed on that path.
                if (hasDuplicatePunch(actuals[0].actualTime, actuals[1].actualTime)) {
                    // Posts only when the lunch start sits inside a shift of the start day or the
                    // next day and not inside an existing meal break.
                    if (hasOverlappingPunches(startiInt, endInt,
                        actuals[0].actualTime, durationMinutes)) {
                        postLunch(lunchData)
                    } else {
                        val message = getString(R.string.R_1000000002524)
                        showError(message)
                    }
                }
            }

        } catch(e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Posting adjusted lunch details
     */
    fun postLunch(lunchData: ESSAddLunchData) {
        // Shows the progress bar before the call; LunchResponseHandler receives the asynchronous
        // reply.
        try {
            startProgressBar()
            // The request carries the person id, the week start from the launch intent and the two
            // actuals.
            val timecardApi = ApiClient.createService(
                TimecardApi::class.java)
            timecardApi.addAdjustedTime(
                basicDetails?.personId.toString(), weekStartDate,
                lunchData).enqueue(LunchResponseHandler(this, this))
        } catch(e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Show date picker dialog
     */
    fun showDatePicker(title: String?, date: String, text: EditText, mandatory: Boolean) {
        // Any failure is logged and no dialog appears, including the thrown exception for a null
        // title.
        try {
            val dateSelectionDialog = DatePickerDialog(this)
            if (title != null) {
                dateSelectionDialog.setDialogTitle(title)
            } else {
                throw UninitializedPropertyAccessException("dialogTitleText")
            }
            dateSelectionDialog.setMandatory(true)
            dateSelectionDialog.setShowArrows(ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y")
            // Input and output use the same slash day-month-year pattern that submitLunchEntry and
            // validateInputs parse back into yyyyMMdd.
            dateSelectionDialog.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            dateSelectionDialog.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            dateSelectionDialog.setDate(date)
            dateSelectionDialog.setOkText(getString(R.string.R_1000000002151))
            // The OK listener and the select listener both hold the target field so the picked
            // date is written back into it.
            dateSelectionDialog.setOkListener(LunchTimeSetListener(
                this, text, mandatory))
            dateSelectionDialog.setDateSelectListener(DateSelectListener(
                text, dateSelectionDialog))
            dateSelectionDialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Show reason dialog
     */
    fun showReasonDialog() {
        // Starts empty so that with no reason chosen the dialog opens with nothing selected.
        var reason = ""
        if (reasonCode.isNotEmpty() && reasonCode.isNotEmpty()) {
            reason = reasonCode
        }
        // The current reason code is passed as the preselected value, and LunchReasonCallback gets
        // this activity to act on the choice.
        RequestTypeDialog(getString(R.string.R_1000000002447),
            reason, LunchReasonCallback(this)).show(supportFragmentManager, TAG)
    }

    /**
     * Check duplicate punches; returns false and shows an error when an existing
     * punch of the start date has the same time as the new lunch start or end
     */
    fun hasDuplicatePunch(startPunch: Long, endPunch: Long) : Boolean {
        // Returns true only when no punch of the start date has an actualTime equal to either new
        // value; a match shows an error and returns false.
        var duplicate = false

        // Groups all punches of the week by the day stamped on them in onCreate.
        val punchGroup: Map<Any?, List<ESSPunchesData>> = CollectionUtils2.groupBy(punches, "shiftDate")
        val today = DateUtils.formatDate(((findViewById<EditText>(
            ViewIds.tcLunchStartDateEdt)).text
            .toString()), DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd")

        // The key is the Int form of yyyyMMdd, so only groups keyed by that same Int value are
        // found.
        val dateData = punchGroup[today.toInt()]
        // A day without punches has nothing to clash with and counts as passing.
        if (!CollectionUtils2.isEmpty(dateData)) {
            for (index in dateData!!.indices) {
                // Matches need exact equality to the second; existing punches 12:00:00 and a new
                // start 12:00:00 clash, while 12:00:30 does not.
                if (dateData[index].actualTime == startPunch
                    || dateData[index].actualTime == endPunch) {
                    duplicate = false
                    val message = getString(R.string.R_1000000002501)
                    showError(message)
                    break
                }

                // Only after the last punch is checked without a match does the result become
                // true.
                if (index == dateData.size - 1) {
                    duplicate = true
                }
            }

        }
        else {
            duplicate = true
        }
        return duplicate
    }

    /**
     * Check overlapping punches with existing punches list
     * @param timeStart Lunch start date (yyyyMMdd)
     * @param timeEnd Day after the lunch end date (yyyyMMdd)
     */
    fun hasOverlappingPunches(timeStart: Int, timeEnd: Int,
                              standardTime: Long, minutes: Int) : Boolean {
        // Gathers the punches of the lunch's day and, when the lunch runs past midnight, the next
        // day, then lets isWithinShift decide; any exception returns false.
        var overLapping = false
        try {
            val overlappingPunches = arrayListOf<ESSPunchesData>()

            // With no shifts loaded no punches are gathered, and the method returns false below.
            if (!CollectionUtils2.isEmpty(shiftDataList)) {
                val punchGroup: Map<Any?, List<ESSPunchesData>> = CollectionUtils2.groupBy(punches, "shiftDate")
                // timeStart is the start day in yyyyMMdd form, matched against the same Int keys
                // as in hasDuplicatePunch.
                val dateData = punchGroup[timeStart]
                if (!CollectionUtils2.isEmpty(dateData)) {
                    overlappingPunches.addAll(dateData!!)
                }
            }

            // Lunch running past midnight also needs the next day's punches
            if (TimeFormatter.parseMinutes((findViewById<EditText>(
                ViewIds.tcLunchStartTimeEdt)).text.toString(), DatePatterns.ACCESSOR.timeOnly) +
                minutes >= 1440 && !CollectionUtils2.isEmpty(shiftDataList)) {
                // Reaching 1440 minutes means the lunch crosses midnight; for example a start of
                // 1410 minutes plus a duration of 45 reaches 1455, so punches of timeEnd are
                // added.
                val punchGroup: Map<Any?, List<ESSPunchesData>> = CollectionUtils2.groupBy(punches, "shiftDate")
                val dateData = punchGroup[timeEnd]
                if (!CollectionUtils2.isEmpty(dateData)) {
                    overlappingPunches.addAll(dateData!!)
                }
            }

            // With no punches on either day there is no shift to place the lunch in, so the entry
            // is refused.
            if (CollectionUtils2.isEmpty(overlappingPunches)) return false
            // Only the lunch start time is tested; the end time takes no part in this check.
            overLapping = isWithinShift(overlappingPunches, standardTime)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

        return overLapping
    }

    /**
     * Checks whether the given time has a day in or day out punch around it
     * and does not fall inside an existing meal break
     */
    fun isWithinShift(punchData: List<ESSPunchesData>, standardTime: Long) : Boolean {
        // Returns true when at least one day-in punch comes before the time or a day-out punch
        // comes after it, and false when the time sits strictly inside the last meal break found.
        var isCheckEnabled = false
        try {
            // Punches come in list order, and for each kind the last matching one in that order
            // wins.
            val punches = punchData
            val punchesSize: Int = punches.size

            // -1 means none found; real values are yyyyMMddHHmmss numbers and so always positive.
            var dayInPunch = -1L
            var dayOutPunch = -1L

            var mealInPunch = -1L
            var mealOutPunch = -1L

            for (j in 0 until punchesSize) {
                val punchData =
                    punches[j]

                // Type 1 counts as a day start only before the time, type 2 as a day end only
                // after it; for a lunch at 12:30 a day start at 09:00 qualifies.
                if (punchData.transactionType == 1
                    && standardTime > punchData.actualTime) {
                    dayInPunch = punchData.actualTime
                }
                else if (punchData.transactionType == 2
                    && standardTime < punchData.actualTime) {
                    dayOutPunch = punchData.actualTime
                }

                // Types 3 and 5 both count as meal start, and types 4 and 6 below as meal end,
                // whatever their time relative to the lunch.
                if (punchData.transactionType == 3
                    || punchData.transactionType == 5) {
                    mealInPunch = punchData.actualTime
                }

                // meal end punch
                if (punchData.transactionType == 4
                    || punchData.transactionType == 6) {
                    mealOutPunch = punchData.actualTime
                }
            }

            // Either side is enough, so a shift with a day start but no day end yet still accepts
            // the lunch.
            isCheckEnabled = dayInPunch > 0 || dayOutPunch > 0
            // With an existing break from 12:00 to 13:00, a lunch starting at 12:30 is refused;
            // one starting exactly at 12:00 or 13:00 is not, since the bounds are strict.
            if (isCheckEnabled && mealInPunch > 0 && mealOutPunch > 0
                && standardTime > mealInPunch && standardTime < mealOutPunch) {
                isCheckEnabled = false
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

        return isCheckEnabled
    }

    /**
     * Show error dialog with the given message
     */
    fun showError(message: String) {
        //Error handling.
        try {
            // Builds a dialog of type 1 whose single right-hand button is dismissed through
            // DismissDialogListener2; failures are only logged.
            val timedDialog = TimedDialog(this)
            timedDialog.setType(1)
            timedDialog.title = getResources().getString(R.string.R_1000000002184)
            timedDialog.setMessage(message)
            timedDialog.setRightText(getResources().getString(R.string.R_1000000002070))
            timedDialog.setRightListener(DismissDialogListener2)
            timedDialog.show()
        } catch (e: java.lang.Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Validate inputs, returns true when all inputs are valid
     */
    fun validateInputs(): Boolean {
        // Stays true unless every check below passes; the method returns the inverse, and false on
        // any exception.
        var hasError = true
        try {
            // Both dates are converted to yyyyMMdd so the range check compares them in one fixed
            // form.
            val startDate = DateUtils.formatDate((findViewById<EditText>(
                ViewIds.tcLunchStartDateEdt)).text.toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd");

            val endDate = DateUtils.formatDate((findViewById<EditText>(
                ViewIds.tcLunchEndDateEdt)).text.toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd");
            // Each validator call returns true when it finds and marks an error, so the first
            // failure stops the chain and the later fields are not checked.
            if (validator!!.validateDateRangeLayout(startDate, endDate,
                (findViewById<TextInputLayout>(ViewIds.tcLunchEndDateInputLayout)),
                getString(R.string.R_1000000002549))) {

            }
            else if (validator!!.validateTimeOrderLayout((findViewById<EditText>(
                ViewIds.tcLunchStartTimeEdt)).text.toString(),
                    (findViewById<EditText>(
                        ViewIds.tcLunchEndTimeEdt)).text.toString(),
                    (findViewById<TextInputLayout>(ViewIds.tcLunchEndTimeInputLayout)),
                    getString(R.string.R_1000000002550))) {

            }
            else if (validator!!.validateNotBlankButtonLayout((findViewById<EditText>(
                ViewIds.tcLunchStartDateEdt)),
                    (findViewById<TextInputLayout>(ViewIds.tcLunchStartDateInputLayout)),
                    getString(R.string.R_1000000002519))) {
            }
            else if (validator!!.validateNotBlankButtonLayout((findViewById<EditText>(
                ViewIds.tcLunchStartTimeEdt)),
                    (findViewById<TextInputLayout>(ViewIds.tcLunchStartTimeInputLayout)),
                    getString(R.string.R_1000000002520))) {
            }
            else if (validator!!.validateNotBlankButtonLayout((findViewById<EditText>(
                ViewIds.tcLunchEndDateEdt)),
                    (findViewById<TextInputLayout>(ViewIds.tcLunchEndDateInputLayout)),
                    getString(R.string.R_1000000002521))) {
            }
            else if (validator!!.validateNotBlankButtonLayout((findViewById<EditText>(
                ViewIds.tcLunchEndTimeEdt)),
                    (findViewById<TextInputLayout>(ViewIds.tcLunchEndTimeInputLayout)),
                    getString(R.string.R_1000000002522))) {
            }
            else if (validator!!.validateNotBlankButtonLayout((findViewById<EditText>(
                ViewIds.tcLunchReasonEdt)),
                    (findViewById<TextInputLayout>(ViewIds.tcLunchReasonInputLayout)),
                    getString(R.string.R_1000000002512))) {
            }
            else {
                // Reached only when every check returned false, meaning all inputs passed.
                hasError = false
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
            return false
        }

        return !hasError

    }

    // click listener
    val clickListener: View.OnClickListener = LunchClickListener(this)

    /**
     * Holds the log tag shared by this activity's error logging.
     */
    companion object {
        // JvmField exposes TAG as a plain static field to Java callers, and the value wraps the
        // class's simple name in "$" on both sides.
        @JvmField
        val TAG = "\$" + ESSTcAddLunchActivity::class.java.simpleName + "\$"
    }

}
