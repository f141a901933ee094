/*
 * Lets an associate add a shift to a timecard, with a start and an end punch, and sends it to the
 * server after checking it against punches already cached for the week. The constructor loads the
 * associate, unit, department map, reason codes, shift list and product feature flags from
 * GlobalPreferences. onCreate wires the form, copies every cached punch into one flat list and
 * starts the department request. The picker methods open dialogs whose handler classes fill the
 * selection fields. submitShift builds both punches, checks their order, exact repeats, the start
 * punch and then the end punch, and posts only when every check passes.
 */
package com.valmeza.android.rws.ess.timecard

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.network.ApiClient
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import app.ess.api.TimecardApi
import app.ess.base.BaseActivity
import app.calendar.ui.DatePatterns
import app.ess.request.ui.ActivityHelper
import app.request.adapter.RequestTypeAdapter
import requesttype.dialog.RequestTypeDialog
import app.timecard.ui.ActivityCodePickListener
import app.timecard.ui.AddShiftClickListener
import app.timecard.ui.AddShiftResponseCallback
import app.timecard.ui.AssociateBasicDetailsTypeToken
import app.timecard.ui.BackClickListener
import app.timecard.ui.DatePickCallback
import app.timecard.ui.DepartmentMapToken
import app.timecard.ui.DepartmentSelectHandler
import app.timecard.ui.DepartmentsResponseCallback
import app.timecard.ui.DismissDialogClickListener
import app.timecard.ui.LocationSelectHandler
import app.timecard.ui.ReasonSelectHandler
import app.timecard.ui.ShiftDataListTypeToken2
import app.timecard.ui.ShiftDatePickListener
import app.timecard.ui.ShiftTimeDialogListener
import app.timecard.ui.StringMapToken
import app.timecard.ui.StringMapTypeToken
import app.timecard.ui.TimeSelectListener
import app.timecard.ui.UnitBasicDetailsToken
import ess.timecard.adapter.ActivityCodeAdapter
import ess.timecard.adapter.DepartmentAdapter
import app.search.dialog.SearchDialog
import app.dialog.TimedDialog
import app.datepicker.DatePickerDialog
import app.datepicker.TimePickerDialog2
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.model.ESSActivityCodes
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO
import com.valmeza.android.rws.ess.timecard.model.ESSActualData
import com.valmeza.android.rws.ess.timecard.model.ESSAddLunchData
import com.valmeza.android.rws.ess.timecard.model.ESSLocationsData
import com.valmeza.android.rws.ess.timecard.model.ESSPunchesData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardShiftData
import com.reflexisinc.reflexisess43.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.ShiftCheckedChangeListener

/**
 * Screen for one new shift; all form state lives in these fields and the form's EditTexts, so the
 * handler classes read it back from the activity.
 */
class ESSTcAddShiftActivity : BaseActivity() {
    /**
     * Set only by configureFields; it makes the reason field mandatory in validateInputs and in
     * the reason dialog.
     */
    private var reasonRequired: Boolean = false
    /**
     * Picked location; when it or its unitId is null, submitShift falls back to the associate's
     * home unit.
     */
    var location: ESSLocationsData? = null
    /**
     * Picked department; when it or its deptId is null, submitShift uses the associate's home
     * department.
     */
    var department: ESSDepartment? = null
    /**
     * Picked activity code; it is sent as is, so null leaves the activity code of both punches
     * null.
     */
    var activityCode: ESSActivityCodes? = null
    private var helper: ActivityHelper? = null
    var preferences: GlobalPreferences
    private var shiftList: MutableList<ESSTimecardShiftData?>
    var associate: ESSAssociateBasicDetails?
    var unitDetails: ESSUnitBasicDetailsBO?
    var departmentMap: MutableMap<String, ESSDepartment>? = mutableMapOf()
    /**
     * Reason code descriptions read from the cache; the init block replaces this empty map.
     */
    var reasonCodeDescMap: MutableMap<String, String?>
    var productFeatures: MutableMap<String, String>?
    private var weekStartDate: String = ""
    /**
     * Picked reason code, copied to both punches; empty means none has been picked, and the reason
     * picker then opens with no search key.
     */
    var reasonCode: String = ""
    /**
     * Every cached punch from all shifts, filled once in onCreate and grouped by shiftDate in the
     * conflict checks.
     */
    private val punchesList: MutableList<ESSPunchesData> = ArrayList()
    /**
     * One listener instance shared by cancel, submit and every picker field.
     */
    val clickListener: View.OnClickListener = AddShiftClickListener(this)

