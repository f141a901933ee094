/*
 * Holds one ESSAvailabilityData, parsed from the AVAILABILITY JSON extra or created empty, and
 * edits the rotation that selectedRotation picks, always through the rotation getter. Every
 * editing path changes that rotation's rangeData, isNonWorkingDay flags or rule lists and then
 * redraws through refreshAll, refreshRuleLists or refreshGraphs. Rule windows go to
 * ESSAddEditAvailabilityWindow under request code 999 and come back through onActivityResult.
 * Product features, UIC data and code sets are read from GlobalPreferences in onCreate, and
 * reasons are fetched from the server when no code sets are cached. Listener classes elsewhere
 * reach the private state through the companion's static bridges, and every server call starts the
 * progress bar first.
 */
package com.valmeza.android.rws.ess.availability

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.config.CalendarSettings
import app.dialog.TimedDialog
import app.ess.api.AvailabilityApi
import app.ess.api.AvailabilityService
import app.ess.base.BaseActivity
import app.log.AppLogger
import app.network.ApiClient
import app.timecard.ui.DateUtils
import app.ui.common.ThemeManager
import app.util.collections.CollectionUtils2
import app.util.time.TimeFormatter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.model.ESSAvailabilityData
import com.valmeza.android.rws.ess.model.ESSAvailabilityRuleData
import com.valmeza.android.rws.ess.model.ESSSetupPostData
import com.valmeza.android.rws.ess.model.ESSUICData
import com.valmeza.android.rws.ess.util.ESSAvailabilityGraphRowView
import ess.availability.ui.AvailabilityReasonsCallback
import ess.availability.ui.AvailabilityRuleAdapter
import ess.availability.ui.ClearDayClickListener
import ess.availability.ui.ConfirmDialogOpener
import ess.availability.ui.DayPickCallback
import ess.availability.ui.DialogShowClick
import ess.availability.ui.NestedStringMapToken
import ess.availability.ui.NoOpDismissListener
import ess.availability.ui.ReasonSelectCallback
import ess.availability.ui.ResponsePopupCallback
import ess.availability.ui.ResponsePopupCallbackAlt
import ess.availability.ui.ReviewAvailabilityCallback
import ess.availability.ui.ReviewAvailabilityClickListener
import ess.availability.ui.ReviewClickListener
import ess.availability.ui.ReviewDialogDismissListener
import ess.availability.ui.ReviewItemsClickListener
import ess.availability.ui.ReviewListItemClickListener
import ess.availability.ui.ReviewTabSelectedListener
import ess.availability.ui.RotationsCounterCallback
import ess.availability.ui.ShiftSelectionDialog
import ess.availability.ui.StringMapTypeToken
import ess.availability.ui.TabClickListener
import ess.availability.ui.UicDataTypeToken
import ess.availability.ui.WeekCalendarCallback
import ess.availability.ui.WeekSelectCallback
import ess.availability.ui.WeekSelectionDialog
import kotlinx.android.synthetic.main.activity_review_availability.*
import unnamed.PermTempIndCheckListener
import unnamed.ReviewAvailabilityClickListener2
import java.util.Date

/**
 * Shows one availability request (or a new one) for review: its weeks, permanent/temporary kind,
 * reason, rotations, non-working days and time windows as table or timeline. A new request is
 * submitted, a pending one resubmitted or deleted, any stored one copied into a new request.
 * Results: 4000 after a submit/resubmit, 3000 after a delete, 5000 with REQUEST_NO for a copy.
 */
class ESSReviewAvailabilityActivity : BaseActivity() {

