/*
 * Fragment that shows one punch for editing and sends either the change or a deletion. newInstance
 * stores the punch and the listener, and onViewCreated reads cached settings, hooks the field
 * listeners and calls bindPunch to fill the form. The pickers write their choices back through the
 * setters into activityCode, department, location and reasonCode. changedPunch later lays these
 * over the original punch to build the request. The saving flag decides in saveEdit between the
 * delete call and the edit call, and every cached value comes from GlobalPreferences by key.
 */
package app.timecard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.datepicker.TimePickerDialog2
import app.dialog.TimedDialog
import app.ess.api.TimecardApi
import app.ess.base.ProgressFragment
import app.log.AppLogger
import app.network.ApiClient
import app.search.dialog.SearchDialog
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.reflect.TypeToken
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.model.ESSActivityCodes
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO
import com.valmeza.android.rws.ess.timecard.model.ESSActualData
import com.valmeza.android.rws.ess.timecard.model.ESSAddLunchData
import com.valmeza.android.rws.ess.timecard.model.ESSLocationsData
import com.valmeza.android.rws.ess.timecard.model.ESSPunchesData
import requesttype.dialog.RequestTypeDialog
import unnamed.LocationDeptCheckedListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Edit tab of a punch's details: its time, location (home or another unit), department, activity
 * and reason. Save sends the changed punch, Delete (after a confirmation and, where the unit wants
 * one, a reason) removes it; either reply reports to the listener, which closes the details.
 */
class TimecardEditFragment : ProgressFragment() {

    /** Told true once the punch was changed or deleted. */
    var listener: ResultCallback<Boolean>? = null

    /**
     * Set by newInstance before the view exists and again by bindPunch; while null, changedPunch
     * falls back to an empty ESSPunchesData.
     */
    private var punch: ESSPunchesData? = null
    /**
     * These stay null until picked, and changedPunch then keeps the punch's own value; bindPunch
     * also fills department when the punch's id is in DEPARTMENT_MAP.
     */
    private var activityCode: ESSActivityCodes? = null
    private var department: ESSDepartment? = null
    private var location: ESSLocationsData? = null
    private var departmentLookup: MutableList<String>? = null
    /**
     * Empty means no reason chosen; when a reason is required, isFormValid then fails.
     */
    private var reasonCode: String = ""
    private var reasonRequired = false
    /**
     * Read by saveEdit: true sends the delete call, false the edit call.
     */
    private var saving = false
    /**
     * One shared listener is set on all six clickable fields and buttons in onViewCreated.
     */
    private val clickListener: View.OnClickListener = TimecardFieldClickListener(this)
    private val configStore: GlobalPreferences = GlobalPreferences.getInstance()

    /** Reason code -> description (TC_REASON_CODE_DESC_MAP). */
    var reasonDescriptions: Map<String, String>? = null

    val activityCodeData: ESSActivityCodes?
        get() = activityCode

    val departmentData: ESSDepartment?
        get() = department

    /** Deleting (true) rather than saving a change; the reason picker then goes on to the delete. */
    val isSaving: Boolean
        get() = saving

    /** The unit asks for a reason with every change (TIMECARD_EDIT_REASON). */
    val isReasonRequired: Boolean
        get() = reasonRequired

    /** A time is given and, where the unit asks for one, a reason. */
    val isFormValid: Boolean
        get() {
            val view = requireView()
            val timeLayout = view.findViewById<TextInputLayout>(ViewIds.tcTimeInputLayout)
            // Checks run in order and stop at the first failure, setting that field's error; a
            // check that passes turns its error off, so a corrected field loses its old message.
            if (view.findViewById<EditText>(ViewIds.tcTimeEdt).text.isNullOrEmpty()) {
                timeLayout.error = getString(R.string.R_1000000002535)
                return false
            }
            timeLayout.isErrorEnabled = false
            val reasonLayout = view.findViewById<TextInputLayout>(ViewIds.tcReasonInputLayout)
            // Only the picked code counts here, not the text shown in the reason field.
            if (reasonRequired && reasonCode.isEmpty()) {
                reasonLayout.error = getString(R.string.R_1000000002512)
                return false
            }
            reasonLayout.isErrorEnabled = false
            return true
        }