    /**
     * Runs when the activity is constructed, before onCreate, so all cached data is in place
     * before the views use it.
     */
    init {
        preferences = GlobalPreferences.getInstance()
        reasonCodeDescMap = mutableMapOf()
        shiftList = mutableListOf()
        productFeatures = mutableMapOf()
        associate = preferences.getObject(
            AssociateBasicDetailsTypeToken().type,
            "ASSOCIATE_BASIC_DETAIL"
        ) as ESSAssociateBasicDetails?

        departmentMap = preferences.getObject(
            DepartmentMapToken().type,
            "DEPARTMENT_MAP"
        ) as MutableMap<String, ESSDepartment>?

        unitDetails = preferences.getObject(
            UnitBasicDetailsToken().type,
            "UNIT_BASIC_DETAILS"
        ) as ESSUnitBasicDetailsBO?

        reasonCodeDescMap = preferences.getObject<Any>(
            StringMapTypeToken().type,
            "TC_REASON_CODE_DESC_MAP"
        )!! as MutableMap<String, String?>

        // Like the reason map above, this entry must be cached, or the !! throws and construction
        // fails.
        shiftList = preferences.getObject<Any>(
            ShiftDataListTypeToken2().type,
            "TIMECARD_SHIFT_DATA_LIST"
        )!! as MutableList<ESSTimecardShiftData?>

        // Feature flags hold "Y" or another value for each key; a missing key is treated the same
        // as a value that is not "Y".
        productFeatures = GlobalPreferences.getInstance().getObject(
            StringMapToken().type,
            "PRODUCT_FEATURES"
        ) as MutableMap<String, String>?
    }

