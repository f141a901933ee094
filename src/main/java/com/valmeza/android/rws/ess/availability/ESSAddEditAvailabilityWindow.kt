/*
 * Shows a screen for adding or editing one availability window of a given type (0, 1 or 2) on
 * chosen weekdays of a rotation, and checks it against the rotation's existing ranges. onCreate
 * reads the rule and type from the intent extras, fills the time fields, and colours and wires
 * seven day toggles, leaving full or non-working days unclickable. The time pickers and buttons
 * hand control to listener objects that receive this activity. collectConflicts validates the
 * inputs, compares the typed times with each chosen day's ranges in 15-minute slots, and fills the
 * conflicts list that a ConflictAdapter displays, returning a status code.
 */
package com.valmeza.android.rws.ess.availability

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.log.AppLogger
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import ess.availability.ui.DayToggleClickListener
import ess.availability.ui.EndTimeDialogListener
import ess.availability.ui.EndTimeSelectedListener
import ess.availability.ui.FinishOnClickListener
import ess.availability.ui.StartTimeDialogListener
import ess.availability.ui.StartTimeSelectedListener
import app.availability.adapter.ConflictAdapter
import app.ess.base.BaseActivity
import app.calendar.ui.DatePatterns
import app.ess.request.ui.ActivityHelper
import app.ui.common.ThemeManager
import app.datepicker.TimePickerDialog2
import com.valmeza.android.rws.ess.model.ESSAvailRangeTime
import com.valmeza.android.rws.ess.model.ESSAvailabilityConflictModel
import com.valmeza.android.rws.ess.model.ESSAvailabilityData
import com.valmeza.android.rws.ess.model.ESSAvailabilityData.AvailabilityRangeData
import com.valmeza.android.rws.ess.model.ESSAvailabilityRuleData
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.reflexisinc.reflexisess43.R
import java.util.Date
import kotlinx.android.synthetic.main.activity_add_edit_availability_window.*
import unnamed.AddAvailabilityClickListener
import unnamed.AddEditAvailabilityClickListener

/**
 * The listeners built in onCreate and the pickers are given this activity; the public members are
 * what code outside the class can reach.
 */
class ESSAddEditAvailabilityWindow : BaseActivity() {
    companion object {
        /**
         * Log tag made of the simple class name wrapped in dollar signs, used when a picker fails
         * to open.
         */
        private val TAG = "\$${ESSAddEditAvailabilityWindow::class.java.simpleName}\$"
    }

