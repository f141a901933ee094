/*
 * Lets the user edit a RequestsFilter passed in the intent and hand it back to the caller.
 * onCreate copies the incoming filter into the date fields, in display form, and into filterState.
 * It then builds the status rows through the select-all toggle and the row listener. The date
 * pickers chain from the start date to the end date. getFilterValue rebuilds a RequestsFilter from
 * the fields and filterState, while finishWithResult returns whatever filter holds, so applyFilter
 * must store the new one first.
 */
package com.valmeza.android.rws.ess.availability

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ess.base.BaseActivity
import app.request.adapter.RequestFilterAdapter
import app.timecard.ui.DateUtils
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity
import ess.availability.ui.ApplyFilterMenuListener
import ess.availability.ui.DateRangeFromPickListener
import ess.availability.ui.DateRangeFromSelectListener
import ess.availability.ui.DateRangeToPickListener
import ess.availability.ui.DateRangeToSelectListener
import ess.availability.ui.FilterActivityClickListener
import ess.availability.ui.FilterDialogDismissListener
import ess.availability.ui.FilterOptionSelectListener
import ess.availability.ui.RequestsFilter
import kotlinx.android.synthetic.main.ess_availability_filter_activity.*
import unnamed.AvailabilityFilterClickListener

/**
 * Filter of the availability requests list: a date range and the pending / approved / rejected
 * statuses. Applying returns result 1000 with the filter in the "filter" extra.
 */
class ESSAvailabilityFilterActivity : BaseActivity() {

    /** The three status flags, in list order. */
    class FilterState(var pending: Boolean, var approved: Boolean, var rejected: Boolean)

    companion object {
        const val FILTER = "filter"

        @JvmStatic
        fun createIntent(context: Context, filter: RequestsFilter): Intent =
            Intent(context, ESSAvailabilityFilterActivity::class.java).putExtra(FILTER, filter)

        /**
         * Only replaces filter; filterState and the on-screen fields keep their values, and
         * finishWithResult returns this stored filter.
         */
        @JvmStatic
        fun applyFilter(a: ESSAvailabilityFilterActivity, filter: RequestsFilter) {
            a.filter = filter
        }

        @JvmStatic
        fun finishWithResult(a: ESSAvailabilityFilterActivity) {
            // Returns filter as last stored, which is the incoming one unless applyFilter replaced
            // it; getFilterValue is not read here.
            a.setResult(1000, Intent().putExtra(FILTER, a.filter))
            a.finish()
        }
    }

    /**
     * Set from the intent in onCreate; reading it before then makes lateinit throw.
     */
    private lateinit var filter: RequestsFilter
    /**
     * Working copy of the status flags; getFilterValue reads these rather than filter.
     */
    lateinit var filterState: FilterState
    var isAllSelected = false
    /**
     * Rows of the status list, shared with RequestFilterAdapter; indices 0, 1 and 2 are pending,
     * approved and rejected, in FilterState order.
     */
    val filterItems: ArrayList<ESSRequestFilterActivity.FilterItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ess_availability_filter_activity)
        // The activity must be started with createIntent's extra; without a RequestsFilter there,
        // the cast throws.
        filter = intent.getSerializableExtra(FILTER) as RequestsFilter
        // showDeclined feeds the rejected flag, and getFilterValue maps it back the same way.
        filterState = FilterState(filter.showPending, filter.showApproved, filter.showDeclined)

        toolbar.setNavigationOnClickListener(AvailabilityFilterClickListener(0, this))
        toolbar.setOnMenuItemClickListener(ApplyFilterMenuListener(this))
        resetBtn.setOnClickListener(AvailabilityFilterClickListener(1, this))
        cancelBtn.setOnClickListener(AvailabilityFilterClickListener(2, this))

        // The filter keeps dates as yyyyMMdd, while the fields show slashDayMonthYear;
        // getFilterValue and the pickers rely on that display form.
        availDateRangeFromEdt.setText(DateUtils.formatDate(filter.startDate, "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear))
        availDateRangeToEdt.setText(DateUtils.formatDate(filter.endDate, "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear))
        // One listener instance serves both date fields and the select-all view.
        val clickListener = FilterActivityClickListener(this)
        availDateRangeFromEdt.setOnClickListener(clickListener)
        availDateRangeToEdt.setOnClickListener(clickListener)
        availFilterNoneTv.setOnClickListener(clickListener)

        // The select-all toggle builds the rows from filterState; start from the opposite of
        // "all shown" so that the toggle lands on all shown, then re-apply the statuses that were
        // off through the row listener.
        val shown = listOf(filterState.pending, filterState.approved, filterState.rejected)
        isAllSelected = false
        availFilterRecyclerView.layoutManager = LinearLayoutManager(this)
        availFilterRecyclerView.adapter =
            RequestFilterAdapter(this, filterItems, FilterOptionSelectListener(this))
        // filterItems is empty until this toggle fills it, so it must run before the loop below
        // indexes rows 0 to 2.
        clickListener.onClick(availFilterNoneTv)
        val optionListener = FilterOptionSelectListener(this)
        shown.forEachIndexed { index, isShown ->
            if (!isShown) {
                // A status that was off clears its row, for example approved false clears row 1,
                // and the row is reported to the listener with its index.
                filterItems[index].isSelected = false
                optionListener.onFilterChanged(index, filterItems[index])
            }
        }
        // The rows were changed directly above, so the adapter is told to redraw.
        availFilterRecyclerView.adapter?.notifyDataSetChanged()
    }

    /** The filter as shown: the date fields as yyyyMMdd and the three status flags. */
    fun getFilterValue(): RequestsFilter = RequestsFilter(
        DateUtils.formatDate(availDateRangeFromEdt.text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd"),
        DateUtils.formatDate(availDateRangeToEdt.text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd"),
        showApproved = filterState.approved,
        showDeclined = filterState.rejected,
        showPending = filterState.pending
    )

    /** From date first; its OK moves on to the to-date picker. */
    fun showDateRangeFromPicker() {
        val picker = DatePickerDialog(this)
        picker.dialogTitle = getString(R.string.R_1000000002118)
        picker.inputFormat = DatePatterns.ACCESSOR.slashDayMonthYear
        picker.outputFormat = DatePatterns.ACCESSOR.slashDayMonthYear
        // Seeds the picker with the field text, which must match inputFormat, slashDayMonthYear.
        picker.date = availDateRangeFromEdt.text.toString()
        picker.okText = getString(R.string.R_1000000002151)
        // The from picker's OK goes to DateRangeToPickListener; the to picker below uses the From
        // listener classes.
        picker.okListener = DateRangeToPickListener(this)
        picker.dateSelectListener = DateRangeToSelectListener(this, picker)
        picker.show()
    }

    /** To date; going back reopens the from-date picker. */
    fun showDateRangeToPicker() {
        val picker = DatePickerDialog(this)
        picker.dialogTitle = getString(R.string.R_1000000002119)
        picker.inputFormat = DatePatterns.ACCESSOR.slashDayMonthYear
        picker.outputFormat = DatePatterns.ACCESSOR.slashDayMonthYear
        picker.date = availDateRangeToEdt.text.toString()
        picker.okText = getString(R.string.R_1000000002070)
        // Only this picker has a cancel text and a dismiss listener.
        picker.cancelText = getString(R.string.R_1000000002591)
        picker.okListener = DateRangeFromPickListener(this)
        picker.dateSelectListener = DateRangeFromSelectListener(this, picker)
        picker.dismissListener = FilterDialogDismissListener(this)
        picker.show()
    }
}
