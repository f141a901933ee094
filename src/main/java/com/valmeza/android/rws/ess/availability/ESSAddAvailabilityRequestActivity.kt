/*
 * Builds the screen where a user composes an availability request: it reads product features, UIC
 * data, week calendars and a codeset map from GlobalPreferences, sets up week, reason and rotation
 * pickers, and draws rule lists, a per-day table and graph rows for the selected rotation. The
 * rules themselves live in availabilityData.rotations. ruleDataLists is a working copy for each
 * category (0 base, 1 preferred, 2 on-call), and rebuildRuleLists replaces it from the rotation.
 * Editing goes through openRuleEditor, which records pendingRuleLocation and starts the editor
 * with request code 999. onActivityResult writes the returned rule into the working list, loads
 * that list back into the rotation, and then rebuilds the lists and the table. The listener and
 * callback objects created here are given this activity.
 */
package com.valmeza.android.rws.ess.availability

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAvailabilityData
import com.valmeza.android.rws.ess.model.ESSAvailabilityRuleData
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendar
import com.valmeza.android.rws.ess.model.ESSSetupPostData
import com.valmeza.android.rws.ess.model.ESSUICData
import com.valmeza.android.rws.ess.util.ESSAvailabilityGraphRowView
import com.reflexisinc.reflexisess43.R
import kotlinx.android.synthetic.main.add_availability_activity.*
import app.cache.GlobalPreferences
import app.config.CalendarSettings
import app.log.AppLogger
import app.network.ApiClient
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import app.ess.api.AvailabilityService
import ess.availability.ui.AddRequestClickListener
import ess.availability.ui.AddRotationCallback
import ess.availability.ui.AllDaysToggleClick
import ess.availability.ui.AvailabilityRuleAdapter
import ess.availability.ui.AvailabilityTabListener
import ess.availability.ui.BackPressClickListener
import ess.availability.ui.ClearClickListener
import ess.availability.ui.DialogShowClick
import ess.availability.ui.DialogShowClickListener
import ess.availability.ui.DialogShowListener
import ess.availability.ui.EndWeekCallback
import ess.availability.ui.IndexedCallback
import ess.availability.ui.ReasonCallback
import ess.availability.ui.RotationTabClickListener
import ess.availability.ui.SetupResponseCallback
import ess.availability.ui.ShiftSelectionDialog
import ess.availability.ui.StartWeekCallback
import ess.availability.ui.WeekPickerClickListener
import ess.availability.ui.WorkingDayToggleClick
import app.ess.base.BaseActivity
import app.calendar.ui.DatePatterns
import app.ui.common.ThemeManager
import java.util.Date
import unnamed.AddAvailabilityRequestClickListener
import unnamed.AvailabilityToggleListener

/**
 * Screen for adding an availability request.
 */
class ESSAddAvailabilityRequestActivity : BaseActivity() {
    companion object {
        /**
         * Exposes TAG as a plain static field for Java callers; the class's simple name is wrapped
         * in dollar signs, and updateWeekEndVisibility uses it as its log tag.
         */
        @JvmField
        val TAG = "\$" + ESSAddAvailabilityRequestActivity::class.java.simpleName + "\$"
    }



    /**
     * The currently selected rotation for viewing.
     */
    var selectedRotation: Int = 0

    /**
     * Start week index.
     */
    var weekStartIndex = 0

    /**
     * endWeek index.
     */
    var weekEndIndex = 0

    /**
     * UIC data instance
     */
    var uicData: ESSUICData? = null

    /**
     * Returns true if Rotations data is supposed to be shown.
     */
    var rotationsEnabled: Boolean = false

    /**
     * Availability Data instance.
     */
    var availabilityData = ESSAvailabilityData(1)

    /**
     * The rotation count as currently set.
     */
    var rotationCount: Int = 1

    /**
     * The lists of all displayed ESS availability window rules.
     */
    var ruleDataLists: MutableList<ArrayList<ESSAvailabilityRuleData>> = (0..2).map {
        // Starts with three empty lists, one per category index 0..2. rebuildRuleLists later swaps
        // each one for the list taken from the current rotation.
        ArrayList<ESSAvailabilityRuleData>()
    }.toMutableList()

    /**
     * Availability display keys.
     */
    var availabilityKeys: ArrayList<String> = ArrayList()