    /** Starts the review screen for a result from a fragment. */
    object Launcher {
        /**
         * Serializes the data with Gson into the AVAILABILITY extra, and onCreate parses it back
         * into ESSAvailabilityData; the caller's requestCode comes back with the results listed on
         * the class.
         */
        fun launch(fragment: Fragment, requestCode: Int, data: ESSAvailabilityData) {
            val intent = Intent(fragment.requireContext(), ESSReviewAvailabilityActivity::class.java)
            intent.putExtra(AVAILABILITY, Gson().toJson(data))
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    companion object {
        /**
         * The simple class name wrapped in dollar signs, used as the AppLogger tag.
         */
        @JvmField
        val TAG = "\$" + ESSReviewAvailabilityActivity::class.java.simpleName + "\$"
        const val AVAILABILITY = "availability"

        @JvmField
        val launcher = Launcher

        /**
         * Static bridges let listener and callback classes reach this activity's private members;
         * each forwards to the member called in its body, which does not always share the bridge's
         * name.
         */
        @JvmStatic fun setDataChanged(a: ESSReviewAvailabilityActivity, changed: Boolean) = a.setDataChanged(changed)
        @JvmStatic fun getAvailability(a: ESSReviewAvailabilityActivity) = a.getAvailability()
        @JvmStatic fun setFullDayAvailability(a: ESSReviewAvailabilityActivity) = a.setFullDayAvailability()
        @JvmStatic fun clearAvailability(a: ESSReviewAvailabilityActivity) = a.clearAvailability()
        @JvmStatic fun hasPartialDuration(a: ESSReviewAvailabilityActivity) = a.hasPartialDuration()
        @JvmStatic fun hasPartialDurationCheck(a: ESSReviewAvailabilityActivity) = a.hasPartialDurationCheck()
        @JvmStatic fun showConfirmDialog(a: ESSReviewAvailabilityActivity, message: String, listener: TimedDialog.DialogClickListener) =
            a.showConfirmDialog(message, listener)
        /**
         * Forwards to deleteAvailability, which sends the delete of the stored request.
         */
        @JvmStatic fun reloadAvailability(a: ESSReviewAvailabilityActivity) = a.deleteAvailability()
        @JvmStatic fun goBack(a: ESSReviewAvailabilityActivity) = a.finish()
        @JvmStatic fun openRuleEditor(a: ESSReviewAvailabilityActivity, availabilityType: Int, index: Int) =
            a.openRuleEditor(availabilityType, index)
        /**
         * The switches list is ignored; day is an index from 0 to 6 into the rotation's days.
         */
        @JvmStatic fun toggleDayNonWorking(a: ESSReviewAvailabilityActivity, switches: ArrayList<*>, day: Int) =
            a.toggleDayNonWorking(day)
        /**
         * Ignores switches and flips every day through toggleAllDaysNonWorking.
         */
        @JvmStatic fun updateDaySwitches(a: ESSReviewAvailabilityActivity, switches: ArrayList<*>) = a.toggleAllDaysNonWorking()
        @JvmStatic fun hasRangesForType(a: ESSReviewAvailabilityActivity, day: Int) = a.hasRangesForDay(day)
        @JvmStatic fun loadReasonCodes(a: ESSReviewAvailabilityActivity, codes: Map<String, String>) = a.loadReasonCodes(codes)
        @JvmStatic fun setupRotationSelector(a: ESSReviewAvailabilityActivity, rotations: Map<String, String>) =
            a.setupRotationSelector(rotations)
        @JvmStatic fun getReasonValues(a: ESSReviewAvailabilityActivity): List<String> = a.reasonValues
        @JvmStatic fun getReasonKeys(a: ESSReviewAvailabilityActivity): List<String> = a.reasonKeys
        /**
         * selectedRuleIndex also holds the chosen reason's position in reasonKeys and
         * reasonValues, as loadReasonCodes sets it.
         */
        @JvmStatic fun setSelectedRuleIndex(a: ESSReviewAvailabilityActivity, index: Int) { a.selectedRuleIndex = index }
        @JvmStatic fun getSelectedRuleIndex(a: ESSReviewAvailabilityActivity) = a.selectedRuleIndex
        /**
         * Only stores the count; rebuildRotationTabs has to follow to size the rotations, clamp
         * selectedRotation and redraw.
         */
        @JvmStatic fun setRotationCount(a: ESSReviewAvailabilityActivity, count: Int) { a.rotationCount = count }
        @JvmStatic fun getRotationCount(a: ESSReviewAvailabilityActivity) = a.rotationCount
        @JvmStatic fun rebuildRotationTabs(a: ESSReviewAvailabilityActivity) = a.rebuildRotationTabs()
        /**
         * Only stores the index; the screen keeps showing the old rotation until a refresh or
         * rebuildRotationTabs runs.
         */
        @JvmStatic fun setSelectedRotation(a: ESSReviewAvailabilityActivity, rotation: Int) { a.selectedRotation = rotation }
        @JvmStatic fun updateNonWorkingSwitches(a: ESSReviewAvailabilityActivity) = a.updateNonWorkingSwitches()
        @JvmStatic fun updateAvailabilityState(a: ESSReviewAvailabilityActivity) = a.updateAvailabilityState()
        @JvmStatic fun refreshRuleLists(a: ESSReviewAvailabilityActivity) = a.refreshRuleLists()
        @JvmStatic fun refreshGraphs(a: ESSReviewAvailabilityActivity) = a.refreshGraphs()
        @JvmStatic fun isWeekEndDateEnabled(a: ESSReviewAvailabilityActivity) = a.isWeekEndDateEnabled()
        @JvmStatic fun showWeekOffsetDialog(a: ESSReviewAvailabilityActivity) = a.showWeekOffsetDialog()
        @JvmStatic fun getStartDatePicker(a: ESSReviewAvailabilityActivity): Dialog? = a.startDatePicker
        @JvmStatic fun showEndDateDialog(a: ESSReviewAvailabilityActivity) = a.showEndDateDialog()
        @JvmStatic fun togglePreviewGraph(a: ESSReviewAvailabilityActivity) = a.togglePreviewGraph()
        @JvmStatic fun validateWeekDates(a: ESSReviewAvailabilityActivity) = a.validateWeekDates()
        @JvmStatic fun submitAvailability(a: ESSReviewAvailabilityActivity) = a.submitAvailability()
        @JvmStatic fun resubmitAvailability(a: ESSReviewAvailabilityActivity) = a.resubmitAvailability()
        @JvmStatic fun setRotationsVisible(a: ESSReviewAvailabilityActivity, visible: Boolean) = a.setRotationsVisible(visible)
    }

    /**
     * Empty default for a new request, replaced in onCreate when the intent carries JSON.
     */
    private var availabilityData = ESSAvailabilityData(1)

    /** True once the user changed anything; going back then asks first. */
    private var dataChanged = false

    /**
     * Index into availabilityData.rotations, read by the rotation getter; rebuildRotationTabs
     * resets it to 0 once it reaches rotationCount.
     */
    private var selectedRotation = 0
    /**
     * Number of rotation tabs, and the count passed to getRawData on submit and resubmit.
     */
    private var rotationCount = 1
    /**
     * True only when both EMP_AVL_ROTATION and STAFF_ROTATION are Y in the product features.
     */
    private var rotationsEnabled = false
    /**
     * Holds -1 when no reason is chosen.
     */
    private var selectedRuleIndex = -1
    /**
     * Parallel lists in the code map's iteration order: reasonKeys[i] is the code for
     * reasonValues[i].
     */
    private val reasonKeys = ArrayList<String>()
    private val reasonValues = ArrayList<String>()
    /**
     * Keys of the RWS_STAFF_ROTA code set, listed in the rotations dialog.
     */
    private val rotationLabels = ArrayList<String>()
    /**
     * One list per category (0 base, 1 preferred, 2 on-call), refilled from the selected rotation
     * by refreshRuleLists; onActivityResult edits these lists and writes them back to the
     * rotation.
     */
    private var ruleDataLists: MutableList<ArrayList<ESSAvailabilityRuleData>> =
        (0..2).map { ArrayList<ESSAvailabilityRuleData>() }.toMutableList()

    /** Category (0 base, 1 preferred, 2 on-call) and index of the rule being edited; -1 is new. */
    private var pendingRuleLocation = Pair(0, -1)
    /**
     * Kept so that showWeekOffsetDialog can dismiss the start picker once a start week is chosen.
     */
    private var startDatePicker: Dialog? = null
    private var endDatePicker: Dialog? = null
    /**
     * Read only by isWeekEndDateEnabled; a null value leaves the end-week option off.
     */
    private var uicData: ESSUICData? = null
    /**
     * Uppercased AVAILABILITY_OPTIONS; categories are shown by a substring test for BA, PR and OC,
     * and a null value hides all three.
     */
    private var availabilityOptions: String? = null

    /**
     * Short day names of the current week; the header and the table index it from 0 to 6, so it
     * must hold seven entries.
     */
    private val dayLabels = DateUtils.getAllDaysBetween(
        DateUtils.startOfWeek(Date()), DateUtils.endOfWeek(Date()), "EEE"
    )

    /**
     * Returns the live object, so changes made through it reach what is submitted.
     */
    fun getAvailability(): ESSAvailabilityData = availabilityData

    fun setDataChanged(changed: Boolean) {
        dataChanged = changed
    }

    /**
     * Indices 0 to 6 are the single days, and index 7 is nonWorkingDaySwitch0, the all-days
     * switch; a new list is built on each read.
     */
    private val daySwitches: ArrayList<TextView>
        get() = arrayListOf(
            nonWorkingDaySwitch1, nonWorkingDaySwitch2, nonWorkingDaySwitch3, nonWorkingDaySwitch4,
            nonWorkingDaySwitch5, nonWorkingDaySwitch6, nonWorkingDaySwitch7, nonWorkingDaySwitch0
        )

    /**
     * Every edit and redraw goes through this getter, which throws if selectedRotation lies
     * outside rotations.
     */
    private val rotation: ESSAvailabilityData.RotationData
        get() = availabilityData.rotations[selectedRotation]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review_availability)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(ReviewAvailabilityClickListener2(0, this))

