/*
 * Popup for picking the schedule's date, view type (month, week, day), all days or scheduled days
 * only, and summary or detailed view. refresh inflates the layout, shows or hides each option from
 * the cached UIC_DATA flags and checks the controls to match scheduleFilterObject. applyFilter
 * does the reverse: it copies the checked controls back into that same object and passes it to
 * onFilterApplied. onCreate wires the two buttons to DialogDismissClickListener2 and sets the
 * title, button texts and dynamic size.
 */
package app.schedule.calendar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.popup.note.BasePopupDialog
import app.popup.note.PopupSize
import app.ui.ids.ViewIds
import app.util.StringUtils
import com.valmeza.android.reflexisui.datePicker.RfxDatePicker
import com.valmeza.android.rws.ess.model.ESSUICData
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleFilterData
import com.reflexisinc.reflexisess43.R
import unnamed.DialogDismissClickListener2

/**
 * scheduleFilterObject is edited in place by applyFilter, so the caller's instance changes too.
 */
class ScheduleFilterDialog(context: Context, var scheduleFilterObject: ESSScheduleFilterData, val onFilterApplied: (ESSScheduleFilterData) -> Unit) : BasePopupDialog(context) {

    override fun refresh() {
        super.refresh()
        val contentView = LayoutInflater.from(context)
                .inflate(R.layout.layout_schedule_preference, findViewById<LinearLayout>(ViewIds.llDialogContainer), false)
        addContent(contentView)

        // Dates are shown as day/month/year but read and written as yyyyMMdd, e.g. 20240315,
        // matching selectedDate.
        findViewById<RfxDatePicker>(ViewIds.rfxDatePicker).setOutputFormat("yyyyMMdd")

        findViewById<RfxDatePicker>(ViewIds.rfxDatePicker).setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)

        // Needs the UIC_DATA object already cached in GlobalPreferences; the !! below throws if it
        // is absent.
        val cachedUiData = GlobalPreferences.getInstance().getObject(UiDataTypeToken().getType(), "UIC_DATA") as ESSUICData?
        val essMobileSchedule = cachedUiData!!.essMobileSchedule
        // Each of these seven keys must be present as a Boolean in essMobileSchedule, otherwise
        // the cast throws and refresh stops.
        val showMonthView = essMobileSchedule["showMonthView"] as Boolean
        if (showMonthView) {
            findViewById<RadioButton>(ViewIds.rbMonth).visibility = View.VISIBLE
        } else {
            findViewById<RadioButton>(ViewIds.rbMonth).visibility = View.GONE
        }

        val showWeekView = essMobileSchedule["showWeekView"] as Boolean
        if (showWeekView) {
            findViewById<RadioButton>(ViewIds.rbWeek).visibility = View.VISIBLE
        } else {
            findViewById<RadioButton>(ViewIds.rbWeek).visibility = View.GONE
        }

        val showDayView = essMobileSchedule["showDayView"] as Boolean
        if (showDayView) {
            findViewById<RadioButton>(ViewIds.rbDay).visibility = View.VISIBLE
        } else {
            findViewById<RadioButton>(ViewIds.rbDay).visibility = View.GONE
        }

        val showSchDaysOnly = essMobileSchedule["showSchDaysOnly"] as Boolean
        if (showSchDaysOnly) {
            findViewById<RadioButton>(ViewIds.rbShowSchDaysOnly).visibility = View.VISIBLE
        } else {
            findViewById<RadioButton>(ViewIds.rbShowSchDaysOnly).visibility = View.GONE
        }

        val showAllDays = essMobileSchedule["showAllDays"] as Boolean

        if (showAllDays) {
            findViewById<RadioButton>(ViewIds.rbShowAllDays).visibility = View.VISIBLE
        } else {
            findViewById<RadioButton>(ViewIds.rbShowAllDays).visibility = View.GONE
        }

        val showSummaryView = essMobileSchedule["showSummaryView"] as Boolean
        if (showSummaryView) {
            findViewById<RadioButton>(ViewIds.rbShowSummaryView).visibility = View.VISIBLE
        } else {
            findViewById<RadioButton>(ViewIds.rbShowSummaryView).visibility = View.GONE
        }

        val showDetailedView = essMobileSchedule["showDetailedView"] as Boolean
        if (showDetailedView) {
            findViewById<RadioButton>(ViewIds.rbShowDetailedView).visibility = View.VISIBLE
        } else {
            findViewById<RadioButton>(ViewIds.rbShowDetailedView).visibility = View.GONE
        }