    /**
     * Availability dispaly values.
     */
    var availabilityValues: ArrayList<String> = ArrayList()

    /**
     * Rule index
     */
    var ruleIndex = -1

    /**
     * Day labels for the current week.
     */
    val dayLabels = DateUtils.getAllDaysBetween(DateUtils.startOfWeek(Date()),
            DateUtils.endOfWeek(Date()), "EEE")

    /**
     * The product features map.
     */
    val productFeatures: MutableMap<String, String> =
        GlobalPreferences.getInstance().getObject<Any>(object :
                TypeToken<MutableMap<String, String>>() {}.type, "PRODUCT_FEATURES")!!
        as MutableMap<String, String>

    /**
     * List of all available week calendars.
     */
    val weekCalendars: MutableList<ESSMobileWeekCalendar> =
        GlobalPreferences.getInstance()
                .getObject<Any>(object : TypeToken<MutableList<ESSMobileWeekCalendar>>() {}.type,
                        "MOBILE_WEEK_CALENDAR")!!
        as MutableList<ESSMobileWeekCalendar>

    /**
     * List of week start labels.
     */
    var weekStartLabels = ArrayList<String>()

    /**
     * List of week end labels.
     */
    var weekEndLabels = ArrayList<String>()

    /**
     * List of rotation labels.
     */
    val rotationLabels = ArrayList<String>()

    /**
     * The location currently being edited/added.
     */
    var pendingRuleLocation = Pair(0, 0)