        // Without the extra, the empty new-request default stays.
        intent.getStringExtra(AVAILABILITY)?.let {
            availabilityData = Gson().fromJson(it, ESSAvailabilityData::class.java)
        }
        // Rows of a stored request carry one rotation each; count the ones read.
        rotationCount = maxOf(1, availabilityData.rotations.size)
        // Runs before any rotation access, because the rotation getter reads rotations[0] at this
        // point.
        availabilityData.ensureSize(1)
        // A missing kind counts as permanent; every later check tests only for T.
        if (availabilityData.permTempInd == null) availabilityData.permTempInd = "P"

        uicData = GlobalPreferences.getInstance().getObject(UicDataTypeToken().type, "UIC_DATA")
        val productFeatures: Map<String, String>? =
            GlobalPreferences.getInstance().getObject(StringMapTypeToken().type, "PRODUCT_FEATURES")
        availabilityOptions = productFeatures?.get("AVAILABILITY_OPTIONS")?.uppercase()
        // A missing feature map leaves rotations off.
        rotationsEnabled = productFeatures?.get("EMP_AVL_ROTATION") == "Y" &&
                productFeatures["STAFF_ROTATION"] == "Y"

        // With options BA,PR, for example, the base and preferred sections stay, and the on-call
        // header and list are hidden.
        listOf(
            Triple("BA", baseAvHeader, baseAvWindowRV), Triple("PR", prefAvHeader, preferredAvWindowRV),
            Triple("OC", onCallAvHeader, onCallAvWindowRV)
        ).forEach { (code, header, list) ->
            if (availabilityOptions?.contains(code) != true) {
                header.visibility = View.GONE
                list.visibility = View.GONE
            }
        }
        // The table's column labels follow the same options, and refreshGraphs hides the matching
        // cells.
        if (availabilityOptions?.contains("BA") != true) tableBaseLabel.visibility = View.GONE
        if (availabilityOptions?.contains("PR") != true) tablePrefLabel.visibility = View.GONE
        if (availabilityOptions?.contains("OC") != true) tableOnCallLabel.visibility = View.GONE

