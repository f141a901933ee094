/*
 * Collects one new time punch for a timecard week and sends it to the timecard API as an
 * adjusted-time request. onCreate loads cached description maps, associate details and shift data
 * from GlobalPreferences, and merges the punches of every shift into one list tagged with shift
 * dates. The form fields are filled through pickers that one shared click listener opens, and the
 * values end up in the public fields that submitPunch reads. submitPunch builds the request, keeps
 * the punches for the chosen date, and rejects an exact duplicate time. It then runs
 * checkPunchConflict, which may call checkPunchSequence, and only when that passes does it send
 * the request asynchronously; conflictFound carries between the checks and submitPunch whether a
 * specific error was already shown.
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
import app.dialog.TimedDialog
import app.datepicker.DatePickerDialog
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import app.ess.api.TimecardApi
import app.ess.base.BaseActivity
import app.calendar.ui.DatePatterns
import app.ess.request.ui.ActivityHelper
import app.request.adapter.RequestTypeAdapter
import requesttype.dialog.RequestTypeDialog
import app.timecard.ui.AddPunchResponseCallback
import app.timecard.ui.AssociateDetailsTypeTokenAlt2
import app.timecard.ui.DateDialogCallback
import app.timecard.ui.DateStringCallback
import app.timecard.ui.DepartmentSelector
import app.timecard.ui.DismissDialogListener2
import app.timecard.ui.PunchActivitySelector
import app.timecard.ui.PunchClickListener
import app.timecard.ui.ReasonSelector
import app.timecard.ui.ShiftListTypeTokenB
import app.timecard.ui.StringMapTypeToken
import app.timecard.ui.TimePunchPickerListener
import app.timecard.ui.TimeSelectedCallback
import app.search.dialog.SearchDialog
import app.util.StringUtils
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.model.ESSActivityCodes
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.timecard.model.ESSActualData
import com.valmeza.android.rws.ess.timecard.model.ESSAddLunchData
import com.valmeza.android.rws.ess.timecard.model.ESSPunchesData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardShiftData
import com.reflexisinc.reflexisess43.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ESSTcAddPunchActivity : BaseActivity() {

    /**
     * Created in onCreate; validateInput dereferences it with !!, so validation needs onCreate to
     * have run.
     */
    private var validator: ActivityHelper? = null
    /**
     * Cached associate record that supplies the unit, the home department and the person id for
     * the request; when it is null those request values are null and the person id is sent as the
     * string "null".
     */
    private var associateBasicDetails: ESSAssociateBasicDetails? = null
    /**
     * Set by the conflict checks when they have already shown their own error. submitPunch reads
     * it after a false result to decide whether to add the generic message. Because it is a field,
     * a branch that returns false without setting it keeps the value from the previous submit.
     */
    private var conflictFound: Boolean = false
    /**
     * When non-null, its deptId preselects the department picker and replaces the home department
     * in the request.
     */
    var department: ESSDepartment? = null
    /**
     * Its description preselects the activity picker and its activityCode is sent; when it is
     * null, an empty string is sent.
     */
    var activityCode: ESSActivityCodes? = null
    /**
     * Maps a transaction type code, written as a decimal string such as "1", to the display text
     * used in error messages. onCreate replaces it with the cached map, which may be null, and
     * then the !! lookups throw and are logged.
     */
    var transactionTypeDescs: Map<String, String>? = mutableMapOf()
    var reasonCodeDescs: Map<String, String>? = mutableMapOf()
    private var preferences: GlobalPreferences = GlobalPreferences.getInstance()
    /**
     * Sent as it stands; validateInput requires the reason field to be non-blank, not this field.
     */
    var reasonCode: String = ""
    /**
     * Type code kept as text; submitPunch parses it with Integer.parseInt, so a blank or
     * non-numeric value throws there, and the catch logs it without sending anything.
     */
    var transactionType: String = ""
    private var shiftData: MutableList<ESSTimecardShiftData> = mutableListOf()
    /**
     * Punches of all cached shifts, each stamped with its shift's date. The duplicate check scans
     * all of them, and the conflict checks see only those from the chosen date.
     */
    private var punches: MutableList<ESSPunchesData> = mutableListOf()
    /**
     * Sent with the add request to identify the timecard week.
     */
    private var weekStartDate: String = ""

    /**
     * One instance serves every tappable view, so it has to tell views apart by their ids.
     */
    private val clickListener: View.OnClickListener = PunchClickListener(this)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tc_add_punch_activity)

        try {
            setSupportActionBar(findViewById(ViewIds.toolbar))
            findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { onBackPressed() }
            validator = ActivityHelper(this)
            val extras = intent.extras
            if (extras != null) {
                // If extras exist but lack this key, !! throws. The catch logs it and skips the
                // rest of setup, leaving the listeners and cached data unset.
                weekStartDate = extras.getString("WEEK_START_DATE")!!
            }
            // Clears the selection shared through RequestTypeAdapter before any reason dialog
            // opens on this screen.
            RequestTypeAdapter.selection.selectedValue = ""

            // Disable focus
            findViewById<EditText>(ViewIds.tcPunchTransactionEdt).isFocusable = false
            // With focus disabled, a tap reaches the click listener instead of starting text
            // entry, so these fields are not typed into directly.
            findViewById<EditText>(ViewIds.tcPunchDateEdt).isFocusable = false
            findViewById<EditText>(ViewIds.tcPunchTimeEdt).isFocusable = false
            findViewById<EditText>(ViewIds.tcPunchReasonEdt).isFocusable = false
            findViewById<EditText>(ViewIds.tcPunchActivityEdt).isFocusable = false
            findViewById<EditText>(ViewIds.tcPunchDeptEdt).isFocusable = false

            // Add listeners
            findViewById<TextView>(ViewIds.tcPunchCancelTv).setOnClickListener(clickListener)
            findViewById<TextView>(ViewIds.tcPunchSubmitTv).setOnClickListener(clickListener)
            findViewById<EditText>(ViewIds.tcPunchReasonEdt).setOnClickListener(clickListener)
            findViewById<EditText>(ViewIds.tcPunchTransactionEdt).setOnClickListener(clickListener)
            findViewById<EditText>(ViewIds.tcPunchDateEdt).setOnClickListener(clickListener)
            findViewById<EditText>(ViewIds.tcPunchTimeEdt).setOnClickListener(clickListener)
            findViewById<EditText>(ViewIds.tcPunchReasonEdt).setOnClickListener(clickListener)
            findViewById<EditText>(ViewIds.tcPunchActivityEdt).setOnClickListener(clickListener)
            findViewById<EditText>(ViewIds.tcPunchDeptEdt).setOnClickListener(clickListener)

            // These values are deserialised from GlobalPreferences with type tokens and must have
            // been stored earlier under these keys; the casts are unchecked.
            transactionTypeDescs = preferences.getObject(StringMapTypeToken().type, "TC_TRANSACTION_TYPE_DESC_MAP") as Map<String, String>?
            reasonCodeDescs = preferences.getObject(StringMapTypeToken().type, "TC_REASON_CODE_DESC_MAP") as Map<String, String>?
            associateBasicDetails = preferences.getObject(AssociateDetailsTypeTokenAlt2().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
            shiftData = preferences.getObject<Any>(ShiftListTypeTokenB().type, "TIMECARD_SHIFT_DATA_LIST")!! as MutableList<ESSTimecardShiftData>
            if (!CollectionUtils2.isEmpty(shiftData)) {
                for (shiftInfo in shiftData) {
                    // A shift whose punches are null throws here and stops the merge, so punches
                    // keeps only the shifts handled before it.
                    val puncheslst = shiftInfo.punches!!
                    for (punchInfo in puncheslst) {
                        // The date filter in submitPunch reads punch.shiftDate, so each punch
                        // takes its shift's date here; this writes into the cached punch objects.
                        punchInfo.shiftDate = shiftInfo.shiftDate
                    }
                    punches.addAll(puncheslst)
                }
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

    }

    /**
     * Returns true only when no field fails. validateNotBlankButtonLayout returns true on
     * failure. The || chain stops at the first failing field, so only that field's error is set.
     * An exception also returns true.
     */
    fun validateInput(): Boolean {
        try {
            // validate all input layout
            return !(validator!!.validateNotBlankButtonLayout(
                    findViewById<EditText>(ViewIds.tcPunchTransactionEdt),
                    findViewById<TextInputLayout>(ViewIds.tcPunchTransactionTypeInputLayout),
                    getString(R.string.R_1000000002533))
                    || validator!!.validateNotBlankButtonLayout(
                    findViewById<EditText>(ViewIds.tcPunchDateEdt),
                    findViewById<TextInputLayout>(ViewIds.tcPunchDateInputLayout),
                    getString(R.string.R_1000000002534))
                    || validator!!.validateNotBlankButtonLayout(
                    findViewById<EditText>(ViewIds.tcPunchTimeEdt),
                    findViewById<TextInputLayout>(ViewIds.tcPunchTimeInputLayout),
                    getString(R.string.R_1000000002535))
                    || validator!!.validateNotBlankButtonLayout(
                    findViewById<EditText>(ViewIds.tcPunchReasonEdt),
                    findViewById<TextInputLayout>(ViewIds.tcPunchReasonInputLayout),
                    getString(R.string.R_1000000002512)))
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

        // Reached only after an exception, which counts as invalid input.
        return true
    }

    /**
     * Opens a search dialog preselected with the current activity's description, or empty when
     * none is chosen; PunchActivitySelector receives the choice.
     */
    fun showActivityCodePicker() {

        try {
            val currActivity = if (activityCode != null) activityCode!!.description else ""
            val dialog = SearchDialog(
                    this,
                    getString(R.string.R_1000000002446), currActivity, 3,
                    PunchActivitySelector(this)
            )
            dialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

    }

    fun showDatePicker() {
        try {
            // The same pattern is used for input and output, so the text written back to the field
            // is in the pattern that submitPunch parses again.
            val dialog = DatePickerDialog(this)
            dialog.dialogTitle = getString(R.string.R_1000000002486)
            dialog.isMandatory = true
            // Arrows are shown only when the feature value is exactly "Y".
            dialog.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
            dialog.setInputFormat(DatePatterns.slashDayMonthYear)
            dialog.setOutputFormat(DatePatterns.slashDayMonthYear)
            // Preselects whatever the date field holds, which is blank on the first open.
            dialog.setDate(findViewById<EditText>(ViewIds.tcPunchDateEdt).text.toString())
            dialog.okText = getString(R.string.R_1000000002151)
            dialog.okListener = DateDialogCallback(this)
            dialog.dateSelectListener = DateStringCallback(this, dialog)
            dialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

    }

    fun showDepartmentPicker() {

        try {
            // Preselects by department id, while the activity picker preselects by description.
            val currentDepartment = if (department != null) department!!.deptId else ""
            val dialog = SearchDialog(
                    this,
                    getString(R.string.R_1000000002333), currentDepartment, 2,
                    DepartmentSelector(this)
            )
            dialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

    }

    /*
     * Show reason picker
     */
    fun showReasonPicker() {

        try {
            val pickerSet = if (reasonCode.isNotEmpty()) reasonCode else ""
            // Shown as a fragment under TAG, with the current reason code preselected and
            // ReasonSelector receiving the choice.
            val dialog = RequestTypeDialog(
                    getString(R.string.R_1000000002447),
                    pickerSet, ReasonSelector(this)
            )
            dialog.show(supportFragmentManager, TAG)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

    }

    /**
     * Runs in a fixed order: build the request, keep the chosen day's punches, reject duplicates,
     * check conflicts, and only then send. Any exception, such as a bad number, is logged and
     * nothing is sent.
     */
    fun submitPunch() {
        try {

            val addPunchData = ESSAddLunchData()
            val actualsList = mutableListOf<ESSActualData>()
            val actualData = ESSActualData()

            // The field text is converted to an eight-digit yyyyMMdd string, which becomes the Int
            // punchDate directly.
            val formattedDate = DateUtils.formatDate(
                    findViewById<EditText>(ViewIds.tcPunchDateEdt).text.toString(),
                    DatePatterns.slashDayMonthYear,
                    "yyyyMMdd")
            actualData.transactionType = Integer.parseInt(transactionType)
            actualData.punchDate = Integer.parseInt(formattedDate)
            val cal = Calendar.getInstance()
            cal.time = DateUtils.parseDate(formattedDate, "yyyyMMdd")
            cal.add(Calendar.HOUR_OF_DAY, 0)
            cal.add(Calendar.MINUTE, 0)
            // formatTime's output is split on ":" into hours and minutes, which are added to
            // midnight of the chosen date. For example, "14:05" adds 14 hours and 5 minutes, so
            // actualTime ends in 140500.
            val zeroIndexArr = ESSTcAddShiftActivity.formatTime(findViewById<EditText>(ViewIds.tcPunchTimeEdt).text.toString()).split(":")
            cal.add(Calendar.HOUR_OF_DAY, Integer.parseInt(zeroIndexArr[0]))
            cal.add(Calendar.MINUTE, Integer.parseInt(zeroIndexArr[1]))
            val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
            val actualTime = format.format(cal.time)

            // Parsed as a Long such as yyyyMMdd140500, the same form the cached punches'
            // actualTime values are compared in.
            actualData.actualTime = actualTime.toLong()
            actualData.unitId = associateBasicDetails?.homeUnitId
            // The department picked for a labour transfer, else the home department.
            actualData.deptId = department?.deptId ?: associateBasicDetails?.homeDeptId
            actualData.reasonCode = reasonCode
            actualData.activityCode = if (activityCode != null) activityCode?.activityCode else ""
            actualData.adjPunchId = 0

            actualsList.add(actualData)
            addPunchData.actuals = actualsList
            // Time of the last timecard load from the cache, or 0 when none is stored.
            addPunchData.lastUpdateTimeLoaded = preferences.getLong("TC_LAST_UPDATED_TIME", 0L)

            val minCal = Calendar.getInstance()
            minCal.time = DateUtils.parseDate(formattedDate, "yyyyMMdd")
            minCal.add(Calendar.DAY_OF_YEAR, -1)
            minCal.time = DateUtils.parseDate(formattedDate, "yyyyMMdd")
            minCal.add(Calendar.DAY_OF_YEAR, 1)
            // The chosen date at midnight, parsed the same way as each punch's shift date so that
            // the two compare exactly.
            val maxPunchDate = DateUtils.parseDate(formattedDate, "yyyyMMdd")

            val consideredPunches = mutableListOf<ESSPunchesData>()

            // Keep only punches whose shift date equals the selected date
            for (punch in punches) {
                // Punches whose shift date is 0 are skipped.
                if (punch.shiftDate != 0) {
                    val punchDate = DateUtils.parseDate(punch.shiftDate.toString(), "yyyyMMdd")

                    // The two comparisons have opposite signs, so their product is negative unless
                    // both are 0. For example, 1 × -1 = -1 drops the punch, and 0 × 0 = 0 keeps
                    // it.
                    val maxVal = maxPunchDate.compareTo(punchDate)
                    val minVal = punchDate.compareTo(maxPunchDate)

                    if (maxVal * minVal >= 0) {
                        consideredPunches.add(punch)
                    }
                }
            }

            // The single new time is passed twice because there is no separate out time. All
            // cached punches are scanned, not only the chosen day's.
            if (!checkDuplicatePunch(actualsList[0].actualTime, actualsList[0].actualTime)) {
                return
            }

            // When the check fails and conflictFound is false, no specific message was shown, so
            // the generic one is shown here.
            if (checkPunchConflict(actualsList[0].transactionType, actualsList[0].actualTime, consideredPunches)) {
                sendPunchRequest(addPunchData)
            } else if (!conflictFound) {
                showErrorDialog(transactionTypeDescs!![this.transactionType] + getString(R.string.R_1000000002529))
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

    }

    /*
     * call punch add API
     */
    private fun sendPunchRequest(punchRequest: ESSAddLunchData) {
        try {
            startProgressBar()
            val timecardApp = ApiClient.createService(TimecardApi::class.java)
            // Any.toString on a null person id yields "null"; the week start date comes from the
            // intent.
            val response = timecardApp.addAdjustedTime(associateBasicDetails?.personId.toString(), weekStartDate, punchRequest)
            // The call is queued asynchronously and the method returns at once;
            // AddPunchResponseCallback handles the result.
            response.enqueue(AddPunchResponseCallback(this, this))
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

    }

    /*
     * Show time picker dialog
     */
    fun showTimePicker(isStartTime: Boolean) {
        try {
            // The 24-hour mode is used only when the time pattern is exactly "HH:mm". The time is
            // preselected only when the field is non-empty, and isStartTime is passed on to
            // TimeSelectedCallback.
            val dialog = TimePickerDialog2(this)
            dialog.titleText = getString(R.string.R_1000000002487)
            dialog.use24Hour = DatePatterns.timeOnly == "HH:mm"
            dialog.mandatory = true
            dialog.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
            dialog.quarterMinutes = false
            if (findViewById<EditText>(ViewIds.tcPunchTimeEdt).text.toString().isNotEmpty()) {
                dialog.setTime(findViewById<EditText>(ViewIds.tcPunchTimeEdt).text.toString())
            }
            dialog.okText = getString(R.string.R_1000000002151)
            dialog.timeSelectedListener = TimeSelectedCallback(this, isStartTime)
            dialog.listener = TimePunchPickerListener(this, dialog)
            dialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

    }

    /**
     * Checks the new punch's type and time against the chosen day's punches. It returns false to
     * block sending and sets conflictFound when it shows its own error. An exception returns true.
     */
    private fun checkPunchConflict(
            type: Int, time: Long,
            punches: List<ESSPunchesData>
    ): Boolean {
        try {

            var outPunch: Long = -1
            var inPunch: Long = -1
            val punchTimes = mutableListOf<Long>()
            val punchTypes = mutableListOf<Int>()

            // In list order, type 1 records the latest in time and clears outPunch, and type 2
            // records an out time. Afterwards, outPunch is above -1 only when a type 2 follows the
            // last type 1, and -1 means not seen.
            for (data in punches) {
                when (data.transactionType) {
                    1 -> {
                        inPunch = data.actualTime
                        outPunch = -1
                    }
                    2 -> outPunch = data.actualTime
                }
                punchTimes.add(data.actualTime)
                punchTypes.add(data.transactionType)
            }
            if (outPunch > -1) {
                if (inPunch != 0L && outPunch != 0L) {
                    // True when time is outside the open interval between in and out. With in at
                    // 090000 and out at 170000, a time of 120000 goes to the else branch.
                    if (inPunch + 1 > time || outPunch <= time) {
                        // A time exactly equal to in or out falls to the inner else and returns
                        // false without a specific message.
                        if (time < inPunch || time > outPunch) {
                            if (type != 1 && type != 2) {
                                conflictFound = false
                                return false
                            }
                        } else {
                            conflictFound = false
                            return false
                        }
                    } else {
                        // Inside the interval, types 1 and 2 get their own error. Any other type,
                        // such as a punch in the middle of the shift, passes.
                        if (!(type != 1 && type != 2)) {
                            if (type == 1) {
                                conflictFound = true
                                showErrorDialog(getString(R.string.R_1000000002526))
                            }
                            if (type == 2) {
                                conflictFound = true
                                showErrorDialog(getString(R.string.R_1000000002527))
                            }
                            return false
                        }
                    }
                } else if (inPunch == 0L && outPunch != 0L) {
                    if (type == 1) {
                        val innerPunchTime = punchTimes[0]
                        val innerPunchType = punchTypes[0]
                        // A type 1 is measured against the first punch of the day; a time at or
                        // after it is rejected with a message naming both types.
                        if (innerPunchTime != 0L && time >= innerPunchTime) {
                            // Inconsistent Punch Type
                            conflictFound = true
                            val msgBldr = StringBuilder()
                            msgBldr
                                    .append(transactionTypeDescs!![Integer.toString(type)])
                                    .append(getString(R.string.R_1000000002528))
                                    .append(transactionTypeDescs!![Integer.toString(innerPunchType)])
                            showErrorDialog(msgBldr.toString())
                            return false
                        }
                    } else {
                        if (!checkPunchSequence(punchTimes, punchTypes, time, type, inPunch)) {
                            return false
                        }
                    }
                } else if (inPunch != 0L) {
                    if (type != 2) {
                        if (!checkPunchSequence(punchTimes, punchTypes, time, type, inPunch)) {
                            return false
                        }
                    }
                } else {
                    // Both times are 0, so types 1 and 2 pass and every other type is blocked
                    // without a specific message.
                    if (type == 1 || type == 2) {
                        conflictFound = false
                    } else {
                        conflictFound = false
                        return false
                    }
                }
            } else {
                // Reached when no type 2 follows the latest type 1; if an in punch exists, the new
                // punch passes unchecked.
                if (inPunch == -1L && outPunch == -1L) {
                    if (type != 1 && type != 2) {
                        conflictFound = true
                        showErrorDialog(
                                transactionTypeDescs!![Integer.toString(type)] + getString(R.string.R_1000000002529)
                        )
                        return true
                    }
                }
            }
            return true

        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

        return true
    }

    /**
     * Walks adjacent pairs of the day's punches for types other than 1 and 2. With fewer than two
     * punches the loop does not run and the result is true; an exception also returns true.
     */
    private fun checkPunchSequence(
            punchTimes: List<Long>, punchTypes: List<Int>,
            time: Long, type: Int, previousPunch: Long
    ): Boolean {

        try {
            var i = 0
            val intSize = punchTimes.size
            // Each step compares a punch with the next one
            while (i < intSize - 1) {
                val innerPunchTime = punchTimes[i]
                val nextPunchTime = punchTimes[i + 1]
                val innerPunchType = punchTypes[i]
                val nextPunchType = punchTypes[i + 1]

                // Pairs where either punch lacks a time, which is 0 or below, are where sequence
                // rules apply.
                if (innerPunchTime <= 0 || nextPunchTime <= 0) {
                    if (time < previousPunch) {
                        // Inconsistent Punch Sequence
                        conflictFound = true
                        showErrorDialog(
                                transactionTypeDescs!![Integer.toString(type)] + getString(R.string.R_1000000002529)
                        )
                        return false
                    } else if (innerPunchTime == 0L) {
                        // A new type 3 after a timeless type 3, or a type 5 after a type 5, is
                        // rejected if it is at or after the next punch. The message pairs the type
                        // with 4 or 6 respectively.
                        if (innerPunchType == 3 && type == 3 || innerPunchType == 5 && type == 5) {
                            if (nextPunchTime != 0L && time >= nextPunchTime) {
                                // Inconsistent Punch Sequence
                                val msgBldr = StringBuilder()
                                conflictFound = true
                                var nextType = 4
                                if (type == 3) {
                                    nextType = 4
                                } else if (type == 5) {
                                    nextType = 6
                                }

                                msgBldr
                                        .append(transactionTypeDescs!![Integer.toString(type)])
                                        .append(getString(R.string.R_1000000002528))
                                        .append(transactionTypeDescs!![Integer.toString(nextType)])
                                showErrorDialog(msgBldr.toString())
                                return false
                            }
                            return true
                        } else if ((nextPunchType == 1 || nextPunchType == 2
                                        || innerPunchType == 1 || innerPunchType == 2)
                                && type != 2 && type != 1) {
                            // Returns false without a dialog and leaves conflictFound unchanged,
                            // so submitPunch decides from its current value whether to show the
                            // generic message.
                            return false
                        }
                    }
                    if (nextPunchTime == 0L) {
                        // A type 4 or 6 matching a timeless next punch is rejected if it is at or
                        // before the current punch's time.
                        if ((nextPunchType == 4 && type == 4 || nextPunchType == 6 && type == 6)
                                && (innerPunchTime != 0L && time <= innerPunchTime)) {
                            // Inconsistent Punch Sequence
                            val msgBldr = StringBuilder()
                            conflictFound = true
                            var prevType = 3
                            if (type == 4) {
                                prevType = 3
                            } else if (type == 6) {
                                prevType = 6
                            }
                            msgBldr
                                    .append(transactionTypeDescs!![Integer.toString(type)])
                                    .append(getString(R.string.R_1000000002530))
                                    .append(transactionTypeDescs!![Integer.toString(prevType)])
                            showErrorDialog(msgBldr.toString())
                            return false
                        }
                        // Returns after the first timeless next punch, so later pairs are not
                        // examined.
                        return true
                    }
                } else if (innerPunchTime <= time && nextPunchTime >= time) {
                    // The new time lies within a fully timed pair, ends included. conflictFound is
                    // set, yet true is returned, so submitPunch still sends the request.
                    conflictFound = true
                    return true
                }
                i++
            }
            return true

        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

        return true

    }

    /**
     * Returns false and shows an error when any cached punch has exactly either time, to the
     * second in yyyyMMddHHmmss form; an empty list or an exception returns true.
     */
    private fun checkDuplicatePunch(inPunchTime: Long, outPunchTime: Long): Boolean {
        try {
            if (!CollectionUtils2.isEmpty(punches)) {
                for (punchInner in punches) {
                    if (punchInner.actualTime == inPunchTime || punchInner.actualTime == outPunchTime) {
                        showErrorDialog(getString(R.string.R_1000000002501))
                        return false
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

        return true
    }

    /**
     * Shows a single-button dialog whose button is handled by DismissDialogListener2; all the
     * check errors go through here.
     */
    fun showErrorDialog(msg: String) {
        try {
            val dialog = TimedDialog(this)
            dialog.type = 1
            dialog.title = getString(R.string.R_1000000002184)
            dialog.message = msg
            dialog.rightText = resources.getString(R.string.R_1000000002070)
            dialog.rightListener = DismissDialogListener2
            dialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

    }

    companion object {
        /**
         * Used as the log tag and as the fragment tag of the reason dialog.
         */
        val TAG: String = StringUtils.buildTag(ESSTcAddPunchActivity::class.java, StringUtils.newBuilder("\$"), "\$")
    }
}