    /**
     * Builds the form; everything after setContentView runs in one try, so a failure logs and
     * skips the rest of the setup.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tc_add_shift_activity)

        try {
            // toolbar initialization
            val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
            setSupportActionBar(toolbar)
            val navListener: View.OnClickListener =
                BackClickListener(this)
            toolbar.setNavigationOnClickListener(navListener)
            helper = ActivityHelper(this)
            // These selections are static and shared across screens, so they are cleared to keep
            // an earlier pick from showing as selected here.
            DepartmentAdapter.selectedDeptId = ""
            ActivityCodeAdapter.selectedDescription = ""
            RequestTypeAdapter.selection.selectedValue = ""

            val startDate = findViewById<EditText>(ViewIds.tcStartDateEdt)
            // The date, time and selection fields cannot take typed text; taps reach the click
            // listener, which opens the pickers.
            startDate.isFocusable = false
            val startTime = findViewById<EditText>(ViewIds.tcStartTimeEdt)
            startTime.isFocusable = false
            val endDate = findViewById<EditText>(ViewIds.tcEndDateEdt)
            endDate.isFocusable = false
            val endTime = findViewById<EditText>(ViewIds.tcEndTimeEdt)
            endTime.isFocusable = false
            val locationEdt = findViewById<EditText>(ViewIds.tcLocationEdt)
            locationEdt.isFocusable = false
            val deptEdt = findViewById<EditText>(ViewIds.tcDeptEdt)
            deptEdt.isFocusable = false
            val activityEdt = findViewById<EditText>(ViewIds.tcActivityEdt)
            activityEdt.isFocusable = false
            val reasonEdt = findViewById<EditText>(ViewIds.tcReasonEdt)
            reasonEdt.isFocusable = false

            findViewById<TextView>(ViewIds.tcCancelShiftTv).setOnClickListener(clickListener)
            findViewById<TextView>(ViewIds.tcSubmitShiftTv).setOnClickListener(clickListener)
            findViewById<EditText>(ViewIds.tcStartDateEdt).setOnClickListener(clickListener)
            findViewById<EditText>(ViewIds.tcStartTimeEdt).setOnClickListener(clickListener)
            findViewById<EditText>(ViewIds.tcEndDateEdt).setOnClickListener(clickListener)
            findViewById<EditText>(ViewIds.tcEndTimeEdt).setOnClickListener(clickListener)
            findViewById<EditText>(ViewIds.tcActivityEdt).setOnClickListener(clickListener)
            findViewById<EditText>(ViewIds.tcReasonEdt).setOnClickListener(clickListener)
            findViewById<EditText>(ViewIds.tcDeptEdt).setOnClickListener(clickListener)

            //Tracking the week
            val b = intent.extras
            // With extras present, a missing WEEK_START_DATE throws here and aborts the rest of
            // onCreate; without extras weekStartDate stays empty.
            if (b != null) {
                weekStartDate =
                    b.getString("WEEK_START_DATE")!!
            }

            // Runs after the fields were made non-focusable, so ALT_CHARGE_LOC = "Y" can turn the
            // location field focusable again.
            configureFields()
            locationEdt.setText(associate?.homeUnitId.toString() + " - " + unitDetails?.unitName)
            deptEdt.setText(
                associate?.homeDeptId.toString() + " - " + departmentMap!![associate?.homeDeptId]
                    ?.deptName)
            // Marks the home department as selected in the shared adapter state, matching the text
            // just shown in the field.
            DepartmentAdapter.selectedDeptId = associate?.homeDeptId.toString()

            findViewById<EditText>(ViewIds.tcLocationEdt).isClickable = false

            // every punch remembers the date of the shift it belongs to
            if (!CollectionUtils2.isEmpty(shiftList)) {
                val shiftSize = shiftList.size
                for (i in 0 until shiftSize) {
                    val shiftData: ESSTimecardShiftData = shiftList[i]!!
                    val punchSize = shiftData.punches!!.size
                    for (j in 0 until punchSize) {
                        shiftData.punches!![j].shiftDate = shiftData.shiftDate
                    }
                    punchesList.addAll(shiftData.punches!!)
                }
            }

            // Requests departments for the home unit without a message; a null associate or
            // homeUnitId throws and lands in the catch.
            loadTimecard(associate?.homeUnitId!!, false)

            val associateLocationRadio =
                findViewById<RadioButton>(ViewIds.associateLocationRadio)
            // The radio index passed to the listener is 0 for the associate's own location and 1
            // for the alternate one.
            associateLocationRadio.setOnCheckedChangeListener(
                ShiftCheckedChangeListener(0, this)
            )
            val alternateLocationRadio =
                findViewById<RadioButton>(ViewIds.altLocationRadio)
            alternateLocationRadio.setOnCheckedChangeListener(
                ShiftCheckedChangeListener(1, this)
            )
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Shows progress, then asks the server for the departments of unitId without blocking;
     * DepartmentsResponseCallback takes the result, with showMsg passed through. A null unitId
     * throws before any request and is only logged.
     */
    fun loadTimecard(unitId: String?, showMsg: Boolean) {
        try {
            startProgressBar()
            val apiService: TimecardApi =
                ApiClient.createService(
                    TimecardApi::class.java
                )
            apiService.getDepartmentDetails(unitId!!).enqueue(
                DepartmentsResponseCallback(this, showMsg, this)
            )
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Applies the feature flags to the form. Each flag takes effect only when its value is exactly
     * "Y", so a missing key acts like any other value.
     */
    private fun configureFields() {
        try {
            if (productFeatures!!.containsKey("TIMECARD_EDIT_REASON")) {
                reasonRequired = productFeatures!!["TIMECARD_EDIT_REASON"] == "Y"
            } else {
                reasonRequired = false
            }
            // The activity field is shown only for "Y" and hidden otherwise; submitShift still
            // sends activityCode either way.
            if (productFeatures!!.containsKey("DISPLAY_ACTIVITY_CODE")) {
                val activity =
                    findViewById<TextInputLayout>(ViewIds.tcActivityInputLayout)
                if (productFeatures!!["DISPLAY_ACTIVITY_CODE"] == "Y") {
                    activity.visibility = View.VISIBLE
                } else {
                    activity.visibility = View.GONE
                }
            } else {
                val activity =
                    findViewById<TextInputLayout>(ViewIds.tcActivityInputLayout)
                activity.visibility = View.GONE
            }
            // With ALT_CHARGE_LOC = "Y" the location row is shown and made focusable, and
            // validateInputs also requires it to be filled.
            if (productFeatures!!.containsKey("ALT_CHARGE_LOC")) {
                if (productFeatures!!["ALT_CHARGE_LOC"] == "Y") {
                    val locationLayout =
                        findViewById<TableRow>(ViewIds.addShiftLocationLayout)
                    locationLayout.visibility = View.VISIBLE
                    val locationEdt =
                        findViewById<EditText>(ViewIds.tcLocationEdt)
                    locationEdt.isFocusable = true
                } else {
                    val locationLayout =
                        findViewById<TableRow>(ViewIds.addShiftLocationLayout)
                    locationLayout.visibility = View.GONE
                    val locationEdt =
                        findViewById<EditText>(ViewIds.tcLocationEdt)
                    locationEdt.isFocusable = false
                }
            } else {
                val locationLayout =
                    findViewById<TableRow>(ViewIds.addShiftLocationLayout)
                locationLayout.visibility = View.GONE
                val locationEdt =
                    findViewById<EditText>(ViewIds.tcLocationEdt)
                locationEdt.isFocusable = false
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Opens a search dialog for activity codes, starting from the description of the current pick;
     * ActivityCodePickListener gets the choice.
     */
    fun showActivityCodePicker() {
        try {
            var searchKey: String = ""
            if (activityCode != null) {
                searchKey = activityCode!!.description
            }
            val title: String = getString(R.string.R_1000000002446)
            val listener =
                ActivityCodePickListener(this)
            val dialog = SearchDialog(
                this,
                title,
                searchKey,
                3,
                listener
            )
            dialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Opens the department search. With the associate-location radio checked, the search starts
     * from the home department id; otherwise it starts from the picked department, or from
     * nothing.
     */
    fun showDepartmentPicker() {
        try {
            var searchKey: String = ""
            val checked =
                (findViewById<View>(ViewIds.associateLocationRadio) as RadioButton).isChecked
            if (checked) {
                searchKey = associate?.homeDeptId.toString()
            } else if (department != null) {
                searchKey = department!!.deptId
            }
            val title: String = getString(R.string.R_1000000002333)
            val listener =
                DepartmentSelectHandler(this)
            val dialog = SearchDialog(
                this,
                title,
                searchKey,
                2,
                listener
            )
            dialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Opens the location search, starting from the field's current text, and asks for the soft
     * keyboard before showing the dialog so the user can type at once.
     */
    fun showLocationPicker() {
        try {
            val title: String = getString(R.string.R_1000000002112)
            val locationEdt = findViewById<EditText>(ViewIds.tcLocationEdt)
            val searchKey = locationEdt.text.toString()
            val listener =
                LocationSelectHandler(this)
            val dialog: Dialog =
                SearchDialog(this, title, searchKey, 1, listener)
            val window: Window? = dialog.window
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            dialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Shows the reason list as a fragment dialog under TAG. It starts from the current reasonCode
     * and is mandatory exactly when reasonRequired is true.
     */
    fun showReasonPicker() {
        try {
            var searchKey: String = ""
            if (reasonCode.isNotEmpty()) {
                searchKey = reasonCode
            }
            val fragmentManager: FragmentManager = supportFragmentManager
            val title: String = getString(R.string.R_1000000002447)
            val listener =
                ReasonSelectHandler(this)
            val dialog =
                RequestTypeDialog(title, searchKey, listener)
            // Must be set before show so the dialog knows whether it may close without a choice.
            dialog.isMandatory = reasonRequired
            dialog.show(fragmentManager, TAG)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Builds the in and out punches and runs the checks in a fixed order: time order, then
     * isDuplicatePunch, then checkPunchConflicts on the start punch, then isValidPunch on the end
     * punch. Each failing check shows its own dialog and stops the chain. Empty or unparseable
     * fields throw and are only logged.
     */
    fun submitShift() {
        try {
            val requestBO = ESSAddLunchData()
            val actualList: MutableList<ESSActualData> = ArrayList()
            var punchDate = ""
            var transactionTime: Long

            val stDate = findViewById<EditText>(ViewIds.tcStartDateEdt)
            // Converts the displayed date to yyyyMMdd so it can be stored as an Int punchDate and
            // reused as a grouping key.
            val startDate = DateUtils.formatDate(
                stDate.text.toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd"
            )
            val enDate = findViewById<EditText>(ViewIds.tcEndDateEdt)
            val endDate = DateUtils.formatDate(
                enDate.text.toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd"
            )

            // Pass 0 builds the start punch (type 1) and pass 1 the end punch (type 2); the checks
            // below treat type 1 as a punch in and type 2 as a punch out.
            for (i in 0..1) {
                val actualBO = ESSActualData()
                if (i == 0) {
                    actualBO.transactionType = 1
                    punchDate = startDate
                    actualBO.punchDate = punchDate.toInt()
                    val cal = Calendar.getInstance()
                    val date = DateUtils.parseDate(punchDate, "yyyyMMdd")
                    cal.time = date
                    cal.add(Calendar.HOUR_OF_DAY, 0)
                    cal.add(Calendar.MINUTE, 0)
                    val st1 = findViewById<EditText>(ViewIds.tcStartTimeEdt)
                    // The field holds 12-hour text; for example "02:30 PM" becomes "14:30", which
                    // adds 14 hours and 30 minutes to the punch date.
                    val stTime = formatTime(st1.text.toString())
                    val split1 = stTime.split(":")
                    val hour = split1[0].toInt()
                    val minute = split1[1].toInt()
                    cal.add(Calendar.HOUR_OF_DAY, hour)
                    cal.add(Calendar.MINUTE, minute)
                    // The yyyyMMddHHmmss text has a fixed width, so the resulting Long values sort
                    // in time order; 14:30 on the punch date ends in 143000.
                    val transactionTimeStr: String =
                        SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(cal.time)
                    transactionTime = transactionTimeStr.toLong()
                    actualBO.actualTime = transactionTime
                } else {
                    actualBO.transactionType = 2
                    punchDate = endDate
                    actualBO.punchDate = punchDate.toInt()
                    val cal = Calendar.getInstance()
                    val date = DateUtils.parseDate(punchDate, "yyyyMMdd")
                    cal.time = date
                    cal.add(Calendar.HOUR_OF_DAY, 0)
                    cal.add(Calendar.MINUTE, 0)
                    val endTimeEdt = findViewById<EditText>(ViewIds.tcEndTimeEdt)
                    // Same steps as the start punch, using the end date and end time fields.
                    val stTime = formatTime(endTimeEdt.text.toString())
                    val split2 = stTime.split(":")
                    val hour = split2[0].toInt()
                    val minute = split2[1].toInt()
                    cal.add(Calendar.HOUR_OF_DAY, hour)
                    cal.add(Calendar.MINUTE, minute)
                    val transactionTimeStr: String =
                        SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(cal.time)
                    transactionTime = transactionTimeStr.toLong()
                    actualBO.actualTime = transactionTime
                }

                // Both punches are charged to the same unit, department, reason and activity.
                if (location?.unitId != null) {
                    actualBO.unitId = location?.unitId
                } else {
                    actualBO.unitId = associate?.homeUnitId
                }

                if (department?.deptId != null) {
                    actualBO.deptId = department?.deptId
                } else {
                    actualBO.deptId = associate?.homeDeptId
                }

                actualBO.reasonCode = reasonCode
                actualBO.activityCode = activityCode?.activityCode
                actualBO.adjPunchId = 0
                actualList.add(actualBO)
            }
            requestBO.actuals = actualList
            // Sends the cached load time with the request, or 0 when none is stored.
            requestBO.lastUpdateTimeLoaded =
                GlobalPreferences.getInstance().getLong("TC_LAST_UPDATED_TIME", 0L)
            // An end at or before the start is rejected; this compare works only because both
            // values are fixed-width yyyyMMddHHmmss numbers.
            if (requestBO.actuals[0].actualTime >= requestBO.actuals[1].actualTime) {
                val msg: String = getString(R.string.R_1000000002523)
                showErrorDialog(msg)
            } else if (isDuplicatePunch(
                    requestBO.actuals[0].actualTime,
                    requestBO.actuals[1].actualTime
                )
            ) {
                // A false result from either check below has already shown its error dialog, so
                // nothing more is shown here.
                val duplicateFlag = checkPunchConflicts(actualList[0])
                if (duplicateFlag) {
                    if (isValidPunch(actualList[1])) {
                        submitLunchPunches(requestBO)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Checks the form in screen order and stops at the first problem, which the helper marks on
     * that field's layout. A helper check returning true means the field failed. Date range and
     * time order are checked only when both fields of the pair are filled. If an exception is
     * caught, the method still returns true.
     */
    fun validateInputs(): Boolean {
        var valid = true
        try {
            if (findViewById<EditText>(ViewIds.tcStartDateEdt).text.toString().isNotEmpty() &&
                findViewById<EditText>(ViewIds.tcEndDateEdt).text.toString().isNotEmpty()
            ) {
                val stDate = findViewById<EditText>(ViewIds.tcStartDateEdt)
                val startDate = DateUtils.formatDate(
                    stDate.text.toString(),
                    DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd"
                )
                val enDate = findViewById<EditText>(ViewIds.tcEndDateEdt)
                val endDate = DateUtils.formatDate(
                    enDate.text.toString(),
                    DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd"
                )
                val msg: String = getString(R.string.R_1000000002549)
                // Compares the yyyyMMdd forms, not the displayed text, so the result does not
                // depend on the display pattern.
                if (helper!!.validateDateRangeLayout(
                        startDate,
                        endDate,
                        findViewById<TextInputLayout>(ViewIds.tcEndDateInputLayout),
                        msg
                    )
                ) {
                    return false
                }
            }
            val endTime = findViewById<EditText>(ViewIds.tcEndTimeEdt)
            val startTime = findViewById<EditText>(ViewIds.tcStartTimeEdt)
            if (startTime.text.toString().isNotEmpty() && endTime.text.toString().isNotEmpty()) {
                val msg: String = getString(R.string.R_1000000002550)
                if (helper!!.validateTimeOrderLayout(
                        startTime.text.toString(),
                        endTime.text.toString(),
                        findViewById<TextInputLayout>(ViewIds.tcEndTimeInputLayout),
                        msg
                    )
                ) {
                    return false
                }
            }
            var msg: String = getString(R.string.R_1000000002505)

            if (helper!!.validateNotBlankButtonLayout(
                    findViewById<EditText>(ViewIds.tcStartDateEdt),
                    findViewById<TextInputLayout>(ViewIds.tcStartDateInputLayout),
                    msg
                )
            ) {
                return false
            }
            msg = getString(R.string.R_1000000002506)
            if (helper!!.validateNotBlankButtonLayout(
                    startTime,
                    findViewById<TextInputLayout>(ViewIds.tcStartTimeInputLayout),
                    msg
                )
            ) {
                return false
            }

            msg = getString(R.string.R_1000000002507)
            if (helper!!.validateNotBlankButtonLayout(
                    findViewById<EditText>(ViewIds.tcEndDateEdt),
                    findViewById<TextInputLayout>(ViewIds.tcEndDateInputLayout),
                    msg
                )
            ) {
                return false
            }
            msg = getString(R.string.R_1000000002508)
            if (helper!!.validateNotBlankButtonLayout(
                    endTime,
                    findViewById<TextInputLayout>(ViewIds.tcEndTimeInputLayout),
                    msg
                )
            ) {
                return false
            }
            // Location is required only when the alternate charge location feature is on, matching
            // the row shown by configureFields.
            if (productFeatures!!.containsKey("ALT_CHARGE_LOC") && productFeatures!!["ALT_CHARGE_LOC"] == "Y") {
                msg = getString(R.string.R_1000000002509)
                if (helper!!.validateNotBlankButtonLayout(
                        findViewById<EditText>(ViewIds.tcLocationEdt),
                        findViewById<TextInputLayout>(ViewIds.tcLocationInputLayout),
                        msg
                    )
                ) {
                    return false
                }
            }
            msg = getString(R.string.R_1000000002510)
            if (helper!!.validateNotBlankButtonLayout(
                    findViewById<EditText>(ViewIds.tcDeptEdt),
                    findViewById<TextInputLayout>(ViewIds.tcDeptInputLayout),
                    msg
                )
            ) {
                return false
            }
            // Activity code is required only under MANDATORY_ACTIVITY_CODE, whatever
            // DISPLAY_ACTIVITY_CODE says.
            if (productFeatures!!.containsKey("MANDATORY_ACTIVITY_CODE") && productFeatures!!["MANDATORY_ACTIVITY_CODE"] == "Y") {
                msg = getString(R.string.R_1000000002511)
                if (helper!!.validateNotBlankButtonLayout(
                        findViewById<EditText>(ViewIds.tcActivityEdt),
                        findViewById<TextInputLayout>(ViewIds.tcActivityInputLayout),
                        msg
                    )
                ) {
                    return false
                }
            }
            if (reasonRequired) {
                msg = getString(R.string.R_1000000002512)
                if (helper!!.validateNotBlankButtonLayout(
                        findViewById<EditText>(ViewIds.tcReasonEdt),
                        findViewById<TextInputLayout>(ViewIds.tcReasonInputLayout),
                        msg
                    )
                ) {
                    return false
                }
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
        return valid
    }

    /**
     * Checks the start punch against cached punches. It returns true when the punch may be used
     * and false after showing the conflict dialog. The previous day's key comes from stepping the
     * Calendar back one day, so month and year boundaries roll over correctly. A thrown exception
     * returns the value reached so far.
     */
    private fun checkPunchConflicts(actualBO: ESSActualData): Boolean {
        var flag = false
        var invalidPunch = false
        try {
            val punchMap = CollectionUtils2.groupBy(
                punchesList, "shiftDate"
            ) as Map<Int, List<ESSPunchesData>>?
            val localDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(
                actualBO.punchDate.toString()
            )
            val cal2 = Calendar.getInstance()
            cal2.time = localDate
            cal2.add(Calendar.DAY_OF_MONTH, -1)
            val punchKey = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(cal2.time)
            var lastPunch = 0L
            // Takes the last punch of the first shift dated the previous day. With no such shift
            // lastPunch stays 0 and the previous-day test passes.
            if (!CollectionUtils2.isEmpty(shiftList)) {
                val size = shiftList.size
                for (i in 0 until size) {
                    val shiftData: ESSTimecardShiftData = shiftList[i]!!
                    if (shiftData.shiftDate.toString().equals(punchKey)) {
                        val punchesList = shiftData.punches
                        val punchesLength = punchesList!!.size
                        lastPunch = punchesList[punchesLength - 1].actualTime
                        break
                    }
                }
            }

            // true when the punch comes after the last punch of the previous day
            invalidPunch = !(lastPunch != 0L && actualBO.actualTime.compareTo(lastPunch) <= 0)

            if (invalidPunch) {
                var punchIn = 0L
                var punchOut = 0L
                // If the start date has no grouped punches, the !! lookup throws and the catch
                // returns true, since invalidPunch is true at this point.
                if (!CollectionUtils2.isEmpty(shiftList)) {
                    val punchLists: List<ESSPunchesData> =
                        punchMap!![actualBO.punchDate]!!
                    val size1 = punchLists.size
                    for (j in 0 until size1) {
                        val _punchData: ESSPunchesData = punchLists[j]
                        // punchIn and punchOut keep the latest in and out seen so far, and the
                        // range test runs after each punch.
                        if (_punchData.transactionType == 1) {
                            punchIn = _punchData.actualTime
                        } else if (_punchData.transactionType == 2) {
                            punchOut = _punchData.actualTime
                        }
                        if (punchIn >= 0 && punchOut >= 0) {
                            // a punch inside an existing in/out pair is a conflict
                            invalidPunch = actualBO.actualTime < punchIn || actualBO.actualTime > punchOut
                            if (!invalidPunch) {
                                break
                            }
                        }
                    }
                }
                // When no in or out time was found on that date, the start punch is accepted.
                if (punchIn == 0L && punchOut == 0L) invalidPunch = true
            }
            flag = invalidPunch
            if (!flag) {
                val msg: String = getString(R.string.R_1000000002501)
                showErrorDialog(msg)
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
            flag = invalidPunch
        }
        return flag
    }

    /**
     * Opens a date picker that reads and writes the display pattern, so the field text stays in
     * the format submitShift converts. ShiftDatePickListener gets the edit field and isEndDate; a
     * null title throws and is only logged.
     */
    fun showDatePicker(
        title: String?, dateValue: String?, editTextDate: EditText,
        isEndDate: Boolean
    ) {
        try {
            val datePickerDialog = DatePickerDialog(this)
            datePickerDialog.dialogTitle = title!!
            datePickerDialog.titleVisible = true
            // The arrows appear only when SHOW_DEV_FEATURES is "Y".
            datePickerDialog.showArrows =
                ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
            datePickerDialog.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            datePickerDialog.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            datePickerDialog.setDate(dateValue)
            datePickerDialog.okText = getString(R.string.R_1000000002151)
            datePickerDialog.okListener =
                (ShiftDatePickListener(this, editTextDate, isEndDate))
            datePickerDialog.dateSelectListener =
                (DatePickCallback(editTextDate, datePickerDialog))
            datePickerDialog.show()

        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Opens a time picker for one field. 24-hour mode follows the app's time pattern. An empty
     * time leaves the picker at its own default.
     */
    fun showTimePicker(
        title: String?,
        time: String, editText: EditText, isStart: Boolean
    ) {
        try {

            val timePicker = TimePickerDialog2(this@ESSTcAddShiftActivity)
            timePicker.titleText = title!!
            timePicker.showArrows =
                ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
            timePicker.use24Hour =
                DatePatterns.ACCESSOR.timeOnly == "HH:mm"
            timePicker.titleVisible = true
            if (time != "") {
                timePicker.setTime(time)
            }
            timePicker.okText = getString(R.string.R_1000000002151)
            timePicker.timeSelectedListener =
                (ShiftTimeDialogListener(this, editText, isStart))
            timePicker.listener = (TimeSelectListener(editText, timePicker))
            timePicker.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Returns false, after showing the conflict dialog, when an existing punch on the start date
     * has exactly the new start or end time. It returns true otherwise, including when that date
     * has no punches. Only the start date's punches are checked, so an end on a later day is not
     * compared against that day.
     */
    private fun isDuplicatePunch(punchIn: Long, punchOut: Long): Boolean {
        val punchMap = CollectionUtils2.groupBy(
            punchesList,
            "shiftDate"
        ) as Map<Int, List<ESSPunchesData>>
        val ed = findViewById<EditText>(ViewIds.tcStartDateEdt)
        val startDate = DateUtils.formatDate(
            ed.text.toString(),
            DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd"
        )
        val punchLists: List<ESSPunchesData>? = punchMap[startDate.toInt()]
        if (!CollectionUtils2.isEmpty(punchLists)) {
            val size = punchLists!!.size
            for (i in 0 until size) {
                if (punchLists[i].actualTime == punchIn || punchLists[i].actualTime == punchOut) {
                    val msg: String = getString(R.string.R_1000000002501)
                    showErrorDialog(msg)
                    return false
                }
            }
        }
        return true
    }

    /**
     * Checks the end punch and returns true when it may be sent. The previous day's punches from
     * all matching shifts are joined in list order. If the last of them is an out punch, the new
     * punch must come after it. If it is not, or the day has none, that test is skipped.
     */
    private fun isValidPunch(actualBO: ESSActualData): Boolean {
        var isValid = false
        var lastPunch = false
        var localDate2: Date? = null
        var punchMap: Map<Int, List<ESSPunchesData>>? = null
        var lastPunchOut = 0L
        try {
            localDate2 = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(
                actualBO.punchDate.toString()
            )
            val cal2 = Calendar.getInstance()
            cal2.time = localDate2
            cal2.add(Calendar.DAY_OF_MONTH, -1)
            val punchKey = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(cal2.time)
            punchMap = CollectionUtils2.groupBy(
                punchesList, "shiftDate"
            ) as Map<Int, List<ESSPunchesData>>?
            val previousPunches: MutableList<ESSPunchesData> = ArrayList()
            if (!CollectionUtils2.isEmpty(shiftList)) {
                val size = shiftList.size
                for (i in 0 until size) {
                    val shiftData: ESSTimecardShiftData = shiftList[i]!!
                    val date = shiftData.shiftDate.toString()
                    if (date == punchKey) {
                        previousPunches.addAll(shiftData.punches!!)
                    }
                }
            }
            // the punch has to come after the previous day's last punch out
            if (!CollectionUtils2.isEmpty(previousPunches)) {
                val lastPunchData = previousPunches[previousPunches.size - 1]
                if (lastPunchData.transactionType == 2) {
                    lastPunchOut = lastPunchData.actualTime
                    lastPunch = actualBO.actualTime > lastPunchOut
                }
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
            return false
        }
        // Zero means no previous-day punch out was found, so there is nothing to be later than.
        if (lastPunchOut == 0L) {
            lastPunch = true
        }
        if (lastPunch) {
            try {
                // shifts of the next day
                val calendar = Calendar.getInstance()
                calendar.time = localDate2
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                val nextKey = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(calendar.time)
                val size = shiftList.size
                for (i in 0 until size) {
                    val shiftData: ESSTimecardShiftData = shiftList[i]!!
                    if (shiftData.shiftDate.toString() == nextKey) {
                        val punches = shiftData.punches!!
                        if (punches[shiftData.punches!!.size - 1].transactionType == 1
                            && actualBO.actualTime < 0L
                        ) {
                            break
                        }
                    }
                }
                lastPunch = true
            } catch (e: Exception) {
                AppLogger.error(TAG, e)
                return lastPunch
            }
        }
        // After scanning the day's punches, punchIn and punchOut hold that date's last in and last
        // out time. The punch is valid when it falls outside that range, or when the date has
        // none.
        if (lastPunch) {
            var punchIn = 0L
            var punchOut = 0L
            try {
                if (!CollectionUtils2.isEmpty(shiftList)) {
                    val punchLists: List<ESSPunchesData>? = punchMap!![actualBO.punchDate]
                    if (!CollectionUtils2.isEmpty(punchLists)) {
                        val size = punchLists!!.size
                        for (j in 0 until size) {
                            val punchData: ESSPunchesData = punchLists[j]
                            if (punchData.transactionType == 1) {
                                punchIn = punchData.actualTime
                            } else if (punchData.transactionType == 2) {
                                punchOut = punchData.actualTime
                            }
                        }
                    }
                    if (punchIn >= 0 && punchOut >= 0) {
                        if (actualBO.actualTime > punchOut || actualBO.actualTime < punchIn || actualBO.actualTime > punchOut) {
                            isValid = true
                        }
                        if (!isValid) {
                            showErrorDialog(getString(R.string.R_1000000002501))
                            return isValid
                        }
                    }
                }
                if (punchIn == 0L && punchOut == 0L) {
                    isValid = true
                }
                if (isValid) {
                    return isValid
                }
            } catch (e: Exception) {
                AppLogger.error(TAG, e)
                return false
            }
            try {
                val msg: String = getString(R.string.R_1000000002501)
                showErrorDialog(msg)
            } catch (e: Exception) {
                AppLogger.error(TAG, e)
            }
            return isValid
        }
        // Reached when the end punch is not after the previous day's last punch out.
        showErrorDialog(getString(R.string.R_1000000002501))
        return lastPunch
    }

    /**
     * Shows a message in a TimedDialog with one button that dismisses it. Failures while building
     * the dialog are only logged.
     */
    private fun showErrorDialog(message: String?) {
        try {
            val dialog =
                TimedDialog(this@ESSTcAddShiftActivity)
            dialog.type = 1
            dialog.title = getString(R.string.R_1000000002184)
            dialog.message = message
            val buttonText = resources.getString(R.string.R_1000000002070)
            dialog.rightText = buttonText
            dialog.rightListener = DismissDialogClickListener
            dialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Posts both punches for the associate and weekStartDate with the progress bar running;
     * AddShiftResponseCallback gets the response.
     */
    private fun submitLunchPunches(data: ESSAddLunchData) {
        try {
            startProgressBar()
            val apiService: TimecardApi =
                ApiClient.createService(TimecardApi::class.java)
            apiService.addAdjustedTime(associate?.personId.toString(), weekStartDate, data)
                .enqueue(
                    AddShiftResponseCallback(this, this)
                )
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    companion object {
        /**
         * Class simple name between dollar signs, for example "$ESSTcAddShiftActivity$".
         */
        val TAG: String = "\$" + ESSTcAddShiftActivity::class.java.simpleName + "\$"

        /**
         * Converts 12-hour text with an AM/PM marker to 24-hour HH:mm, for example "12:05 AM" to
         * "00:05". Both formats use the default locale, so the marker must be in the device
         * language. Text that does not match throws a ParseException, which the calling try blocks
         * log.
         */
        @SuppressLint("SimpleDateFormat")
        fun formatTime(time: String): String {
            val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
            val sdfNew = SimpleDateFormat("HH:mm", Locale.getDefault())
            val d = sdf.parse(time)
            return sdfNew.format(d)
        }
    }
}