        // Weeks.
        showWeekDates()
        weekStartClicker.setOnClickListener { showStartDateDialog() }
        weekEndClicker.setOnClickListener(unnamed.ReviewAvailabilityClickListener(0, this))

        // Permanent vs. temporary.
        permanentRadio.isChecked = availabilityData.permTempInd != "T"
        // Any kind other than T checks the permanent radio.
        temporaryRadio.isChecked = availabilityData.permTempInd == "T"
        permanentRadio.setOnCheckedChangeListener(PermTempIndCheckListener(0, this))
        temporaryRadio.setOnCheckedChangeListener(PermTempIndCheckListener(1, this))
        // Rotations are offered only for permanent requests; the call also refreshes the end-week
        // field.
        setRotationsVisible(availabilityData.permTempInd != "T")

        // Reasons and rotations come from the cached code sets, or from the server.
        val reasonDialog = ShiftSelectionDialog(this, ReasonSelectCallback(this))
        reasonDialog.dialogTitle = getString(R.string.R_1000000002504)
        reasonDialog.isCornerVisible = false
        reasonDialog.positiveText = getString(R.string.R_1000000002070)
        reasonDialog.negativeText = getString(R.string.R_1000000002095)
        reasonClicker.setOnClickListener(DialogShowClick(reasonDialog))
        val codesetMap: Map<String, Map<String, String>>? =
            GlobalPreferences.getInstance().getObject(NestedStringMapToken().type, "ID_VS_VALUE_VS_DESC_MAP")
        // With no cached code sets, the server is asked for the codeset map, and
        // AvailabilityReasonsCallback is handed the reason dialog for the answer.
        if (codesetMap == null) {
            val setupPostData = ESSSetupPostData()
            setupPostData.fetchCodesetIdVsValueVsDescriptionMap = true
            ApiClient.createService(AvailabilityService::class.java).fetchSetupData(setupPostData)
                .enqueue(AvailabilityReasonsCallback(this, reasonDialog, this))
        } else if (codesetMap.containsKey("AVL_DEN_RSN_CD")) {
            loadReasonCodes(codesetMap["AVL_DEN_RSN_CD"] ?: LinkedHashMap())
            setupRotationSelector(codesetMap["RWS_STAFF_ROTA"] ?: LinkedHashMap())
            // Runs after loadReasonCodes, so the dialog lists reasonValues in their new order.
            reasonDialog.showItems(reasonValues)
        }

        // Availability presets and non-working days.
        totallyAvState.setOnClickListener(ReviewClickListener(this))
        notAvState.setOnClickListener(ReviewAvailabilityClickListener(this))
        val switches = daySwitches
        // Switches 0 to 6 toggle one day each, and switch 7 toggles all days.
        for (day in 0..6) {
            switches[day].setOnClickListener(ReviewListItemClickListener(this, day, switches))
        }
        switches[7].setOnClickListener(ReviewItemsClickListener(this, switches))

        // Table vs timeline.
        dayLabelLL.children.forEachIndexed { index, element -> (element as TextView).text = dayLabels[index] }
        // Rows get day numbers 1 to 7, starting at the first day of the week and wrapping; with a
        // first day of 2, row 6 gives 8, which is stored as 1.
        graphsLL.children.forEachIndexed { index, element ->
            val day = CalendarSettings.firstDayOfWeek() + index
            (element as ESSAvailabilityGraphRowView).dayOfWeek = if (day > 7) day - 7 else day
        }
        // Two tabs, whose positions 0 and 1 togglePreviewGraph switches between; the table is the
        // view shown at start.
        tabs.addTab(tabs.newTab().setText(R.string.R_1000000002685))
        tabs.addTab(tabs.newTab().setText(R.string.R_1000000002684))
        tabs.addOnTabSelectedListener(ReviewTabSelectedListener(this))
        timelineView.visibility = View.GONE
        graphLabelLL.visibility = View.GONE
        tableView.visibility = View.VISIBLE