    /**
     * Manages Intent return.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 999 is the request code that openRuleEditor passes to startActivityForResult, so only
        // results from the rule editor are handled here.
        if (requestCode == 999) {
            // Intent return.
            if (resultCode == 1) {
                // This is a save action.
                if (pendingRuleLocation.second != -1) {
                    // Rule previously existed.
                    ruleDataLists[pendingRuleLocation.first][pendingRuleLocation.second] =
                            data!!.extras!!.getSerializable("ruleData") as ESSAvailabilityRuleData
                } else {
                    // New rule addition.
                    ruleDataLists[pendingRuleLocation.first].add(
                            data!!.extras!!.getSerializable("ruleData") as ESSAvailabilityRuleData)
                }
                // The edited working list must be pushed back into the rotation before
                // rebuildRuleLists runs, because that call overwrites ruleDataLists with the
                // rotation's own lists and would otherwise drop the change.
                availabilityData.rotations[selectedRotation]
                        .loadRuleData(pendingRuleLocation.first,
                                ruleDataLists[pendingRuleLocation.first])
                rebuildRuleLists()
                // The table reads rangeData from the rotation, so it is redrawn only after
                // loadRuleData has updated that data.
                rebuildTable()
            } else if (resultCode == 2) {
                // This is a remove action.
                ruleDataLists[pendingRuleLocation.first].removeAt(pendingRuleLocation.second)
                // This removes the entry at the index recorded by openRuleEditor and then syncs
                // the rotation in the same order as the save path.
                availabilityData.rotations[selectedRotation].loadRuleData(
                        pendingRuleLocation.first, ruleDataLists[pendingRuleLocation.first])
                rebuildRuleLists()
                rebuildTable()
            }
        }
    }

    /**
     * Standard Activity handling.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_availability_activity)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(BackPressClickListener(this))

        // Handle the basic options.
        uicData = GlobalPreferences.getInstance().getObject<Any>(object : TypeToken<ESSUICData>() {}.type, "UIC_DATA")!! as ESSUICData
        // Runs before any rotations[selectedRotation] access below, and selectedRotation starts at
        // 0.
        availabilityData.ensureSize(1)

        // Handle display of available blocks.
        var abstractOptions = productFeatures["AVAILABILITY_OPTIONS"]?.toUpperCase()
        // AVAILABILITY_OPTIONS is uppercased and searched for the substrings "BA", "PR" and "OC".
        // For example, "BA,PR" keeps the base and preferred sections and hides every on-call view.
        // A missing feature hides all three sections.
        if (abstractOptions == null || !abstractOptions!!.contains("BA")) {
            baseAvHeader.visibility = View.GONE
            baseAvWindowRV.visibility = View.GONE
            tableBaseLabel.visibility = View.GONE
        }

        if (abstractOptions == null || !abstractOptions!!.contains("PR")) {
            prefAvHeader.visibility = View.GONE
            preferredAvWindowRV.visibility = View.GONE
            tablePrefLabel.visibility = View.GONE
        }

        if (abstractOptions == null || !abstractOptions!!.contains("OC")) {
            onCallAvHeader.visibility = View.GONE
            onCallAvWindowRV.visibility = View.GONE
            tableOnCallLabel.visibility = View.GONE
        }

        // Build out week start/end pickers.
        val weekStartDialog = ShiftSelectionDialog(this, StartWeekCallback(this))
        weekStartDialog.dialogTitle = getString(R.string.R_1000000002655)
        weekStartDialog.isCornerVisible = false
        weekStartDialog.positiveText = getString(R.string.R_1000000002070)
        weekStartDialog.negativeText = getString(R.string.R_1000000002095)

        val weekEndDialog = ShiftSelectionDialog(this, EndWeekCallback(this))
        weekEndDialog.dialogTitle = getString(R.string.R_1000000002656)
        weekEndDialog.isCornerVisible = false
        weekEndDialog.positiveText = getString(R.string.R_1000000002070)
        weekEndDialog.negativeText = getString(R.string.R_1000000002095)

        weekStartClicker.setOnClickListener(DialogShowClickListener(weekStartDialog))
        weekEndClicker.setOnClickListener(WeekPickerClickListener(this, weekEndDialog))

        // Drop the weeks that have already started.
        val currentDate = DateUtils.formatDate(DateUtils.startOfWeek(Date()), "yyyyMMdd").toInt()
        // Both sides are compared as yyyyMMdd integers, so numeric order matches calendar order.
        // Any week whose start date is on or before the start of the current week is dropped, so
        // the current week is excluded as well.
        val pastWeeks = weekCalendars.filter { currentDate >= it.weekStartDate }
        // Removal happens in a separate pass over the filtered copy, so weekCalendars is not
        // changed while it is being iterated.
        pastWeeks.forEach { weekCalendars.remove(it) }
        // Each label is a fixed prefix plus the formatted date. Labels stay index-aligned with
        // weekCalendars, so a dialog position maps directly to a calendar entry.
        weekStartLabels = ArrayList(weekCalendars.map {
            getString(R.string.R_1000000002102) + " " +
                    DateUtils.formatDate(it.weekStartDate.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)
        })
        weekStartDialog.showItems(weekStartLabels)
        weekEndLabels = ArrayList(weekCalendars.map {
            getString(R.string.R_1000000002102) + " " +
                    DateUtils.formatDate(it.weekEndDate.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)
        })
        weekEndDialog.showItems(weekEndLabels)
        // Both indexes start at 0, so the fields default to the first remaining week. This
        // requires at least one week to survive the filter above.
        weekStartET.setText(weekStartLabels[weekStartIndex])
        weekEndET.setText(weekEndLabels[weekEndIndex])
        // The effective date is the start date of the chosen start week, and the end date is the
        // end date of the chosen end week.
        availabilityData.effDateSkey = weekCalendars[weekStartIndex].weekStartDate
        availabilityData.endDateSkey = weekCalendars[weekEndIndex].weekEndDate

        // Rotations are shown only when both features are exactly "Y". Any other value, or a
        // missing key, hides the rotation input and its header.
        rotationsEnabled = productFeatures["EMP_AVL_ROTATION"] ==
                "Y" && productFeatures["STAFF_ROTATION"] == "Y"
        if (!rotationsEnabled) {
            rotationsIL.visibility = View.GONE
            rotationSelectionHeaderRL.visibility = View.GONE
        }

        val reasonDialog = ShiftSelectionDialog(this, ReasonCallback(this))
        reasonDialog.dialogTitle = getString(R.string.R_1000000002504)
        reasonDialog.isCornerVisible = false
        reasonDialog.positiveText = getString(R.string.R_1000000002070)
        reasonDialog.negativeText = getString(R.string.R_1000000002095)
        reasonClicker.setOnClickListener(DialogShowClick(reasonDialog))

        // When the codeset map is not cached yet, it is requested from the server asynchronously.
        // SetupResponseCallback receives the reason dialog so that it can fill the dialog once the
        // data arrives.
        if (GlobalPreferences.getInstance().getObject<Any>(object :
                    TypeToken<MutableMap<String, MutableMap<String, String>>>() {}.type,
                    "ID_VS_VALUE_VS_DESC_MAP") == null) {
            val service = ApiClient.createService(AvailabilityService::class.java)
            val setupPostData = ESSSetupPostData()
            setupPostData.fetchCodesetIdVsValueVsDescriptionMap = true
            val setupResponse = service.fetchSetupData(setupPostData)
            setupResponse.enqueue(SetupResponseCallback(this, reasonDialog, this))
        } else {
            val codesetMap = GlobalPreferences.getInstance().getObject<Any>(
                    object : TypeToken<MutableMap<String, MutableMap<String, String>>>() {}.type,
                    "ID_VS_VALUE_VS_DESC_MAP")!! as MutableMap<String, MutableMap<String, String>>
            // Reasons and the rotation picker are set up only when the reason codeset exists. A
            // missing rotation codeset gives an empty map, which means no rotation labels.
            if (codesetMap.containsKey("AVL_DEN_RSN_CD")) {
                collectRuleKeysAndValues(codesetMap["AVL_DEN_RSN_CD"]!!)
                setupRotationPicker(codesetMap["RWS_STAFF_ROTA"] ?: LinkedHashMap())
                reasonDialog.showItems(availabilityValues)
            }
        }

        // Permanent vs. temporary picker.
        permanentRadio.setOnCheckedChangeListener(AvailabilityToggleListener(0, this))
        // The listener index distinguishes the two choices: 0 for permanent and 1 for temporary.
        temporaryRadio.setOnCheckedChangeListener(AvailabilityToggleListener(1, this))
        // This is set after both listeners are attached, so the permanent listener runs for the
        // initial state.
        permanentRadio.isChecked = true


        // Totally available.
        totallyAvState.setOnClickListener(AddAvailabilityRequestClickListener(0, this))

        // Not available.
        notAvState.setOnClickListener(AddAvailabilityRequestClickListener(1, this))

        // Day picker.
        val daySwitches = listOf(nonWorkingDaySwitch1, nonWorkingDaySwitch2, nonWorkingDaySwitch3,
                nonWorkingDaySwitch4, nonWorkingDaySwitch5, nonWorkingDaySwitch6,
                nonWorkingDaySwitch7, nonWorkingDaySwitch0).toCollection(ArrayList())
        // Indices 0..6 are the day switches and map to isNonWorkingDay[counter]; non-working days
        // get style 1 and the others style 2. The list puts nonWorkingDaySwitch0 last, at index 7,
        // and treats it as the all-days toggle.
        for (counter in 0..6) {
            applyDayStyle(daySwitches[counter],
                    if (availabilityData.rotations[selectedRotation]
                                    .isNonWorkingDay[counter]) 1 else 2)
        }
        // The all-days switch follows the rotation's allDays flag instead of any single day.
        applyDayStyle(daySwitches[7],
                if (availabilityData.rotations[selectedRotation].allDays) 1 else 2)
        // Each day listener gets its index and the whole switch list, including the all-days
        // switch at index 7.
        for (counter in 0..6) {
            daySwitches[counter].setOnClickListener(
                    WorkingDayToggleClick(this, counter, daySwitches))
        }
        daySwitches[7].setOnClickListener(
                AllDaysToggleClick(this, daySwitches))

        // Build out the time window lists.
        rebuildRuleLists()

        // Assign day numbers to the grid...
        dayLabelLL.children.forEachIndexed { index, element ->
            (element as TextView).text = dayLabels[index]
        }

        // Day numbers run from 1 to 7 starting at the configured first day and wrap past 7. For
        // example, a first day of 2 with index 6 gives 8, which becomes 1.
        graphsLL.children.forEachIndexed { index, element ->
            val day = CalendarSettings.firstDayOfWeek() + index
            (element as ESSAvailabilityGraphRowView).dayOfWeek = if (day > 7) day - 7 else day

        }

        // Pick timeline vs list view.
        timelineView.visibility = View.GONE
        // The table view is shown first and the timeline view is hidden; switching between them is
        // left to the tab listener added below.
        tableView.visibility = View.VISIBLE
        rebuildTable()

        // The two tabs are added and labelled before the selection listener is attached.
        tabs.addTab(tabs.newTab())
        tabs.addTab(tabs.newTab())
        tabs.getTabAt(0)!!.setText(R.string.R_1000000002685)
        tabs.getTabAt(1)!!.setText(R.string.R_1000000002684)

        tabs.addOnTabSelectedListener(AvailabilityTabListener(this))

        // Set the initial default view to All Available.
        resetToDefaultRanges()

        // The submit listener receives this activity, which holds all the request state gathered
        // above.
        submitBtn.setOnClickListener(AddRequestClickListener(this))
    }


    /**
     * Inflates toolbar menu and sets actions.
     */
    override
    /**
     * The menu is inflated first, and the return value is left to the superclass.
     */
    fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.availability_toolbar_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * This resets the current rotation's day rules to default.
     */
    fun resetRotationRanges() {
        // Set to NOT all days.
        availabilityData.rotations[selectedRotation].setAllDays(false)

        // Ranges...
        availabilityData.rotations[selectedRotation].rangeData[0] =
                (0..6).map {
                    (0..1).map { ESSAvailabilityData.AvailabilityRangeData() }.toMutableList()
                }.toMutableList()

        // Ranges...
        availabilityData.rotations[selectedRotation].rangeData[1] =
                (0..6).map {
                    (0..1).map { ESSAvailabilityData.AvailabilityRangeData() }.toMutableList()
                }.toMutableList()

        // Base and preferred ranges are now seven days of two empty ranges each. Lists, day
        // switches and the table are rebuilt so the views match; rebuildRuleLists also refreshes
        // the state buttons.
        this.rebuildRuleLists()
        updateDaySwitches()
        rebuildTable()

    }

