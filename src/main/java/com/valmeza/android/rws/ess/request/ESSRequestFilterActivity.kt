/*
 * onCreate builds two fixed lists of FilterItem rows and copies onto them, by title, the selection
 * saved with the last applied filter. It indexes the rows in typeFilterMap and statusFilterMap.
 * The adapters get the same row objects that the maps hold, so a change to a row's isSelected made
 * through a list is seen in the maps. The companion gives FilterClickListener and the adapter
 * listeners access to the all-selected flags, the maps and the reset flag, and exposes
 * updateFilters and applyFilters. applyFilters ends the screen: it stores both maps, sets
 * RequestListFragment.isFilterApplied and returns the result.
 */
package com.valmeza.android.rws.ess.request

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ess.base.BaseActivity
import app.ess.request.ui.BackClickListener
import app.ess.request.ui.DateFromSelectListener
import app.ess.request.ui.DateRangePickListener
import app.ess.request.ui.FilterClickListener
import app.ess.request.ui.FilterMapCacheToken
import app.ess.request.ui.FilterMapToken
import app.ess.request.ui.RequestFilterAddListener
import app.ess.request.ui.RequestFilterRemoveListener
import app.ess.request.ui.RequestListFragment
import app.request.adapter.RequestFilterAdapter
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import java.io.Serializable

/**
 * Filter of the request list: a date range, the request types (day off, time off) and the statuses (approved,
 * pending, declined, cancelled). It is started for result 5000 with FILTER_FROM_DATE / FILTER_TO_DATE (yyyyMMdd);
 * the chosen type and status rows are kept in GlobalPreferences (REQUEST_TYPE_FILTER_LIST,
 * REQUEST_STATUS_FILTER_LIST, keyed by row title), where RequestListCallback reads them, and the result carries
 * FILTER_APPLIED and the range as yyyyMMdd.
 */
class ESSRequestFilterActivity : BaseActivity() {

    /**
     * One row of the type or status list. The row title is its code as well: RequestListFragment maps titles to
     * availCd / reqStatusCd.
     */
    class FilterItem(
        val title: String,
        @DrawableRes val icon: Int,
        var isSelected: Boolean,
        var isDefault: Boolean
    ) : Serializable {
        val code: String
            get() = title
    }