        // Actions: a new request is submitted; a stored one is copied, and a pending one can
        // also be resubmitted or deleted.
        val isNew = availabilityData.requestNo == null
        // R is the pending status, which submit and resubmit both set before sending.
        val isPending = availabilityData.reqStatusCd == "R"
        // For example, a stored pending request shows copy, resubmit and delete, while a stored
        // request in any other status shows copy only.
        submitBtn.visibility = if (isNew) View.VISIBLE else View.GONE
        copyBtn.visibility = if (isNew) View.GONE else View.VISIBLE
        resubmitBtn.visibility = if (!isNew && isPending) View.VISIBLE else View.GONE
        deleteBtn.visibility = if (!isNew && isPending) View.VISIBLE else View.GONE
        // One listener class serves these buttons, told apart by the number passed.
        cancelBtn.setOnClickListener(ReviewAvailabilityClickListener2(3, this))
        copyBtn.setOnClickListener(ReviewAvailabilityClickListener2(4, this))
        resubmitBtn.setOnClickListener(ReviewAvailabilityClickListener2(2, this))
        submitBtn.setOnClickListener(ReviewAvailabilityClickListener2(5, this))
        // Delete goes through a confirm dialog rather than straight to the request.
        deleteBtn.setOnClickListener(ConfirmDialogOpener(this))

        rebuildRotationTabs()
        refreshAll()
    }