    /**
     * Called when the day selection gets refreshed.
     */
    fun updateDaySwitches() {
        // This uses the same switch order as onCreate: days 0..6 first, then the all-days switch
        // at index 7.
        val daySwitches = listOf(nonWorkingDaySwitch1, nonWorkingDaySwitch2, nonWorkingDaySwitch3,
                nonWorkingDaySwitch4, nonWorkingDaySwitch5, nonWorkingDaySwitch6,
                nonWorkingDaySwitch7, nonWorkingDaySwitch0).toMutableList()

        for (counter in 0..6) {
            applyDayStyle(daySwitches[counter],
                    if (availabilityData.rotations[selectedRotation].isNonWorkingDay[counter]) 1 else 2)
        }
        // The all-days switch gets style 1 when allDays is true and style 2 otherwise.
        applyDayStyle(daySwitches[7],
                if (!availabilityData.rotations[selectedRotation].allDays) 2 else 1)
    }

    /**
     * Sets up rotation tabs for the view UI.
     */
    fun rebuildRotationTabs() {
        // Old tabs are removed first so that repeated calls do not stack duplicates.
        rotationTabHolderLL.removeAllViews()
        // One tab is created per rotation and labelled from 1. A rotationCount of 0 creates no
        // tabs.
        for (counter in 0..(rotationCount - 1)) {
            val newSpot = TextView(this)
            // The view is added before its layoutParams are cast and edited, because the
            // LinearLayout assigns those params only when the view is added.
            rotationTabHolderLL.addView(newSpot)

            newSpot.text = (counter + 1).toString()
            newSpot.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.body_text_size))
            // Only the tab whose index equals selectedRotation gets the selected border and
            // colour.
            if (counter == selectedRotation) {
                newSpot.background = ContextCompat.getDrawable(this,
                        R.drawable.border_rectangle_divider_grey_selected)
                newSpot.setTextColor(ThemeManager.getThemeAttrColor(this, com.google.android.material.R.attr.colorSecondaryVariant))
            } else {
                newSpot.background = ContextCompat.getDrawable(this,
                        R.drawable.border_rectangle_divider_grey)
                newSpot.setTextColor(ThemeManager.getThemeAttrColor(this, com.google.android.material.R.attr.colorOnBackground))
            }
            newSpot.gravity = Gravity.CENTER