    /**
     * The default with a fresh RotationData is kept only when the intent has no ruleData extra; a
     * startTime of -1 marks a rule with no saved window yet.
     */
    var ruleData: ESSAvailabilityRuleData = ESSAvailabilityRuleData(ESSAvailabilityData.RotationData())
    /**
     * Index into the outer dimension of parentRotation.rangeData, and the key for both the header
     * label and which conflict rules run.
     */
    private var availabilityType: Int = 0
    /**
     * Assigned in onCreate, before any call to collectConflicts can use it.
     */
    private lateinit var activityHelper: ActivityHelper
    /**
     * This same list object is handed to ConflictAdapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private val conflicts: MutableList<ESSAvailabilityConflictModel> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_edit_availability_window)
        setSupportActionBar(toolbar)

        toolbar.setNavigationOnClickListener(FinishOnClickListener(this))

        if (intent != null && intent.extras != null) {
            if (intent.extras?.containsKey("ruleData") == true) {
                // Replaces the default rule; the cast throws if the extra holds another type.
                ruleData = intent.extras?.getSerializable("ruleData") as ESSAvailabilityRuleData;
            }

            // Bundle.getInt returns 0 for a missing key, so the elvis only matters when extras is
            // null.
            availabilityType = intent.extras?.getInt("availabilityType") ?: 0;
        }
        // The header's {0} placeholder gets a type-specific label; any type outside 0 to 2 falls
        // back to the label for type 0.
        headerTV.text = getString(R.string.R_1000000002215).replace(oldValue = "{0}", newValue = when (availabilityType) {
            0 -> getString(R.string.R_1000000002216)
            1 -> getString(R.string.R_1000000002217)
            2 -> getString(R.string.R_1000000002218)
            else -> getString(R.string.R_1000000002216)
        })

        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAvailabilityConflictList.layoutManager = linearLayoutManager;
        activityHelper = ActivityHelper(this);

        // Only an existing window (startTime not -1) pre-fills the fields; endTime is formatted
        // under the same check without one of its own.
        if(ruleData.startTime != -1){
            startTimeET.setText(TimeFormatter.format(ruleData.startTime, DatePatterns.timeOnly));
            endTimeET.setText(TimeFormatter.format(ruleData.endTime, DatePatterns.timeOnly));
        }

        // Start and end clickers share one listener class and are told apart only by the 0 or 1
        // passed.
        startTimeClicker.setOnClickListener(AddAvailabilityClickListener(0, this))

        endTimeClicker.setOnClickListener(AddAvailabilityClickListener(1, this))

        // Position j here is weekday j, matching the indexes of applicableDays, isNonWorkingDay
        // and rangeData[type].
        val workingDaySwitches = ArrayList(arrayOf<TextView>(
            daySwitch1,
            daySwitch2,
            daySwitch3,
            daySwitch4,
            daySwitch5,
            daySwitch6,
            daySwitch7
        ).toList())

        // Abbreviated weekday names of the current week, from DateUtils.startOfWeek onward, label
        // the switches in that order.
        val list: List<String> = DateUtils.getAllDaysBetween(
            DateUtils.startOfWeek(Date()),
            DateUtils.endOfWeek(Date()),
            "EEE"
        )

        // The index guard keeps labelling to the seven switches; the name list must hold at least
        // seven entries.
        workingDaySwitches.forEachIndexed { index, textView ->
            if (index < 7) textView.text = list[index]
        }

        // A non-working day, or one whose two ranges of the current type are both filled, gets
        // style 3; other days show 1 or 2 from applicableDays. Example: if rangeData[type][2] has
        // durations 120 and 60, day 2 is greyed even when applicable.
        for (j in 0..6) {
            if (ruleData.parentRotation.isNonWorkingDay[j]) {
                applyDayStyle(workingDaySwitches[j], 3)
            } else if (hasBothRanges(ruleData.parentRotation.rangeData[availabilityType][j])) {
                applyDayStyle(workingDaySwitches[j], 3)
            } else {
                applyDayStyle(
                    workingDaySwitches[j],
                    if (ruleData.applicableDays[j]) 1 else 2
                )
            }
        }

        // Same test as the colouring loop, so greyed days get no toggle listener and cannot be
        // changed.
        for (j in 0..6) {
            if (ruleData.parentRotation.isNonWorkingDay[j] ||
                hasBothRanges(ruleData.parentRotation.rangeData[availabilityType][j])
            ) {
                continue
            }
            workingDaySwitches[j].setOnClickListener(
                DayToggleClickListener(
                    this,
                    j,
                    workingDaySwitches
                )
            )
        }

        // A new window (startTime -1) has nothing to delete.
        if (ruleData.startTime == -1) deleteBtn.visibility = View.GONE

        // Save, delete and cancel share one listener class, told apart by 0, 1 and 2.
        saveBtn.setOnClickListener(AddEditAvailabilityClickListener(0,this))

        deleteBtn.setOnClickListener(AddEditAvailabilityClickListener(1,this))

        cancelBtn.setOnClickListener(AddEditAvailabilityClickListener(2,this))
        
    }


    /**
     * Opens a quarter-minute time picker titled for the start time, in 24-hour mode only when
     * DatePatterns.timeOnly is exactly HH:mm, with arrows only when the SHOW_DEV_FEATURES flag is
     * Y. The field text is preset only when non-empty, and handling of the chosen time is left to
     * the listener objects attached below. Any exception while building or showing is logged and
     * no picker appears.
     */
    fun showStartTimePicker() {
        try {
            val dialog = TimePickerDialog2(this)
            dialog.titleText = getString(R.string.R_1000000002148)
            dialog.use24Hour = DatePatterns.timeOnly == "HH:mm"
            dialog.mandatory = true
            dialog.showArrows = ESSProductFeatures["SHOW_DEV_FEATURES"] == "Y"
            dialog.quarterMinutes = true

            if (startTimeET.text.toString() != "") dialog.setTime(startTimeET.text.toString())
            dialog.okText = getString(R.string.R_1000000002151)
            dialog.timeSelectedListener = EndTimeDialogListener(this)

            dialog.listener =
                EndTimeSelectedListener(this, dialog)

            dialog.show()
        } catch (t: Exception) {
            AppLogger.error(TAG, t)
        }
    }