    override fun onBackPressed() {
        // With unsaved edits the user is asked before leaving, and ReviewDialogDismissListener
        // receives the confirm.
        if (dataChanged) {
            showConfirmDialog(getString(R.string.availability_discard_changes), ReviewDialogDismissListener(this))
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 999 is the rule editor started by openRuleEditor; all other results are ignored.
        if (requestCode != 999) return
        val (type, index) = pendingRuleLocation
        // Result 1 saves the rule, replacing the edited entry or appending it when the index is
        // -1. Result 2 deletes an existing entry. Any other result, such as a cancel, changes
        // nothing and leaves dataChanged as it was.
        if (resultCode == 1) {
            // A save must carry the rule in the ruleData extra; without it, the non-null
            // assertions throw.
            val rule = data!!.extras!!.getSerializable("ruleData") as ESSAvailabilityRuleData
            if (index != -1) ruleDataLists[type][index] = rule else ruleDataLists[type].add(rule)
        } else if (resultCode == 2 && index != -1) {
            ruleDataLists[type].removeAt(index)
        } else {
            return
        }
        setDataChanged(true)
        // Written back before refreshRuleLists, which reloads ruleDataLists from the rotation and
        // would otherwise drop this edit.
        rotation.loadRuleData(type, ruleDataLists[type])
        refreshRuleLists()
        refreshGraphs()
    }

    /**
     * Redraws the switches first, then the rule lists with the state buttons, then the table and
     * the timeline.
     */
    private fun refreshAll() {
        updateNonWorkingSwitches()
        refreshRuleLists()
        refreshGraphs()
    }

    private fun showWeekDates() {
        weekStartET.setText(formatSkey(availabilityData.effDateSkey))
        weekEndET.setText(formatSkey(availabilityData.endDateSkey))
    }

    /**
     * skey is a yyyyMMdd date held as an Int; null shows an empty field.
     */
    private fun formatSkey(skey: Int?): String =
        if (skey == null) "" else DateUtils.formatDate(skey.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)

    private fun showStartDateDialog() {
        val today = DateUtils.formatDate(Date(), "yyyyMMdd")
        // Opens on the stored start week, or on today when none is set.
        startDatePicker = WeekSelectionDialog(
            this, true, (availabilityData.effDateSkey ?: today.toInt()).toString(), today,
            WeekSelectCallback(this)
        ).apply {
            dialogTitle = getString(R.string.R_1000000002655)
            errorMessage = getString(R.string.R_1000000002654)
            show()
        }
    }

    fun showEndDateDialog() {
        // With no start week, today stands in for the start; the picker opens on the stored end
        // week or on that start.
        val from = (availabilityData.effDateSkey ?: DateUtils.formatDate(Date(), "yyyyMMdd").toInt()).toString()
        endDatePicker = WeekSelectionDialog(
            this, false, (availabilityData.endDateSkey ?: from.toInt()).toString(), from,
            WeekCalendarCallback(this)
        ).apply {
            dialogTitle = getString(R.string.R_1000000002656)
            errorMessage = getString(R.string.R_1000000002654)
            show()
        }
    }

    /** After a start week is picked: closes the start picker and asks for the end week. */
    fun showWeekOffsetDialog() {
        // Dismissed first, so the end-week picker is the only one open.
        startDatePicker?.dismiss()
        showEndDateDialog()
    }

    /** Temporary requests have an end week (also shown when the UIC options ask for it). */
    fun isWeekEndDateEnabled(): Boolean {
        // Any failure reading the option, such as a value that is not a Boolean, is logged and
        // counts as false.
        val showForAdd = try {
            uicData?.temporaryAvailUIOptions?.get("SHOW_END_DATE_FOR_ADD") as Boolean? ?: false
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
            false
        }
        val enabled = availabilityData.permTempInd == "T" || showForAdd
        // Sets the end-week field's visibility as well as returning the answer, so callers use it
        // for both.
        weekEndIL.visibility = if (enabled) View.VISIBLE else View.GONE
        return enabled
    }

    fun setRotationsVisible(visible: Boolean) {
        // Shown only when the caller asks for it and the product features allow rotations.
        val shown = visible && rotationsEnabled
        rotationsIL.visibility = if (shown) View.VISIBLE else View.GONE
        rotationSelectionHeaderRL.visibility = if (shown) View.VISIBLE else View.GONE
        // The kind may just have changed, so the end-week field is recomputed.
        isWeekEndDateEnabled()
    }

    /** 0 when the weeks are usable; otherwise the problem is shown and a non-zero code returned. */
    fun validateWeekDates(): Int {
        val start = availabilityData.effDateSkey
        val end = availabilityData.endDateSkey
        // Week keys compare as integers, which follows date order for yyyyMMdd. A temporary
        // request with no end week gives 2, while a permanent request needs only a start week, and
        // its end is not checked.
        val code = when {
            start == null -> 1
            availabilityData.permTempInd == "T" && (end == null || end < start) -> 2
            else -> 0
        }
        if (code != 0) {
            TimedDialog(this).apply {
                type = 1
                title = getString(R.string.R_1000000002072)
                message = getString(if (code == 1) R.string.availability_select_start_week else R.string.availability_end_before_start)
                rightText = getString(R.string.R_1000000002070)
                rightListener = NoOpDismissListener
                show()
            }
        }
        return code
    }

    fun submitAvailability() {
        // Set before getRawData builds the rows.
        availabilityData.reqStatusCd = "R"
        startProgressBar()
        ApiClient.createService(AvailabilityApi::class.java)
            .addAvailability(availabilityData.getRawData(rotationCount))
            .enqueue(ResponsePopupCallback(this, this))
    }

    fun resubmitAvailability() {
        availabilityData.reqStatusCd = "R"
        val rows = availabilityData.getRawData(rotationCount)
        // Each row must be a JsonObject, or the cast throws; requestNo ties the rows to the stored
        // request being edited.
        rows.forEach { (it as JsonObject).addProperty("requestNo", availabilityData.requestNo) }
        startProgressBar()
        ApiClient.createService(AvailabilityApi::class.java)
            .editAvailability(rows)
            .enqueue(ResponsePopupCallbackAlt(this, this))
    }

    /** The confirmed delete of the stored request. */
    private fun deleteAvailability() {
        // A request without a number was never stored, so nothing is sent.
        val requestNo = availabilityData.requestNo ?: return
        startProgressBar()
        ApiClient.createService(AvailabilityApi::class.java)
            .deleteAvailability(requestNo)
            .enqueue(ReviewAvailabilityCallback(this, this))
    }

    /**
     * Type 2 with two buttons: the left one gets NoOpDismissListener and the right one runs
     * listener, whereas validateWeekDates uses type 1 with the right button alone.
     */
    fun showConfirmDialog(message: String, listener: TimedDialog.DialogClickListener) {
        TimedDialog(this).apply {
            type = 2
            this.message = message
            leftText = getString(R.string.R_1000000002095)
            leftListener = NoOpDismissListener
            rightText = getString(R.string.R_1000000002070)
            rightListener = listener
            show()
        }
    }

    fun togglePreviewGraph() {
        // Selects the other of the two tabs, which fires ReviewTabSelectedListener.
        tabs.getTabAt(if (tabs.selectedTabPosition == 0) 1 else 0)?.select()
    }

    fun loadReasonCodes(codes: Map<String, String>) {
        reasonKeys.clear()
        reasonValues.clear()
        codes.forEach {
            reasonKeys.add(it.key)
            reasonValues.add(it.value)
        }
        // The request's reason code decides the selection; a code not in the set gives -1 and
        // leaves reasonET as it was.
        selectedRuleIndex = reasonKeys.indexOf(availabilityData.reasonCd)
        if (selectedRuleIndex >= 0) reasonET.setText(reasonValues[selectedRuleIndex])
    }

    fun setupRotationSelector(rotations: Map<String, String>) {
        rotationLabels.clear()
        rotationLabels.addAll(rotations.keys)
        // Sized to the larger of the listed choices and the current count before the tabs are
        // rebuilt.
        availabilityData.ensureSize(maxOf(rotationLabels.size, rotationCount))
        rotationsET.setText(rotationCount.toString())
        val rotationsDialog = ShiftSelectionDialog(this, RotationsCounterCallback(this))
        rotationsDialog.dialogTitle = getString(R.string.R_1000000002657)
        rotationsDialog.isCornerVisible = false
        rotationsDialog.positiveText = getString(R.string.R_1000000002070)
        rotationsDialog.negativeText = getString(R.string.R_1000000002095)
        rotationsDialog.showItems(rotationLabels)
        rotationsClicker.setOnClickListener(DialogShowClick(rotationsDialog))
        rebuildRotationTabs()
    }

    fun rebuildRotationTabs() {
        availabilityData.ensureSize(rotationCount)
        // After a drop in count, for example from 3 to 2 with rotation index 2 selected, the
        // selection falls back to 0.
        if (selectedRotation >= rotationCount) selectedRotation = 0
        rotationTabHolderLL.removeAllViews()
        val pad = resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
        for (counter in 0 until rotationCount) {
            val tab = TextView(this)
            // Added before its layoutParams are read, because addView gives the tab LinearLayout
            // params and the cast below needs them.
            rotationTabHolderLL.addView(tab)
            tab.text = (counter + 1).toString()
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.body_text_size))
            val selected = counter == selectedRotation
            tab.background = ContextCompat.getDrawable(
                this,
                if (selected) R.drawable.border_rectangle_divider_grey_selected else R.drawable.border_rectangle_divider_grey
            )
            tab.setTextColor(
                ThemeManager.getThemeAttrColor(
                    this,
                    if (selected) com.google.android.material.R.attr.colorSecondaryVariant
                    else com.google.android.material.R.attr.colorOnBackground
                )
            )
            tab.gravity = Gravity.CENTER
            tab.setPadding(pad, 0, pad, 0)
            (tab.layoutParams as LinearLayout.LayoutParams).apply {
                // A negative one-dp left margin lets the borders of neighbouring tabs overlap.
                setMargins(-resources.getDimension(R.dimen.one_dp).toInt(), 0, 0, 0)
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            tab.setOnClickListener(TabClickListener(this, counter, pad))
        }
        // Ends with refreshAll, so the content matches the clamped selectedRotation.
        refreshAll()
    }