    /** An activity is chosen where the clock asks for one (ACTIVITY_SELECTION_MANDATORY). */
    val isActivityValid: Boolean
        get() = !(productFeature("ACTIVITY_SELECTION_MANDATORY") == "Y" && activityCode == null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.timecard_edit_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any exception during setup is logged and swallowed, so a failure leaves a partly bound
        // form rather than a crash.
        try {
            reasonDescriptions = configStore.getObject(object : TypeToken<Map<String, String>>() {}.type, "TC_REASON_CODE_DESC_MAP")
            // Read once here; setReasonRequired can change it later.
            reasonRequired = productFeature("TIMECARD_EDIT_REASON") == "Y"
            for (id in intArrayOf(ViewIds.tcTimeEdt, ViewIds.tcDepartmentEdt, ViewIds.tcActivityEdt,
                    ViewIds.tcReasonEdt, ViewIds.tvTcSave, ViewIds.tvDeleteTcPunch)) {
                view.findViewById<View>(id).setOnClickListener(clickListener)
            }
            // 0 and 1 tell the shared listener which radio button changed: the home unit or
            // another unit.
            view.findViewById<RadioButton>(ViewIds.associateLocationEditRB).setOnCheckedChangeListener(LocationDeptCheckedListener(0, this))
            view.findViewById<RadioButton>(ViewIds.altLocationEditRB).setOnCheckedChangeListener(LocationDeptCheckedListener(1, this))
            // The punch from newInstance can only be bound now that the view exists, since
            // bindPunch returns early without one.
            bindPunch(punch)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Looks in the fragment's view; requireView throws before onCreateView and after the view is
     * destroyed.
     */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    /**
     * Reads the whole PRODUCT_FEATURES map from the cache on each call; it returns null when the
     * map or the key is missing.
     */
    private fun productFeature(key: String): String? =
        configStore.getObject<Map<String, String>>(object : TypeToken<Map<String, String>>() {}.type, "PRODUCT_FEATURES")?.get(key)

    fun getConfigStore(): GlobalPreferences = configStore

    fun getClickListener(): View.OnClickListener = clickListener

    fun getAssociate(): ESSAssociateBasicDetails? =
        configStore.getObject(object : TypeToken<ESSAssociateBasicDetails?>() {}.type, "ASSOCIATE_BASIC_DETAIL")

    fun getUnitDetails(): ESSUnitBasicDetailsBO? =
        configStore.getObject(object : TypeToken<ESSUnitBasicDetailsBO?>() {}.type, "UNIT_BASIC_DETAILS")

    fun getDepartmentMap(): Map<String, ESSDepartment>? =
        configStore.getObject(object : TypeToken<Map<String, ESSDepartment>>() {}.type, "DEPARTMENT_MAP")

    fun getPunchData(): ESSPunchesData? = punch

    fun setActivityCodeData(data: ESSActivityCodes) {
        activityCode = data
    }

    fun setDepartmentData(data: ESSDepartment) {
        department = data
    }

    fun setLocationData(data: ESSLocationsData?) {
        location = data
    }

    fun getLocationData(): ESSLocationsData? = location

    fun setDepartmentLookup(ids: MutableList<String>?) {
        departmentLookup = ids
    }

    fun setReasonCode(code: String) {
        reasonCode = code
    }

    fun setReasonRequired(required: Boolean) {
        reasonRequired = required
    }

    fun setSaving(value: Boolean) {
        saving = value
    }

    /** Shows the punch: its type, day and time, unit, department, activity and reason. */
    fun bindPunch(data: ESSPunchesData?) {
        punch = data
        // punch is stored even without a view, so onViewCreated can bind it later.
        if (data == null || view == null) return
        val descriptions: Map<String, String>? =
            configStore.getObject(object : TypeToken<Map<String, String>>() {}.type, "TC_TRANSACTION_TYPE_DESC_MAP")
        findViewById<TextView>(ViewIds.tcEditDescriptionTv).text =
            descriptions?.get(data.transactionType.toString()) ?: data.transactionType.toString()
        // A zero actualTime leaves date and time blank; the value is a yyyyMMddHHmmss number, for
        // example 20240305143000, which the time field shows in the app's timeOnly pattern.
        if (data.actualTime != 0L) {
            findViewById<EditText>(ViewIds.tcDateEdt).setText(
                DateUtils.formatDate(data.actualTime.toString(), "yyyyMMddHHmmss", DatePatterns.ACCESSOR.slashDayMonthYear))
            findViewById<EditText>(ViewIds.tcTimeEdt).setText(
                DateUtils.formatDate(data.actualTime.toString(), "yyyyMMddHHmmss", DatePatterns.ACCESSOR.timeOnly))
        }
        val associate = getAssociate()
        // An empty unit id, or one equal to the associate's home unit, counts as the home
        // location; checking the radio button can fire the listener set in onViewCreated.
        val home = data.unitId.isEmpty() || data.unitId == associate?.homeUnitId
        findViewById<RadioButton>(if (home) ViewIds.associateLocationEditRB else ViewIds.altLocationEditRB).isChecked = true
        findViewById<EditText>(ViewIds.tcLocationEdt).setText(data.unitId)
        // The name comes from the cached DEPARTMENT_MAP; for an unknown id only the id is shown,
        // and department keeps its earlier value.
        val dept = getDepartmentMap()?.get(data.deptId)
        if (dept != null) department = dept
        findViewById<EditText>(ViewIds.tcDepartmentEdt).setText(
            if (dept != null) data.deptId + " - " + dept.deptName else data.deptId)
        findViewById<EditText>(ViewIds.tcActivityEdt).setText(data.activityCode)
        // The code is kept apart from the text shown, which is its description when
        // TC_REASON_CODE_DESC_MAP has one.
        reasonCode = data.reasonCode
        findViewById<EditText>(ViewIds.tcReasonEdt).setText(reasonDescriptions?.get(data.reasonCode) ?: data.reasonCode)
    }

    /** Loads the departments of a unit (TC_DEPT_LIST) for the department picker. */
    fun reloadTimecard(unitId: String?, closeAfterSave: Boolean, resetForm: Boolean) {
        startProgressBar()
        // A null unit id is sent as an empty string; DepartmentListCallback receives the two flags
        // and this fragment as its handler.
        ApiClient.createService(TimecardApi::class.java).getDepartmentDetails(unitId ?: "")
            .enqueue(DepartmentListCallback(this, closeAfterSave, resetForm, this))
    }

    fun showTimePicker() {
        val dialog = TimePickerDialog2(requireContext())
        dialog.titleText = getString(R.string.R_1000000002487)
        // The 24-hour dial is used only when the app's time pattern is exactly HH:mm.
        dialog.use24Hour = DatePatterns.timeOnly == "HH:mm"
        dialog.mandatory = true
        val time = findViewById<EditText>(ViewIds.tcTimeEdt).text.toString()
        // An existing time preselects the dial; an empty field leaves the dialog's own default.
        if (time.isNotEmpty()) dialog.setTime(time)
        dialog.okText = getString(R.string.R_1000000002151)
        dialog.timeSelectedListener = TimeDialogListener(this)
        dialog.listener = TimeStringListener(this, dialog)
        dialog.show()
    }

    fun showLocationPicker() {
        // The fourth argument picks the search kind (1 units, 2 departments, 3 activities), and
        // the third is the current choice, empty when none.
        SearchDialog(requireContext(), getString(R.string.R_1000000002333), location?.unitId ?: "", 1,
            LocationSelectListener(this)).show()
    }

    fun showDepartmentPicker() {
        SearchDialog(requireContext(), getString(R.string.R_1000000002333), department?.deptId ?: "", 2,
            DepartmentSelectListener(this)).show()
    }

    fun showActivityPicker() {
        SearchDialog(requireContext(), getString(R.string.R_1000000002446), activityCode?.description ?: "", 3,
            ActivityCodeSelectListener(this)).show()
    }

    fun showReasonPicker() {
        // The dialog gets the current reason's description, or an empty string when none is set or
        // the code has no description.
        RequestTypeDialog(getString(R.string.R_1000000002447), reasonDescriptions?.get(reasonCode) ?: "",
            ReasonSelectionListener(this)).show(childFragmentManager, TAG)
    }

    /** Asks before deleting the punch. */
    fun showDeleteConfirm() {
        TimedDialog(requireContext()).apply {
            type = 1
            title = getString(R.string.R_1000000002072)
            message = getString(R.string.tc_delete_punch)
            setLeftButton(R.string.R_1000000002095, DismissDialogListener2)
            rightText = getString(R.string.R_1000000002070)
            // apply's receiver is the dialog, so this@TimecardEditFragment is needed to give the
            // confirm listener the fragment.
            rightListener = ConfirmClickListener(this@TimecardEditFragment)
            show()
        }
    }

    /** Deletes the punch when deleting (isSaving), else saves the change. */
    fun saveEdit() {
        // When saving is true, the punch is sent as it was, apart from the reason, to
        // deleteAdjustedTime; otherwise addMealPunch sends the edit.
        if (saving) {
            startProgressBar()
            ApiClient.createService(TimecardApi::class.java)
                .deleteAdjustedTime(getAssociate()?.personId.toString(), TimecardFragment.dialogData(), changedPunch(false))
                .enqueue(MetaDataResponseCallback(this, this))
        } else {
            addMealPunch()
        }
    }

    /** Sends the changed punch. */
    fun addMealPunch() {
        startProgressBar()
        // The week start comes from TimecardFragment's shared key, so the edit is posted against
        // the week the timecard screen set last.
        ApiClient.createService(TimecardApi::class.java)
            .editAdjustedTime(getAssociate()?.personId.toString(), TimecardFragment.dialogData(), changedPunch(true))
            .enqueue(SaveResponseCallback(this, this))
    }

    /** The punch as ESSAddLunchData: with the form's values when changed, as it was when deleted. */
    private fun changedPunch(changed: Boolean): ESSAddLunchData {
        // A missing punch is replaced by a default ESSPunchesData, so the request can still be
        // built.
        val data = punch ?: ESSPunchesData()
        // Every field of the punch is copied, so anything not changed below is sent as it was.
        val actual = ESSActualData(data.transactionType, data.punchDate, data.actualTime, data.unitId, data.deptId,
            data.reasonCode, data.activityCode, data.adjPunchId)
        if (changed) {
            val time = findViewById<EditText>(ViewIds.tcTimeEdt).text.toString()
            // The field is parsed with the same pattern it was filled with, and only its hour and
            // minute are used, so the day stays the punch's own.
            val parsed = SimpleDateFormat(DatePatterns.timeOnly, Locale.getDefault()).parse(time)
            // Without a punch time there is no day to anchor the new time to, so the time is left
            // as it was.
            if (parsed != null && data.actualTime != 0L) {
                val day = Calendar.getInstance()
                day.time = DateUtils.parseDate(data.actualTime.toString(), "yyyyMMddHHmmss")
                val clock = Calendar.getInstance()
                clock.time = parsed
                // For example, punch 20240305081500 with the field at 14:30 gives 20240305143000;
                // seconds are always zeroed.
                day.set(Calendar.HOUR_OF_DAY, clock.get(Calendar.HOUR_OF_DAY))
                day.set(Calendar.MINUTE, clock.get(Calendar.MINUTE))
                day.set(Calendar.SECOND, 0)
                actual.actualTime = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(day.time).toLong()
            }
            // Each picker choice wins over the punch's value, but reasonCode is always the form's,
            // even when empty.
            actual.unitId = location?.unitId ?: data.unitId
            actual.deptId = department?.deptId ?: data.deptId
            actual.activityCode = activityCode?.activityCode ?: data.activityCode
            actual.reasonCode = reasonCode
        } else {
            // A delete sends the punch unchanged except for the picked reason.
            actual.reasonCode = reasonCode
        }
        val post = ESSAddLunchData()
        post.actuals = listOf(actual)
        // The last change time, stored by TimecardFragment.storeMetaData, goes back with each
        // request; it is 0 when none was stored.
        post.lastUpdateTimeLoaded = configStore.getLong("TC_LAST_UPDATED_TIME", 0L)
        return post
    }

    companion object {
        private val TAG = "\$" + TimecardEditFragment::class.java.simpleName + "\$"

        /**
         * punch may be null; the form then stays empty until bindPunch gets data.
         */
        fun newInstance(punch: ESSPunchesData?, listener: ResultCallback<Boolean>): TimecardEditFragment {
            val fragment = TimecardEditFragment()
            fragment.punch = punch
            fragment.listener = listener
            return fragment
        }
    }
}