            // The same horizontal padding is passed to the click listener along with the tab
            // index. The negative one_dp left margin set below moves each tab left by that amount,
            // so neighbouring borders overlap.
            val attachPad = this.resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
            newSpot.setPadding(attachPad, 0, attachPad, 0)

            (newSpot.layoutParams as LinearLayout.LayoutParams).setMargins(
                    -this.resources.getDimension(R.dimen.one_dp).toInt(), 0, 0, 0)
            (newSpot.layoutParams as LinearLayout.LayoutParams).width =
                    ViewGroup.LayoutParams.WRAP_CONTENT
            (newSpot.layoutParams as LinearLayout.LayoutParams).height =
                    ViewGroup.LayoutParams.MATCH_PARENT

            newSpot.setOnClickListener(RotationTabClickListener(this, counter, attachPad))
        }
    }

    /**
     * This sets the default range for the entire week to be available.
     */
    fun resetToDefaultRanges() {
        // Set to NOT all days.
        availabilityData.rotations[selectedRotation].setAllDays(false)

        // Ranges...
        availabilityData.rotations[selectedRotation].rangeData[0] =
                (0..6).map {
                    (0..1).map {
                        // For every day, the first base range starts at 0 with duration 1440,
                        // which is the end value that updateStateButtons treats as totally
                        // available. The second range has duration 0.
                        ESSAvailabilityData.AvailabilityRangeData(
                                startTime = 0,
                                duration = if (it == 0) {
                                    1440
                                } else {
                                    0
                                })
                    }.toMutableList()
                }.toMutableList()

        // Ranges...
        availabilityData.rotations[selectedRotation].rangeData[2] =
                (0..6).map {
                    (0..1).map { ESSAvailabilityData.AvailabilityRangeData() }.toMutableList()
                }.toMutableList()

        // Rebuilding the lists makes updateStateButtons see one base rule covering the whole day,
        // so the totally-available state can be highlighted.
        this.rebuildRuleLists()
        updateDaySwitches()
        rebuildTable()
    }

    /**
     * Creates the correct base/preferred/oncall lists with up-to-data data.
     */
    fun rebuildRuleLists() {
        // Reset the data for the current rotation back to the master set.
        for (counter in 0..2) {
            // The working lists are replaced with the current rotation's lists. Any edit made only
            // in ruleDataLists must first be loaded into the rotation, or it is lost here.
            ruleDataLists[counter] =
                    availabilityData.rotations[selectedRotation].getRuleDataList(counter)
        }
        val dataSpots = listOf(baseAvWindowRV, preferredAvWindowRV, onCallAvWindowRV)
        val buttonSpots = listOf(baseAvAddBtn, preferredAvAddBtn, onCallAvAddBtn)

        for (counter in 0..2) {
            // A new layout manager and adapter are created on every rebuild. The IndexedCallback
            // carries the category index, so a tapped row can be matched to its list.
            dataSpots[counter].layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            dataSpots[counter].adapter = AvailabilityRuleAdapter(
                    ruleDataLists[counter], IndexedCallback(this, counter), true)
            // Each add button is tied to its category index through ClearClickListener.
            buttonSpots[counter].setOnClickListener(ClearClickListener(this, counter))
        }

        // Reset the appearance of the "state" buttons.
        updateStateButtons()
    }

    /**
     * Builds the table presentation view.
     */
    fun rebuildTable() {
        // Graph rows are pointed at the current rotation, so a rotation switch followed by
        // rebuildTable redraws them too.
        graphsLL.children.forEach {
            (it as ESSAvailabilityGraphRowView).rotationData = availabilityData.rotations[selectedRotation]
        }
        // All rows are removed and seven new ones are inflated, one per day label.
        tableLL.removeAllViews()
        var abstractOptions = productFeatures["AVAILABILITY_OPTIONS"]?.toUpperCase()
        for (counter in 0..6) {
            val newRow = layoutInflater.inflate(R.layout.availability_table_view_row,
                    tableLL,
                    false)
            newRow.findViewById<TextView>(R.id.dayTV).text = dayLabels[counter]
            for ((index2, element) in listOf(newRow.findViewById<TextView>(R.id.baseTimings),
                    newRow.findViewById<TextView>(R.id.prefTimings),
                    newRow.findViewById<TextView>(R.id.onCallTimings)).withIndex()) {
                // rangeData[category][day] holds the two ranges for that day. Only the first range
                // decides whether the day counts as available.
                var copyData = availabilityData.rotations[selectedRotation].rangeData[index2][counter]
                var text = ""
                // A non-working day shows its label only in the base column; the preferred and
                // on-call cells stay empty.
                if (availabilityData.rotations[selectedRotation].isNonWorkingDay[counter]) {
                    if (index2 == 0) {
                        text += getString(R.string.R_1000000002683)
                        element.setTextColor(ContextCompat.getColor(this, R.color.grey))
                    }
                } else if (copyData[0].duration == 0) {
                    if (index2 == 0) {
                        text += getString(R.string.R_1000000002194)
                        element.setTextColor(ContextCompat.getColor(this, R.color.grey))
                    }
                } else {
                    // The end time is start plus duration. " am" and " pm" are shortened to "a"
                    // and "p", so "9:00 am - 5:00 pm" would read "9:00a - 5:00p".
                    text += (TimeFormatter.format(copyData[0].startTime, DatePatterns.ACCESSOR.timeOnly) +
                            " - " + TimeFormatter.format(copyData[0].startTime + copyData[0].duration,
                            DatePatterns.ACCESSOR.timeOnly))
                            .replace(" am", "a").replace(" pm", "p")
                    // A non-empty second range is added on a new line. All three cells of the row
                    // then get minLines 2, so the columns keep equal height.
                    if (copyData[1].duration != 0) {
                        text += ("\n" + TimeFormatter.format(copyData[1].startTime,
                                DatePatterns.ACCESSOR.timeOnly) + " - " +
                                TimeFormatter.format(copyData[1].startTime + copyData[1].duration,
                                        DatePatterns.ACCESSOR.timeOnly)).replace(" am", "a")
                                .replace(" pm", "p")
                        listOf(newRow.findViewById<TextView>(R.id.baseTimings),
                                newRow.findViewById<TextView>(R.id.prefTimings),
                                newRow.findViewById<TextView>(R.id.onCallTimings)).forEach {
                            it.minLines = 2
                        }
                    }
                }

                // Update the visibility.
                element.text = text
                // Column index 0, 1 and 2 maps to the feature codes BA, PR and OC, the same ones
                // onCreate uses to hide the section headers.
                val cat = if (index2 == 0) "BA" else if (index2 == 1) "PR" else "OC"

                // Each cell is hidden by the same substring test that onCreate applies to the
                // section views.
                if (abstractOptions == null || !abstractOptions!!.contains(cat)) {
                    element.visibility = View.GONE
                }
            }
            // When preferred is enabled and on-call is not, the background of the endSpace view
            // found in the activity is cleared.
            if (abstractOptions != null && abstractOptions!!.contains("PR") && !abstractOptions!!.contains("OC")) {
                var endSpace = findViewById<View>(R.id.endSpace)
                endSpace?.background = null
            }
            tableLL.addView(newRow)
        }
    }

    /**
     * Handles showing of week end date time
     */
    fun updateWeekEndVisibility() {
        // Any exception here, such as a null uicData or a failed cast, is logged, and the field
        // visibility stays as it was.
        try {
            val showEndDateField = if (!CollectionUtils2.isEmptyMap(uicData!!.temporaryAvailUIOptions)) {
                // The option value is cast to Boolean. A missing key yields null, so the cast
                // throws and the catch block below handles it.
                uicData!!.temporaryAvailUIOptions["SHOW_END_DATE_FOR_ADD"] as Boolean
            } else {
                false
            }
            if (showEndDateField) {
                weekEndIL.visibility = View.VISIBLE
                weekEndClicker.visibility = View.VISIBLE
            } else {
                weekEndIL.visibility = View.GONE
                weekEndClicker.visibility = View.GONE
            }
        } catch (ex: Exception) {
            AppLogger.error(TAG, ex)
        }
    }

    /**
     * Sets the current state buttons to being highlighted correctly.
     */
    fun updateStateButtons() {
        // Only the base list (category 0) decides which state button is highlighted.
        val ruleDataList = availabilityData.rotations[selectedRotation].getRuleDataList(0)
        // True when the first rule applies to every day of the week.
        val allDaysApplicable = ruleDataList.isEmpty() ||
                (0..6).all { ruleDataList[0].applicableDays[it] }
        // An empty list means not available. Exactly one rule covering all seven days from 0 to
        // 1440 means totally available. Anything else, such as two rules or a rule ending at 1020,
        // means partially available.
        if (ruleDataList.isEmpty()) {
            selectAvailabilityState(notAvState)
        } else if (ruleDataList.size == 1 && allDaysApplicable &&
                ruleDataList[0].startTime == 0 &&
                ruleDataList[0].endTime == 1440) {
            selectAvailabilityState(totallyAvState)
        } else {
            selectAvailabilityState(partiallyAvState)
        }
    }

    /**
     * This sets up the rotation picker UI views, using information from the previous API call.
     */
    fun setupRotationPicker(apiData: Map<String, String>) {
        // Labels follow the map's iteration order, and the number of labels sets how many
        // rotations availabilityData must hold.
        apiData.forEach {
            rotationLabels.add(it.key)
        }
        // The field starts at "1", and rotationCount also starts at 1.
        rotationsET.setText("1")
        availabilityData.ensureSize(rotationLabels.size)

        val rotationsDialog = ShiftSelectionDialog(this, AddRotationCallback(this))
        rotationsDialog.dialogTitle = getString(R.string.R_1000000002657)
        rotationsDialog.isCornerVisible = false
        rotationsDialog.positiveText = getString(R.string.R_1000000002070)
        rotationsDialog.negativeText = getString(R.string.R_1000000002095)
        rotationsDialog.showItems(rotationLabels)
        rotationsClicker.setOnClickListener(DialogShowListener(rotationsDialog))

        // The tabs are drawn from rotationCount and selectedRotation as they stand after this
        // setup.
        rebuildRotationTabs()
    }

    /**
     * Highlights the given availability state view and resets the totallyAvailable,
     * notAvailable and partiallyAvailable views.
     */
    fun selectAvailabilityState(textView: TextView) {
        // Totally and not-available are reset to style 2 and partially to the grey style 3. The
        // chosen view is styled last, so its style 1 overrides the reset.
        applyDayStyle(totallyAvState, 2)
        applyDayStyle(notAvState, 2)
        applyDayStyle(partiallyAvState, 3)
        applyDayStyle(textView, 1)
    }

    /**
     * Opens the rule editor or adder.
     * availabilityType is 0 for base, 1 for pref, and 2 for on-call.
     */
    fun openRuleEditor(availabilityType: Int, index: Int) {
        // The category and index are stored so that onActivityResult knows which list and position
        // to update. An index of -1 means a new rule.
        pendingRuleLocation = Pair(availabilityType, index)
        val targetActivity = Intent(this, ESSAddEditAvailabilityWindow::class.java)
        // A new rule is built from the current rotation, while an edit passes the existing object
        // from the working list.
        val myData: ESSAvailabilityRuleData = if (index == -1) {
            // New...
            ESSAvailabilityRuleData(availabilityData.rotations[selectedRotation])
        } else {
            // Edit existing...
            ruleDataLists[availabilityType][index]
        }
        // The rule travels as a Serializable extra under "ruleData", the same key onActivityResult
        // reads back.
        targetActivity.putExtra("ruleData", myData)
        targetActivity.putExtra("availabilityType", availabilityType)

        // 999 must match the request code checked in onActivityResult.
        startActivityForResult(targetActivity, 999)
    }

    /**
     * This sets the item as a reflection of the current selection state.
     */
    fun applyDayStyle(dayData: TextView, dayState: Int) {
        // Style 1 is selected, 2 is deselected and 3 is disabled grey. Any other value leaves the
        // view unchanged.
        when (dayState) {
            1 -> {
                // Actively selected.
                dayData.setBackgroundColor(ThemeManager.getThemeAttrColor(this, com.google.android.material.R.attr.colorSecondary))
                dayData.setTextColor(ThemeManager.getThemeAttrColor(this, com.google.android.material.R.attr.colorOnSecondary))
            }

            2 -> {
                // In the deselected state.
                dayData.setBackgroundColor(ThemeManager.getThemeAttrColor(this,R.attr.colorSurface))
                dayData.setTextColor(ThemeManager.getThemeAttrColor(this,R.attr.colorOnSurface))

            }

            3 -> {
                // Disabled (user cannot choose this option)
                dayData.setBackgroundColor(ContextCompat.getColor(this, R.color.grey))
                dayData.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
        }
    }

    /**
     * Collects the codeset keys and values into the availability key and value lists.
     */
    fun collectRuleKeysAndValues(codesetMap: Map<String, String>) {
        // Keys and values are appended in step, so the same index refers to the same codeset
        // entry. The values list feeds the reason dialog, so a chosen position maps back to its
        // key.
        codesetMap.forEach {
            availabilityKeys.add(it.key)
            availabilityValues.add(it.value)
        }
    }


}