    fun openRuleEditor(availabilityType: Int, index: Int) {
        // Remembered for onActivityResult, which applies the editor's answer to this category and
        // index.
        pendingRuleLocation = Pair(availabilityType, index)
        // A new rule is created for the selected rotation; an existing rule is the list's own
        // object, so setting its parentRotation changes the stored rule too.
        val rule = if (index == -1) ESSAvailabilityRuleData(rotation) else ruleDataLists[availabilityType][index]
        // Only an existing rule gets the copy; the filter uses !==, so it leaves out this very
        // object, not rules that merely equal it.
        if (index != -1) {
            // The editor checks the window against its parent rotation: give it the other windows only.
            rule.parentRotation = ESSAvailabilityData.RotationData().also { others ->
                (0..6).forEach { others.isNonWorkingDay[it] = rotation.isNonWorkingDay[it] }
                (0..2).forEach { type -> others.loadRuleData(type, ruleDataLists[type].filter { it !== rule }) }
            }
        }
        // The answer comes back to onActivityResult under request code 999.
        val intent = Intent(this, ESSAddEditAvailabilityWindow::class.java)
        intent.putExtra("ruleData", rule)
        intent.putExtra("availabilityType", availabilityType)
        startActivityForResult(intent, 999)
    }

    /** True when the day still has a time window that making it non-working would drop. */
    fun hasRangesForDay(day: Int): Boolean =
        !rotation.isNonWorkingDay[day] && rotation.rangeData.any { type -> type[day].any { it.duration != 0 } }

    fun toggleDayNonWorking(day: Int) {
        setDataChanged(true)
        // Turning a day non-working clears its windows, and turning it back leaves them empty.
        rotation.isNonWorkingDay[day] = !rotation.isNonWorkingDay[day]
        if (rotation.isNonWorkingDay[day]) clearDay(day)
        refreshAll()
    }

    /** The all-days switch: every day becomes non-working, or all become working again. */
    fun toggleAllDaysNonWorking() {
        // Decided by the rotation's allDays flag, not by the single switches; making the days
        // working again does not restore cleared windows.
        val allNonWorking = !rotation.allDays
        rotation.setAllDays(allNonWorking)
        if (allNonWorking) (0..6).forEach { clearDay(it) }
        refreshAll()
    }

    private fun clearDay(day: Int) {
        // Slots stay in place with start and duration 0, which the table and the checks read as
        // empty.
        rotation.rangeData.forEach { type -> type[day].forEach { it.startTime = 0; it.duration = 0 } }
    }

    /** True when some window is not a whole day, i.e. a preset would drop user windows. */
    fun hasPartialDuration(): Boolean =
        rotation.rangeData.any { type -> type.any { day -> day.any { it.duration != 0 && it.duration != 1440 } } }

    /** True when the base availability is neither all day nor empty. */
    fun hasPartialDurationCheck(): Boolean = currentState() == 2

    /** Whole days available on every working day; preferred and on-call windows are dropped. */
    fun setFullDayAvailability() {
        // Non-working days are left as they are. On working days slot 0 spans the day and slot 1
        // is emptied, so each day needs at least two base slots. dataChanged is not set here.
        for (day in 0..6) {
            if (!rotation.isNonWorkingDay[day]) {
                rotation.rangeData[0][day][0].apply { startTime = 0; duration = 1440 }
                rotation.rangeData[0][day][1].apply { startTime = 0; duration = 0 }
            }
        }
        for (type in 1..2) rotation.rangeData[type].forEach { d -> d.forEach { it.startTime = 0; it.duration = 0 } }
        refreshAll()
    }

    /** Not available at all: every window of the rotation is dropped. */
    fun clearAvailability() {
        // Clears all three categories on every day, including non-working days; dataChanged is not
        // set here.
        rotation.rangeData.forEach { type -> type.forEach { d -> d.forEach { it.startTime = 0; it.duration = 0 } } }
        refreshAll()
    }