        // selectedDate is expected in yyyyMMdd form, the same format applyFilter writes back.
        findViewById<RfxDatePicker>(ViewIds.rfxDatePicker)?.setDateFromString(scheduleFilterObject.selectedDate, "yyyyMMdd")

        // view type: 0 = month, 1 = week, 3 = day
        when (scheduleFilterObject.viewType) {
            // Month also hides both scheduled-days groups and their divider; week and day leave
            // their visibility unchanged.
            0 -> {
                findViewById<RadioButton>(ViewIds.rbMonth)?.isChecked = true
                findViewById<RadioGroup>(ViewIds.rgScheduledDays)?.visibility = View.GONE
                findViewById<View>(ViewIds.vScheduleDaysAndTypeDivider)?.visibility = View.GONE
                findViewById<RadioGroup>(ViewIds.rgScheduleDays)?.visibility = View.GONE
            }
            1 -> findViewById<RadioButton>(ViewIds.rbWeek)?.isChecked = true
            // Any other viewType checks no view button, and applyFilter then keeps the stored
            // value.
            3 -> findViewById<RadioButton>(ViewIds.rbDay)?.isChecked = true
        }

        if (scheduleFilterObject.isShowAllDays) {
            findViewById<RadioButton>(ViewIds.rbShowAllDays)?.isChecked = true
        } else {
            findViewById<RadioButton>(ViewIds.rbShowSchDaysOnly)?.isChecked = true
        }

        if (scheduleFilterObject.isSummaryView) {
            findViewById<RadioButton>(ViewIds.rbShowSummaryView)?.isChecked = true
        } else {
            findViewById<RadioButton>(ViewIds.rbShowDetailedView)?.isChecked = true
        }

    }

    /**
     * Each field changes only when one of its buttons is checked or the date is non-empty;
     * otherwise the earlier value stays. For example, with rbWeek and rbShowAllDays checked,
     * viewType becomes 1 and isShowAllDays true.
     */
    fun applyFilter() {

        // An empty formatted date leaves selectedDate unchanged rather than clearing it.
        if (!StringUtils.isEmpty(findViewById<RfxDatePicker>(ViewIds.rfxDatePicker).formatSelectedDate("yyyyMMdd"))) {
            scheduleFilterObject.selectedDate = findViewById<RfxDatePicker>(ViewIds.rfxDatePicker).formatSelectedDate("yyyyMMdd")
        }

        if (findViewById<RadioButton>(ViewIds.rbShowSummaryView).isChecked) {
            scheduleFilterObject.isSummaryView = true
        } else if (findViewById<RadioButton>(ViewIds.rbShowDetailedView).isChecked) {
            scheduleFilterObject.isSummaryView = false
        }

        if (findViewById<RadioButton>(ViewIds.rbShowAllDays).isChecked) {
            scheduleFilterObject.isShowAllDays = true
        } else if (findViewById<RadioButton>(ViewIds.rbShowSchDaysOnly).isChecked) {
            scheduleFilterObject.isShowAllDays = false
        }

        // view type: 0 = month, 1 = week, 3 = day
        if (findViewById<RadioButton>(ViewIds.rbMonth).isChecked) {
            scheduleFilterObject.viewType = 0
        } else if (findViewById<RadioButton>(ViewIds.rbWeek).isChecked) {
            scheduleFilterObject.viewType = 1
        } else if (findViewById<RadioButton>(ViewIds.rbDay).isChecked) {
            scheduleFilterObject.viewType = 3
        }

        // The callback receives the same instance passed to the constructor, already updated.
        onFilterApplied(scheduleFilterObject)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0: positive button, 1: negative button
        findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener(DialogDismissClickListener2(0, this))
        findViewById<TextView>(ViewIds.tvButtonNegative).setOnClickListener(DialogDismissClickListener2(1, this))
        // The title and button texts come from string resources, so they follow the device
        // language.
        setDialogTitle(context.resources.getString(R.string.R_1000000002287))
        setNegativeText(context.resources.getString(R.string.R_1000000002095))
        setPositiveText(context.resources.getString(R.string.R_1000000002070))
        // DYNAMIC size is set after the content and texts, once onCreate has run its base setup.
        size = PopupSize.DYNAMIC
    }
}