    /**
     * Built like the start picker but with the end-time title, its own OK text and its own
     * listener pair; endTimeET's text is passed to setTime even when empty.
     */
    fun showEndTimePicker() {
        try {
            val dialog = TimePickerDialog2(this)
            dialog.titleText = getString(R.string.R_1000000002149)
            dialog.use24Hour = DatePatterns.timeOnly == "HH:mm"
            dialog.mandatory = true
            dialog.showArrows = ESSProductFeatures["SHOW_DEV_FEATURES"] == "Y"
            dialog.quarterMinutes = true
            dialog.setTime(endTimeET.text.toString())

            dialog.okText = getString(R.string.R_1000000002070)
            dialog.timeSelectedListener = StartTimeDialogListener(this)
            dialog.listener =
                StartTimeSelectedListener(this, dialog)

            dialog.show()
        } catch (t: Exception) {
            AppLogger.error(TAG, t)
        }
    }

    /**
     * A day is full for a type when its first two range slots both have non-zero duration; the
     * list needs at least two entries or get throws.
     */
    private fun hasBothRanges(ranges: List<AvailabilityRangeData>): Boolean {
        return ranges.get(0).duration != 0 && ranges.get(1).duration != 0;
    }

    // style: 1 - day selected, 2 - day not selected, 3 - day not selectable
    fun applyDayStyle(day: TextView, style: Int) {
        when (style) {
            1 -> {
                val primaryColor =
                    ThemeManager.getThemeAttrColor(
                        this,
                        com.google.android.material.R.attr.colorSecondary
                    )
                val contrastingTextPrimary =
                    ThemeManager.getThemeAttrColor(
                        this,
                        com.google.android.material.R.attr.colorOnSecondary
                    )
                day.setBackgroundColor(primaryColor)
                day.setTextColor(contrastingTextPrimary)
            }
            2 -> {
                val backgroundColor = ThemeManager.getThemeAttrColor(
                    this,
                    R.attr.colorSurface
                )
                val contrastingText =
                    ThemeManager.getThemeAttrColor(
                        this,
                        R.attr.colorOnSurface
                    )
                day.setBackgroundColor(backgroundColor)
                day.setTextColor(contrastingText)
            }
            3 -> {
                val dayNonWorking = ContextCompat.getColor(this, R.color.grey);
                val contrastingText2 = ContextCompat.getColor(this, R.color.white)
                day.setBackgroundColor(dayNonWorking)
                day.setTextColor(contrastingText2)
            }
        }
    }