    /** 0 totally available, 1 not available, 2 partially available. */
    private fun currentState(): Int {
        // Reads only the base rules. For example, one rule from 0 to 1440 on Monday to Friday,
        // with Saturday and Sunday non-working, gives 0, while a working Saturday left uncovered
        // gives 2.
        val rules = rotation.getRuleDataList(0)
        return when {
            rules.isEmpty() -> 1
            rules.size == 1 && rules[0].startTime == 0 && rules[0].endTime == 1440 &&
                    (0..6).all { rules[0].applicableDays[it] || rotation.isNonWorkingDay[it] } -> 0
            else -> 2
        }
    }

    fun updateAvailabilityState() {
        val state = currentState()
        // Each preset button is styled as selected when its state is current, and the partial
        // button is styled as disabled instead of deselected.
        applyDayStyle(totallyAvState, if (state == 0) 1 else 2)
        applyDayStyle(notAvState, if (state == 1) 1 else 2)
        applyDayStyle(partiallyAvState, if (state == 2) 1 else 3)
    }

    fun updateNonWorkingSwitches() {
        val switches = daySwitches
        for (day in 0..6) applyDayStyle(switches[day], if (rotation.isNonWorkingDay[day]) 1 else 2)
        // Switch 7 mirrors the rotation's allDays flag.
        applyDayStyle(switches[7], if (rotation.allDays) 1 else 2)
    }

    fun refreshRuleLists() {
        val lists = listOf(baseAvWindowRV, preferredAvWindowRV, onCallAvWindowRV)
        val buttons = listOf(baseAvAddBtn, preferredAvAddBtn, onCallAvAddBtn)
        for (type in 0..2) {
            // Replaced from the rotation on each call, so edits made only in the old lists are
            // lost unless written back first.
            ruleDataLists[type] = rotation.getRuleDataList(type)
            lists[type].layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            lists[type].adapter = AvailabilityRuleAdapter(ruleDataLists[type], DayPickCallback(this, type), true)
            buttons[type].setOnClickListener(ClearDayClickListener(this, type))
        }
        updateAvailabilityState()
    }

    /** Redraws the timeline rows and the table of the selected rotation. */
    fun refreshGraphs() {
        // Each timeline row is given the selected rotation.
        graphsLL.children.forEach { (it as ESSAvailabilityGraphRowView).rotationData = rotation }
        tableLL.removeAllViews()
        for (day in 0..6) {
            // Inflated against tableLL for its layout params, but attached only by the addView
            // below.
            val row = layoutInflater.inflate(R.layout.availability_table_view_row, tableLL, false)
            row.findViewById<TextView>(R.id.dayTV).text = dayLabels[day]
            val cells = listOf<TextView>(
                row.findViewById(R.id.baseTimings), row.findViewById(R.id.prefTimings), row.findViewById(R.id.onCallTimings)
            )
            cells.forEachIndexed { type, cell ->
                val slots = rotation.rangeData[type][day]
                // A non-working day shows a label in the base column only. An empty first slot
                // shows another label in the base column only, and later slots are not read.
                // Otherwise each non-empty slot becomes a start - end line, with the end at
                // startTime + duration.
                cell.text = when {
                    rotation.isNonWorkingDay[day] -> if (type == 0) getString(R.string.R_1000000002683) else ""
                    slots[0].duration == 0 -> if (type == 0) getString(R.string.R_1000000002194) else ""
                    else -> slots.filter { it.duration != 0 }.joinToString("\n") {
                        TimeFormatter.format(it.startTime, DatePatterns.ACCESSOR.timeOnly) + " - " +
                                TimeFormatter.format(it.startTime + it.duration, DatePatterns.ACCESSOR.timeOnly)
                    }
                }
                // Grey text marks a non-working or empty day.
                if (rotation.isNonWorkingDay[day] || slots[0].duration == 0) {
                    cell.setTextColor(ContextCompat.getColor(this, R.color.grey))
                }
                val code = if (type == 0) "BA" else if (type == 1) "PR" else "OC"
                // Cells of categories missing from the options are hidden, as their column labels
                // are in onCreate.
                if (availabilityOptions?.contains(code) != true) cell.visibility = View.GONE
            }
            tableLL.addView(row)
        }
    }

    /** 1 selected, 2 deselected, 3 disabled. */
    private fun applyDayStyle(view: TextView, state: Int) {
        // Any other state leaves the view as it is.
        when (state) {
            1 -> {
                view.setBackgroundColor(ThemeManager.getThemeAttrColor(this, com.google.android.material.R.attr.colorSecondary))
                view.setTextColor(ThemeManager.getThemeAttrColor(this, com.google.android.material.R.attr.colorOnSecondary))
            }
            2 -> {
                view.setBackgroundColor(ThemeManager.getThemeAttrColor(this, R.attr.colorSurface))
                view.setTextColor(ThemeManager.getThemeAttrColor(this, R.attr.colorOnSurface))
            }
            3 -> {
                view.setBackgroundColor(ContextCompat.getColor(this, R.color.grey))
                view.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
        }
    }
}
