/*
 * Handles clicks on the request filter screen by switching on the clicked view's id. The from-date
 * field opens a configured date picker, and the to-date field defers to the activity. The two
 * "all" labels toggle the type or status filters, reset applies cleared filters, and cancel goes
 * back. Each toggle keeps three things in step: the activity's all-selected flag, the label text,
 * and a rebuilt RecyclerView adapter. That adapter's items are also written into the activity's
 * type or status filter map, keyed by title. Other listener classes receive this object and reach
 * the same activity through it.
 */
package app.ess.request.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns
import app.request.adapter.RequestFilterAdapter
import app.datepicker.DatePickerDialog
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity
import com.reflexisinc.reflexisess43.R

class FilterClickListener(val activity: ESSRequestFilterActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        when (view.id) {
            // Opens a date picker seeded from the from-date field's current text.
            R.id.dateRangeFromEdt -> {
                val datePicker = DatePickerDialog(activity)
                datePicker.dialogTitle = activity.getString(R.string.R_1000000002759)
                // Input and output use the same pattern, so the text read below is parsed in the
                // same format that the picked date is written back in.
                datePicker.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
                datePicker.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
                val text = activity.findViewById<EditText>(ViewIds.dateRangeFromEdt).text.toString()
                datePicker.setDate(text)
                datePicker.okText = activity.getString(R.string.R_1000000002151)
                // Arrows show only when the SHOW_DEV_FEATURES value is exactly "Y"; a missing or
                // different value hides them.
                datePicker.showArrows = "Y" == ESSProductFeatures.get("SHOW_DEV_FEATURES")
                // Both listeners receive this object, and the date listener also receives the
                // picker itself.
                datePicker.okListener = DateRangeDialogListener(this)
                datePicker.dateSelectListener = DateRangeDateListener(this, datePicker)

                datePicker.show()
            }
            R.id.dateRangeToEdt -> activity.showToDatePicker()
            R.id.filterByTypeAllTv -> {
                // Toggles the type filters between all selected and none selected
                if (ESSRequestFilterActivity.isAllTypesSelected(activity)) {
                    ESSRequestFilterActivity.setAllTypesSelected(activity, false)
                    activity.findViewById<TextView>(ViewIds.filterByTypeAllTv).text = activity.getString(R.string.R_1000000002438)
                    val filterItems = ArrayList<ESSRequestFilterActivity.FilterItem>()
                    filterItems.add(0, ESSRequestFilterActivity.FilterItem(activity.getString(R.string.R_1000000002125), R.drawable.ic_day_off, false, false))
                    filterItems.add(1, ESSRequestFilterActivity.FilterItem(activity.getString(R.string.R_1000000002127), R.drawable.ic_day_off, false, false))
                    // The deselected list passes InactiveFilterSelectedListener and the selected
                    // list below passes TypeFilterSelectListener, so which listener receives row
                    // changes depends on the toggle state.
                    val filterColorAdapter = RequestFilterAdapter(activity, filterItems, InactiveFilterSelectedListener(this))
                    activity.findViewById<RecyclerView>(ViewIds.filterTypeRecyclerView).adapter = filterColorAdapter
                    // Each item goes into the activity's type filter map under its title and
                    // replaces any entry with that title. The keys are resource strings, not ids.
                    for (position in filterItems.indices) {
                        ESSRequestFilterActivity.getTypeFilterMap(activity)[filterItems[position].title] = filterItems[position]
                    }
                    // Ends onClick here; without it, the select-all code below would also run and
                    // undo this branch.
                    return
                }
                // Reached only when not all types were selected: the flag becomes true and both
                // items are built with their third argument true.
                ESSRequestFilterActivity.setAllTypesSelected(activity, true)
                activity.findViewById<TextView>(ViewIds.filterByTypeAllTv).text = activity.getString(R.string.R_1000000002730)
                val filterItems = ArrayList<ESSRequestFilterActivity.FilterItem>()
                filterItems.add(0, ESSRequestFilterActivity.FilterItem(activity.getString(R.string.R_1000000002125), R.drawable.ic_day_off, true, false))
                filterItems.add(1, ESSRequestFilterActivity.FilterItem(activity.getString(R.string.R_1000000002127), R.drawable.ic_day_off, true, false))
                val filterColorAdapter = RequestFilterAdapter(activity, filterItems, TypeFilterSelectListener(this))
                activity.findViewById<RecyclerView>(ViewIds.filterTypeRecyclerView).adapter = filterColorAdapter
                for (position in filterItems.indices) {
                    ESSRequestFilterActivity.getTypeFilterMap(activity)[filterItems[position].title] = filterItems[position]
                }
            }
            // Uses the same toggle pattern with four status items, the status RecyclerView and the
            // status map. The two states pass ActiveFilterSelectedListener and
            // ActiveFilterSelectedCallback respectively.
            R.id.requestFilterNoneTv -> {
                // Toggles the status filters between all selected and none selected
                if (ESSRequestFilterActivity.isAllStatusesSelected(activity)) {
                    ESSRequestFilterActivity.setAllStatusesSelected(activity, false)
                    activity.findViewById<TextView>(ViewIds.requestFilterNoneTv).text = activity.getString(R.string.R_1000000002438)
                    val filterItems = ArrayList<ESSRequestFilterActivity.FilterItem>()
                    // The deselected list has the same titles as the selected list below, in
                    // another order, so the toggle overwrites every map entry.
                    filterItems.add(0, ESSRequestFilterActivity.FilterItem(activity.getString(R.string.R_1000000002122), R.drawable.ic_check_green, false, false))
                    filterItems.add(1, ESSRequestFilterActivity.FilterItem(activity.getString(R.string.R_1000000002121), R.drawable.ic_pending, false, false))
                    filterItems.add(2, ESSRequestFilterActivity.FilterItem(activity.getString(R.string.R_1000000002123), R.drawable.ic_cross_red, false, false))
                    filterItems.add(3, ESSRequestFilterActivity.FilterItem(activity.getString(R.string.R_1000000002278), R.drawable.ic_cancelled, false, false))
                    val filterColorAdapter = RequestFilterAdapter(activity, filterItems, ActiveFilterSelectedListener(this))
                    activity.findViewById<RecyclerView>(ViewIds.filterStatusRecyclerView).adapter = filterColorAdapter
                    for (position in filterItems.indices) {
                        ESSRequestFilterActivity.getStatusFilterMap(activity)[filterItems[position].title] = filterItems[position]
                    }
                    // Returns so that the select-all block below does not also run.
                    return
                }
                // Select-all path: the flag is set to true, the label is switched, and four items
                // are built with their third argument true.
                ESSRequestFilterActivity.setAllStatusesSelected(activity, true)
                activity.findViewById<TextView>(ViewIds.requestFilterNoneTv).text = activity.getString(R.string.R_1000000002730)
                val filterItems = ArrayList<ESSRequestFilterActivity.FilterItem>()
                filterItems.add(0, ESSRequestFilterActivity.FilterItem(activity.getString(R.string.R_1000000002121), R.drawable.ic_pending, true, false))
                filterItems.add(1, ESSRequestFilterActivity.FilterItem(activity.getString(R.string.R_1000000002122), R.drawable.ic_check_green, true, false))
                filterItems.add(2, ESSRequestFilterActivity.FilterItem(activity.getString(R.string.R_1000000002123), R.drawable.ic_cross_red, true, false))
                filterItems.add(3, ESSRequestFilterActivity.FilterItem(activity.getString(R.string.R_1000000002278), R.drawable.ic_cancelled, true, false))
                val filterColorAdapter = RequestFilterAdapter(activity, filterItems, ActiveFilterSelectedCallback(this))
                activity.findViewById<RecyclerView>(ViewIds.filterStatusRecyclerView).adapter = filterColorAdapter
                for (position in filterItems.indices) {
                    ESSRequestFilterActivity.getStatusFilterMap(activity)[filterItems[position].title] = filterItems[position]
                }
            }
            // Sets the reset flag and clears RequestListFragment's static filter-applied flag
            // before applyFilters, so anything that reads them during that call sees the reset
            // values.
            R.id.tvButtonReset -> {
                ESSRequestFilterActivity.setResetClicked(activity, true)
                RequestListFragment.isFilterApplied = false
                ESSRequestFilterActivity.applyFilters(activity)
            }
            // Cancel goes back just as BackClickListener does; ids that match no branch are
            // ignored.
            R.id.tvCancel -> activity.onBackPressed()
        }
    }
}