    /**
     * A LinkedHashMap keeps the rows in the order they were added, which is the order shown on
     * screen. The keys are titles, so two rows with the same title would collapse into one entry.
     */
    private val typeFilterMap: MutableMap<String, FilterItem> = LinkedHashMap()
    private val statusFilterMap: MutableMap<String, FilterItem> = LinkedHashMap()
    /**
     * Each flag records whether every row of its list is selected. updateFilters recomputes them,
     * and the companion lets listeners set them directly.
     */
    private var allTypesSelected = true
    private var allStatusesSelected = true
    /**
     * Set through the companion. When it is true at apply time, the filter is cleared instead of
     * saved.
     */
    private var resetClicked = false
    private var defaultSelection = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ess_request_filter_activity)
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(BackClickListener(this))
        initDateFields()

        val clickListener = FilterClickListener(this)
        findViewById<EditText>(ViewIds.dateRangeFromEdt).setOnClickListener(clickListener)
        findViewById<EditText>(ViewIds.dateRangeToEdt).setOnClickListener(clickListener)
        findViewById<TextView>(ViewIds.filterByTypeAllTv).setOnClickListener(clickListener)
        findViewById<TextView>(ViewIds.requestFilterNoneTv).setOnClickListener(clickListener)
        findViewById<TextView>(ViewIds.tvButtonReset).setOnClickListener(clickListener)
        findViewById<TextView>(ViewIds.tvCancel).setOnClickListener(clickListener)
        findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener { applyFilters() }

        // The rows chosen last time stay chosen while a filter is applied; otherwise every row starts selected.
        val savedTypes: Map<String?, FilterItem?>? =
            if (RequestListFragment.isFilterApplied) GlobalPreferences.getInstance().getObject(FilterMapToken().type, "REQUEST_TYPE_FILTER_LIST") else null
        val savedStatuses: Map<String, FilterItem>? =
            if (RequestListFragment.isFilterApplied) GlobalPreferences.getInstance().getObject(FilterMapCacheToken().type, "REQUEST_STATUS_FILTER_LIST") else null
        // Every row starts selected and marked default. Titles come from string resources, so a
        // saved row is matched only when the string resolves the same way it did when saved.
        val types = arrayListOf(
            FilterItem(getString(R.string.R_1000000002125), R.drawable.ic_day_off, true, true),
            FilterItem(getString(R.string.R_1000000002127), R.drawable.ic_day_off, true, true)
        )
        val statuses = arrayListOf(
            FilterItem(getString(R.string.R_1000000002121), R.drawable.ic_pending, true, true),
            FilterItem(getString(R.string.R_1000000002122), R.drawable.ic_check_green, true, true),
            FilterItem(getString(R.string.R_1000000002123), R.drawable.ic_cross_red, true, true),
            FilterItem(getString(R.string.R_1000000002278), R.drawable.ic_cancelled, true, true)
        )
        // A saved row overrides only isSelected. A row missing from the saved map keeps true.
        for (item in types) {
            savedTypes?.get(item.title)?.let { item.isSelected = it.isSelected }
            typeFilterMap[item.title] = item
        }
        for (item in statuses) {
            savedStatuses?.get(item.title)?.let { item.isSelected = it.isSelected }
            statusFilterMap[item.title] = item
        }
        findViewById<RecyclerView>(ViewIds.filterTypeRecyclerView).layoutManager = LinearLayoutManager(this)
        // The type rows get the remove listener and the status rows get the add listener; each
        // adapter holds the very objects stored in its map.
        findViewById<RecyclerView>(ViewIds.filterTypeRecyclerView).adapter =
            RequestFilterAdapter(this, types, RequestFilterRemoveListener(this))
        findViewById<RecyclerView>(ViewIds.filterStatusRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.filterStatusRecyclerView).adapter =
            RequestFilterAdapter(this, statuses, RequestFilterAddListener(this))
        // Both labels are set once at start so that they match the restored selection.
        updateFilters(true)
        updateFilters(false)
    }

    /**
     * Fills the range fields from the extras (yyyyMMdd) the first time; afterwards keeps what the pickers wrote.
     */
    fun initDateFields() {
        val from = findViewById<EditText>(ViewIds.dateRangeFromEdt)
        val to = findViewById<EditText>(ViewIds.dateRangeToEdt)
        if (from.text.isEmpty()) {
            // The extras arrive as yyyyMMdd and are shown in the slash day/month/year pattern;
            // applyFilters makes the reverse conversion.
            from.setText(DateUtils.formatDate(intent.getStringExtra("FILTER_FROM_DATE"), "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear))
        }
        if (to.text.isEmpty()) {
            to.setText(DateUtils.formatDate(intent.getStringExtra("FILTER_TO_DATE"), "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear))
        }
    }

    fun showToDatePicker() {
        val datePicker = DatePickerDialog(this)
        datePicker.dialogTitle = getString(R.string.R_1000000002119)
        // The input and output patterns are both the display pattern, so the picker reads and
        // writes the To field's text unchanged.
        datePicker.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
        datePicker.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
        datePicker.setDate(findViewById<EditText>(ViewIds.dateRangeToEdt).text.toString())
        datePicker.okText = getString(R.string.R_1000000002151)
        // The arrows appear only when SHOW_DEV_FEATURES is exactly "Y".
        datePicker.showArrows = "Y" == ESSProductFeatures.get("SHOW_DEV_FEATURES")
        // OK goes to DateRangePickListener and each day tap goes to DateFromSelectListener; both
        // hold this activity.
        datePicker.okListener = DateRangePickListener(this)
        datePicker.dateSelectListener = DateFromSelectListener(this)
        datePicker.show()
    }

    /**
     * Keeps the all/none label and flag of the status list (true) or the type list (false) in step with its rows.
     */
    private fun updateFilters(isStatus: Boolean) {
        if (isStatus) {
            // all() on an empty map is true, so a list with no rows counts as all selected. The
            // first string is shown when every row is selected, the second otherwise.
            allStatusesSelected = statusFilterMap.values.all { it.isSelected }
            findViewById<TextView>(ViewIds.requestFilterNoneTv).text =
                getString(if (allStatusesSelected) R.string.R_1000000002730 else R.string.R_1000000002438)
        } else {
            allTypesSelected = typeFilterMap.values.all { it.isSelected }
            findViewById<TextView>(ViewIds.filterByTypeAllTv).text =
                getString(if (allTypesSelected) R.string.R_1000000002730 else R.string.R_1000000002438)
        }
    }

    /**
     * Stores the rows and returns the range. A reset returns the range the screen was opened with and no filter.
     */
    private fun applyFilters() {
        // The reset flag is read only here. After a reset, every row is set back to selected,
        // stored that way, and the result carries no range.
        val applied = !resetClicked
        RequestListFragment.isFilterApplied = applied
        if (!applied) {
            typeFilterMap.values.forEach { it.isSelected = true }
            statusFilterMap.values.forEach { it.isSelected = true }
        }
        // Both maps are stored on apply and on reset, so the list always reads the rows as they
        // were when this screen closed.
        GlobalPreferences.getInstance().putObject(FilterMapToken().type, "REQUEST_TYPE_FILTER_LIST", typeFilterMap)
        GlobalPreferences.getInstance().putObject(FilterMapCacheToken().type, "REQUEST_STATUS_FILTER_LIST", statusFilterMap)
        val data = Intent()
        data.putExtra("FILTER_APPLIED", applied)
        if (applied) {
            // Converted from the display pattern back to yyyyMMdd, the form in which the range was
            // sent in.
            data.putExtra("FILTER_FROM_DATE", DateUtils.formatDate(findViewById<EditText>(ViewIds.dateRangeFromEdt).text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd"))
            data.putExtra("FILTER_TO_DATE", DateUtils.formatDate(findViewById<EditText>(ViewIds.dateRangeToEdt).text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd"))
        }
        // RESULT_OK is returned for both apply and reset; FILTER_APPLIED tells the two apart.
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    companion object {
        /**
         * The companion gives listeners in other classes access to this activity's private
         * selection state.
         */
        fun isAllTypesSelected(activity: ESSRequestFilterActivity): Boolean = activity.allTypesSelected

        fun setAllTypesSelected(activity: ESSRequestFilterActivity, selected: Boolean) {
            activity.allTypesSelected = selected
        }

        fun isAllStatusesSelected(activity: ESSRequestFilterActivity): Boolean = activity.allStatusesSelected

        fun setAllStatusesSelected(activity: ESSRequestFilterActivity, selected: Boolean) {
            activity.allStatusesSelected = selected
        }

        fun getTypeFilterMap(activity: ESSRequestFilterActivity): MutableMap<String, FilterItem> = activity.typeFilterMap

        fun getStatusFilterMap(activity: ESSRequestFilterActivity): MutableMap<String, FilterItem> = activity.statusFilterMap

        fun setResetClicked(activity: ESSRequestFilterActivity, clicked: Boolean) {
            activity.resetClicked = clicked
        }

        fun setDefaultSelection(activity: ESSRequestFilterActivity, isDefault: Boolean) {
            activity.defaultSelection = isDefault
        }

        fun updateFilters(activity: ESSRequestFilterActivity, isStatus: Boolean) {
            activity.updateFilters(isStatus)
        }

        fun applyFilters(activity: ESSRequestFilterActivity) {
            activity.applyFilters()
        }
    }
}