    // returns 0 - no error, 1 - start time error, 2 - end time error, 3 - no day selected, 4 - conflicts found
    fun collectConflicts(): Int {
        // A true result from validateNotBlankButtonLayout is treated as a failure of that field.
        if (activityHelper.validateNotBlankButtonLayout(startTimeET, startTimeIL, getString(R.string.R_1000000002224))) {
            return 1
        } else if (activityHelper.validateNotBlankButtonLayout(endTimeET, endTimeIL, getString(R.string.R_1000000002225))) {
            return 2
        }

        // With no chosen day there is nothing to compare, so 3 is returned before conflicts is
        // touched.
        if (ruleData.applicableDays.toBooleanArray().none { it }) {
            return 3
        } else {
            conflicts.clear()
            ruleData.applicableDays.forEachIndexed { dayOfWeek, applicable ->
                if (applicable) {
                    when (availabilityType) {
                        0 -> {

                            // For a type 0 window, same-type ranges conflict on any shared
                            // 15-minute slot (category 0).
                            ruleData.parentRotation.rangeData[0][dayOfWeek].forEach {
                                if (overlapsSelectedRange(it)) {
                                    val time = ESSAvailRangeTime(it.startTime, it.startTime + it.duration)
                                    conflicts.add(
                                        ESSAvailabilityConflictModel(
                                            0,
                                            0,
                                            time,
                                            dayOfWeek
                                        )
                                    )
                                }
                            }
                            // Type 1 ranges conflict (category 1) unless they lie wholly inside
                            // the typed window; a range with no overlap at all also counts, since
                            // its intersection is empty.
                            ruleData.parentRotation.rangeData[1][dayOfWeek].forEach {
                                if (overlapsRangeOfType(it, 0)) {
                                    val time =  ESSAvailRangeTime(it.startTime, it.startTime + it.duration)
                                    conflicts.add(
                                        ESSAvailabilityConflictModel(
                                            0,
                                            1,
                                            time ,
                                            dayOfWeek
                                        )
                                    )
                                }
                            }
                            // Type 2 ranges conflict on any shared slot (category 2).
                            ruleData.parentRotation.rangeData[2][dayOfWeek].forEach {
                                if (overlapsSelectedRange(it)) {
                                    val time = ESSAvailRangeTime( it.startTime, it.startTime + it.duration)
                                    conflicts.add(
                                        ESSAvailabilityConflictModel(
                                            0,
                                            2,
                                            time,
                                            dayOfWeek
                                        )
                                    )
                                }
                            }
                        }

                        1 -> {
                            // For a type 1 window, same-type ranges conflict on any shared slot
                            // (category 3).
                            ruleData.parentRotation.rangeData[1][dayOfWeek].forEach {
                                if (overlapsSelectedRange(it)) {
                                    val time =  ESSAvailRangeTime(it.startTime, it.startTime + it.duration)
                                    conflicts.add(
                                        ESSAvailabilityConflictModel(
                                            1,
                                            3,
                                            time,
                                            dayOfWeek
                                        )
                                    )
                                }
                            }

                            // The typed type 1 window is checked against the day's first two type
                            // 0 ranges; it conflicts only when no filled one of them fully
                            // contains it.
                            val availRanges =  ruleData.parentRotation.rangeData[0][dayOfWeek]

                            var firstAvailRange = availRanges[0]
                            var secondAvailRange = availRanges[1]

                            // If the first slot is empty the second is not examined. Example: type
                            // 0 ranges 09:00–13:00 and 14:00–18:00 with typed 12:00–15:00: neither
                            // covers all 12 typed slots, so both are added as category 4; typed
                            // 14:30–16:00 lies inside the second, so nothing is added.
                            if (hasTimeRange(firstAvailRange) && overlapsRangeOfType(firstAvailRange, 1)) {
                                if (hasTimeRange(secondAvailRange)) {
                                    if (overlapsRangeOfType(secondAvailRange, 1)) {
                                        var time =  ESSAvailRangeTime(firstAvailRange.startTime, firstAvailRange.startTime + firstAvailRange.duration)
                                        conflicts.add(
                                            ESSAvailabilityConflictModel(
                                                1,
                                                4,
                                                time,
                                                dayOfWeek
                                            )
                                        )
                                        var time2 =  ESSAvailRangeTime(secondAvailRange.startTime, secondAvailRange.startTime + secondAvailRange.duration)
                                        conflicts.add(
                                            ESSAvailabilityConflictModel(
                                                1,
                                                4,
                                              time2,
                                                dayOfWeek
                                            )
                                        )
                                    }
                                } else {
                                    //if the second range is no time range
                                    var time =  ESSAvailRangeTime(firstAvailRange.startTime, firstAvailRange.startTime + firstAvailRange.duration)
                                    // With the second slot empty, the first range alone decides,
                                    // and it is added because it does not contain the typed
                                    // window.
                                    conflicts.add(
                                        ESSAvailabilityConflictModel(
                                            1,
                                            4,
                                            time,
                                            dayOfWeek
                                        ))
                                }
                            }
                        }


                        2 -> {
                            // For a type 2 window, same-type ranges conflict on any shared slot
                            // (category 5).
                            ruleData.parentRotation.rangeData[2][dayOfWeek].forEach {
                                if (overlapsSelectedRange(it)) {
                                    val time =  ESSAvailRangeTime(it.startTime, it.startTime + it.duration)
                                    conflicts.add(
                                        ESSAvailabilityConflictModel(
                                            2,
                                            5,
                                            time,
                                            dayOfWeek
                                        )
                                    )
                                }
                            }

                            // Type 0 ranges that share any slot with a type 2 window also conflict
                            // (category 6).
                            ruleData.parentRotation.rangeData[0][dayOfWeek].forEach {
                                if (overlapsSelectedRange(it)) {
                                    val time =  ESSAvailRangeTime(it.startTime, it.startTime + it.duration)
                                    conflicts.add(
                                        ESSAvailabilityConflictModel(
                                            2,
                                            6,
                                            time,
                                            dayOfWeek
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // collect and add category label to conflict list
            if (conflicts.isNotEmpty()) {
                // A header entry (dayOfWeek -1, copying the conflict's perspective, category and
                // time) is placed before the first conflict and before each one whose category
                // differs from the previous. Order stays day by day, so a category seen again
                // after another gets a second header. Example: day 0 cat 0, day 0 cat 2, day 1 cat
                // 0 gives three headers.
                val sortedConflicts: MutableList<ESSAvailabilityConflictModel> = mutableListOf()
                conflicts.forEachIndexed { index, conflict ->
                    if (index > 0) {
                        if (conflict.category != conflicts[index - 1].category) {
                            val time =  ESSAvailRangeTime(conflict.predefinedAvailRangeTime.startTime, conflict.predefinedAvailRangeTime.endTime)
                            sortedConflicts.add(
                                ESSAvailabilityConflictModel(
                                    conflict.perspective,
                                    conflict.category,
                                    time,
                                    -1
                                )
                            )
                        }
                    } else {
                        var time =  ESSAvailRangeTime(conflict.predefinedAvailRangeTime.startTime, conflict.predefinedAvailRangeTime.endTime)
                        sortedConflicts.add(
                            ESSAvailabilityConflictModel(
                                conflict.perspective,
                                conflict.category,
                                time ,-1
                            )
                        )
                    }

                    sortedConflicts.add(conflict)
                }

                // Refilled in place so the adapter, which holds this same list, sees the new rows.
                conflicts.clear()
                conflicts.addAll(sortedConflicts)

                // The adapter is created once over the shared list; later calls only tell it the
                // contents changed.
                if (rvAvailabilityConflictList.adapter == null) {
                    rvAvailabilityConflictList.adapter = ConflictAdapter(this@ESSAddEditAvailabilityWindow, conflicts)
                } else {
                    rvAvailabilityConflictList.adapter?.notifyDataSetChanged()
                }

                return 4
            } else {
                return 0
            }
        }
    }

    /**
     * Reads the typed start and end as minutes of day, taking an end of 0 (midnight) as 1440. A
     * range with start and duration both 0 is an empty slot and never overlaps. Both spans become
     * lists of 15-minute slot starts, and any common value means overlap. Example: start 540,
     * duration 120 gives 660/15 - 540/15 = 8 slots 540..645; typed 10:00–12:00 gives 600..705;
     * they share 600..645, so true.
     */
    private fun overlapsSelectedRange(avRange: AvailabilityRangeData): Boolean {
        val startTime = TimeFormatter.parseMinutes(startTimeET.text.toString(), DatePatterns.timeOnly)
        var endTime = TimeFormatter.parseMinutes(endTimeET.text.toString(), DatePatterns.timeOnly)
        if (endTime == 0) endTime = 24 * 60
        if (avRange.startTime == 0 && avRange.duration == 0) return false
        // The count comes from quarter-hour boundaries while the values step by 15 from the exact
        // start, so values only line up across lists when times fall on quarter hours.
        val avStartTimes = Array((avRange.startTime + avRange.duration) / 15 - avRange.startTime / 15) { i ->
            i * 15 + avRange.startTime
        }

        // A typed end earlier than the start gives a negative size, and Array construction then
        // throws.
        val selectedAvStartTimes = Array(endTime / 15 - startTime / 15) { i ->
            i * 15 + startTime
        }

        return (avStartTimes intersect
                selectedAvStartTimes.toList()).toIntArray().isNotEmpty()
    }

    /**
     * Builds the same slot lists as overlapsSelectedRange but tests containment: for avType 0 it
     * is true when the given range is not wholly inside the typed window, for avType 1 when the
     * typed window is not wholly inside the given range, and false for any other avType. Example:
     * range 09:00–17:00, typed 16:00–18:00, avType 1: only 4 of 8 typed slots are shared, so true.
     */
    private fun overlapsRangeOfType(selectedRange: AvailabilityRangeData, avType: Int): Boolean {
        val startTime = TimeFormatter.parseMinutes(startTimeET.text.toString(), DatePatterns.timeOnly)
        var endTime = TimeFormatter.parseMinutes(endTimeET.text.toString(), DatePatterns.timeOnly)
        if (endTime == 0) endTime = 24 * 60
        if (selectedRange.startTime == 0 && selectedRange.duration == 0) return false
        val avStartTimes = Array((selectedRange.startTime + selectedRange.duration) / 15 - selectedRange.startTime / 15) { i ->
            i * 15 + selectedRange.startTime
        }

        val selectedAvStartTimes = Array(endTime / 15 - startTime / 15) { i ->
            i * 15 + startTime
        }

        val intersect =
            (avStartTimes intersect
                    selectedAvStartTimes.toList()).toIntArray()

        if (avType == 0) {
            if (intersect.size != avStartTimes.size) return true
        } else if (avType == 1) {
            if (intersect.size != selectedAvStartTimes.size) return true
        }

        return false
    }

    /**
     * A slot is filled when its start or duration is non-zero, the opposite of the empty-slot test
     * in the overlap methods.
     */
    fun hasTimeRange(rangeData: AvailabilityRangeData): Boolean {
        return rangeData.startTime != 0 || rangeData.duration != 0
    }

}
