package app.norsalin

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.cache.GlobalPreferences
import app.datepicker.DatePickerDialog
import app.ess.api.EssApiService
import app.ess.base.ProgressFragment
import app.log.AppLogger
import app.network.ApiClient
import app.timecard.ui.DateUtils
import app.config.CalendarSettings
import ess.availability.ui.RequestsFilter
import app.calendar.ui.DatePatterns
import com.valmeza.android.rws.ess.availability.ESSAvailabilityFilterActivity
import com.valmeza.android.rws.ess.model.ESSMyRequestsFilterObj
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.model.ESSNorsalinRequestsFilterData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView
import com.valmeza.android.rws.ess.norsalin.ESSCoverFilterActivity
import com.reflexisinc.reflexisess43.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.CoverFilterDateListener
import unnamed.ToggleClickListener
import unnamed.WeekNavigationClickListener

/**
 * Fragment listing shift requests in one of two modes, with date range, filter state and loaded
 * requests kept in its own fields; its load and date methods are driven by click, swipe, calendar
 * and callback helpers that each receive this fragment.
 */
@SuppressLint("SetTextI18n")
class NorsalinCoverFragment2 : ProgressFragment, Reloadable {
    companion object {
        /**
         * The simple class name wrapped in a dollar sign on each side, used as the log tag when a
         * date picker fails to open.
         */
        val TAG: String = "\$" + NorsalinCoverFragment2::class.java.simpleName + "\$"
    }

    /**
     * Mode 1 loads norsalin requests with a weekly calendar, and mode 2 loads the user's own
     * requests over a date range. Any other value loads nothing. It is saved under "type" so it
     * survives recreation.
     */
    var mode = 1
    /**
     * First day of the range sent to the server; in mode 1 it is snapped to the start of a week by
     * changeWeek.
     */
    @JvmField
    var startDate: Calendar
    /**
     * Last day of the range; in mode 1 it is always rebuilt as startDate plus six days.
     */
    @JvmField
    var endDate: Calendar
    /**
     * Only assigned in mode 2 in onViewCreated and when the availability filter returns, so
     * reading it first in mode 1 throws UninitializedPropertyAccessException.
     */
    lateinit var requestsFilter: RequestsFilter
    /**
     * Filter handed to and returned from the cover filter screen; changeWeek and onError clear its
     * selectedDate when the calendar resets to the whole week.
     */
    @JvmField
    var coverFilter = ESSCoverFilterActivity.FilterObj()
    var title: String = ""
    /**
     * When true the saved week is neither read nor written and the week header is hidden.
     */
    var compactMode: Boolean = false
    /**
     * Requests passed to the cover filter screen; onActivityResult replaces or removes entries by
     * requestNo after a detail screen returns.
     */
    val shiftRequests: MutableList<ESSNorsalinShiftRequestData> = ArrayList()
    val requestComparator = ShiftRequestComparator(this)

    /**
     * Both ends start at the current time until onViewCreated or changeWeek sets the real range.
     */
    init {
        startDate = Calendar.getInstance()
        endDate = Calendar.getInstance()
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so mode falls back
     * to 1 unless onCreateView restores it from "type".
     */
    constructor() : super() {
    }

    constructor(mode: Int) : this() {
        this.mode = mode
    }

    /**
     * Hides the list and empty message and shows the spinner before starting an asynchronous
     * request whose callback gets this fragment plus the two date strings.
     */
    fun loadRequests() {
        requireView().findViewById<RecyclerView>(R.id.coverRV).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.noDataTV).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.loadingIndicator).visibility = View.VISIBLE
        // Dates go to the server as compact yyyyMMdd strings.
        val startDateStr = DateUtils.formatDate(startDate.time, "yyyyMMdd")
        val endDateStr = DateUtils.formatDate(endDate.time, "yyyyMMdd")
        val essApi = ApiClient.createService(EssApiService::class.java!!)
        if (mode == 1) {


            // Because this branch only runs when mode is 1, fetchMyRequests is false and
            // fetchOtherRequests is true here.
            val basicFilter: ESSNorsalinRequestsFilterData.NorsalinFilter = ESSNorsalinRequestsFilterData.NorsalinFilter(
                    weekStartDateSkey = startDateStr,
                    weekEndDateSkey = endDateStr,
                    shiftTypeList = emptyList(),
                    fetchMyRequests = mode == 2,
                    fetchOtherRequests = mode == 1
            )
            val paged = ESSNorsalinRequestsFilterData.ScheduleFilter()
            val filter = ESSNorsalinRequestsFilterData(basicFilter, paged)

            // enqueue returns at once; the callback handles the response.
            essApi.searchNorsalinRequests(filter)
                    .enqueue(NorsalinRequestsCallback(this, startDateStr, endDateStr, this))
        } else if (mode == 2) {
            // Status codes sent to the server follow the filter flags: pending adds "R", declined
            // adds "D", approved adds "A", so with every flag off the list is empty.
            var filter = ArrayList<String>()
            if (requestsFilter.showPending) {
                filter.add("R")
            }
            if (requestsFilter.showDeclined) {
                filter.add("D")
            }
            if (requestsFilter.showApproved) {
                filter.add("A")
            }
            essApi.searchMyRequests(ESSMyRequestsFilterObj(startDateStr, endDateStr, null, filter))
                    .enqueue(NorsalinRequestsRawCallback(this, startDateStr, endDateStr, this))
        }
    }

    /**
     * Opens a picker seeded with the filter's end date; any exception, including an uninitialised
     * requestsFilter, is caught and logged so the screen stays open.
     */
    fun showEndDatePicker() {
        try {
            val picker = DatePickerDialog(requireContext())
            picker.dialogTitle = getString(R.string.R_1000000002119)
            picker.inputFormat = "yyyyMMdd"
            picker.outputFormat = "yyyyMMdd"
            picker.setDate(requestsFilter.endDate)
            picker.okText = getString(R.string.R_1000000002070)
            picker.cancelText = getString(R.string.R_1000000002591)
            // Arrows on the picker appear only when the SHOW_DEV_FEATURES product feature is
            // exactly "Y".
            picker.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
            picker.dismissListener = DialogDismissCallback(this)
            picker.okListener = DateSelectionCallback(this)
            picker.dateSelectListener = DatePickedListener(this, picker)
            picker.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Start-date counterpart of showEndDatePicker, seeded from the filter's start date and handled
     * by its own OK and selection listeners.
     */
    fun showStartDatePicker() {
        try {
            val picker = DatePickerDialog(requireContext())
            picker.dialogTitle = getString(R.string.R_1000000002118)
            picker.inputFormat = "yyyyMMdd"
            picker.outputFormat = "yyyyMMdd"
            picker.setDate(requestsFilter.startDate)
            picker.okText = getString(R.string.R_1000000002151)
            picker.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
            picker.okListener = DateSelectionListener(this)
            picker.dateSelectListener = DateStringListener(this, picker)
            picker.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Fills the week header with the start of the week containing startDate, using the configured
     * first day of week, and the filter line with both ends in short day-month form joined by a
     * lowercased resource word.
     */
    fun updateDateLabels() {
        requireView().findViewById<TextView>(R.id.weekTV).text = getString(R.string.R_1000000002102) + " " + SimpleDateFormat(
                DatePatterns.ACCESSOR.dayMonthYearComma,
                Locale.getDefault()
        ).format(
                DateUtils.startOfWeekFor(startDate.time, CalendarSettings.firstDayOfWeek()))
        val dateFormatText =
                (DateUtils.formatDate(startDate.time, DatePatterns.ACCESSOR.shortDayMonth) + " " + getString(
                        R.string.R_1000000002119
                ).toLowerCase() + " "
                        + DateUtils.formatDate(endDate.time, DatePatterns.ACCESSOR.shortDayMonth))
        requireView().findViewById<TextView>(R.id.filterTextTV).text = getString(R.string.R_1000000002765) + " " + dateFormatText
    }

    /**
     * Persists the week start under NORSALIN_DATE for onViewCreated and onError to restore;
     * compact mode and mode 2 never write it.
     */
    fun saveSelectedDate() {
        if (mode != 2 && !compactMode) {
            GlobalPreferences.getInstance().putString("NORSALIN_DATE", DateUtils.formatDate(startDate.time, "yyyyMMdd"))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Result from a request detail screen: result code 1000 replaces the matching request, any
        // other result removes it.
        if (requestCode == 2000) {
            if (data != null && data.hasExtra("requestData")) {
                val selectedItem = data.extras!!.getSerializable("requestData") as ESSNorsalinShiftRequestData
                var index = 0
                // index tracks the position by hand; breaking right after the change stops the
                // loop before iterating a list that removeAt has just modified.
                for (shiftRequest in shiftRequests) {
                    if (shiftRequest.requestNo == selectedItem.requestNo) {
                        if (resultCode == 1000) {
                            shiftRequests[index] = selectedItem
                        } else {
                            shiftRequests.removeAt(index)
                        }
                        requireView().findViewById<RecyclerView>(R.id.coverRV).adapter?.notifyDataSetChanged()
                        break
                    }
                    index++
                }
            }
        } else if (requestCode == 1515) { //filter was change
            if (data != null && data.hasExtra("filter")) {
                requestsFilter = data.getSerializableExtra("filter") as RequestsFilter
                startDate.setTime(DateUtils.parseDate(requestsFilter.startDate, "yyyyMMdd"))
                endDate.setTime(DateUtils.parseDate(requestsFilter.endDate, "yyyyMMdd"))
                updateDateLabels()
                loadRequests()
                saveSelectedDate()
            }
        } else if (requestCode == 1616) { //filter was change
            // Only result code 1000 applies the returned cover filter, and it filters the current
            // adapter in place without reloading.
            if (resultCode == 1000) {
                coverFilter = data?.getSerializableExtra("filter") as ESSCoverFilterActivity.FilterObj
                (requireView().findViewById<RecyclerView>(R.id.coverRV).adapter as NorsalinRequestAdapter?)?.applyFilter(coverFilter)
            }
        }
    }

    /**
     * Forces the calendar to redraw after a rotation or other configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        requireView().findViewById<ESSTimecardCalendarView>(R.id.essTimeCardCalendarView).invalidate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mode is restored before inflation so onViewCreated branches on the saved value.
        if (savedInstanceState != null && savedInstanceState!!.containsKey("type")) {
            mode = savedInstanceState!!.getInt("type")
        }
        return inflater.inflate(R.layout.norsalin_cover_fragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", mode)
    }

    /**
     * Mode 1 outside compact mode first restores the saved week, so reopening the screen shows the
     * last week viewed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!compactMode && mode != 2) {
            val date = DateUtils.parseDate(GlobalPreferences.getInstance().getString("NORSALIN_DATE", ""), "yyyyMMdd")
            startDate.time = DateUtils.startOfWeek(date)
            endDate.time = DateUtils.endOfWeek(date)
        }
        updateDateLabels()
        // Both arrows share one listener class, told apart by the 0 or 1 passed in.
        requireView().findViewById<ImageView>(R.id.prevWeekBtn).setOnClickListener(ToggleClickListener(0, this))
        requireView().findViewById<ImageView>(R.id.nextWeekBtn).setOnClickListener(ToggleClickListener(1, this))
        requireView().findViewById<TextView>(R.id.weekTV).setOnClickListener(DatePickerClickListener2(this))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(SwipeRefreshHandler(this))
        requireView().findViewById<RecyclerView>(R.id.coverRV).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<TextView>(R.id.noDataTV).text = if (mode == 1) getString(R.string.R_1000000002788) else getString(
                R.string.R_1000000002670
        )
        // Mode 2 hides week navigation and the calendar and shows a date range filter instead.
        if (mode == 2) {
            requireView().findViewById<TextView>(R.id.weekTV).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.nextWeekBtn).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.prevWeekBtn).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.pastReqTV).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.pastReqTV).setOnClickListener(WeekNavigationClickListener(0, this))
            // Fresh calendars are built so the range runs from one month before now to one month
            // after; on the 15th of a month it covers the 15th of the previous month to the 15th
            // of the next.
            startDate = Calendar.getInstance()
            endDate = Calendar.getInstance()
            startDate.add(Calendar.MONTH, - 1)
            endDate.add(Calendar.MONTH, 1)
            var startDateStr = DateUtils.formatDate(startDate.time, "yyyyMMdd")
            var endDateStr = DateUtils.formatDate(endDate.time, "yyyyMMdd")
            requestsFilter = RequestsFilter(startDateStr, endDateStr)
            requireView().findViewById<RelativeLayout>(R.id.filterLL).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.weekHeaderLayout).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.filterBtn).setOnClickListener(WeekNavigationClickListener(1, this))
            updateDateLabels()
            loadRequests()
            requireView().findViewById<ESSTimecardCalendarView>(R.id.essTimeCardCalendarView).visibility = View.GONE
        } else {
            // changeWeek(0) keeps the current week but snaps startDate to its first day, sets
            // endDate, syncs the calendar and loads.
            changeWeek(0)
            saveSelectedDate()
            if (compactMode) {
                requireView().findViewById<LinearLayout>(R.id.weekHeaderLayout).visibility = View.GONE
            }
            requireView().findViewById<ESSTimecardCalendarView>(R.id.essTimeCardCalendarView).visibility = View.VISIBLE
            // The calendar starts with the whole week selected rather than a single day.
            requireView().findViewById<ESSTimecardCalendarView>(R.id.essTimeCardCalendarView).setIsAllSelected(true)
            requireView().findViewById<ESSTimecardCalendarView>(R.id.essTimeCardCalendarView)
                    .calendarMonthScrollListener = DateValidationLambda
            requireView().findViewById<ESSTimecardCalendarView>(R.id.essTimeCardCalendarView)
                    .calendarWeekScrollListener = WeekChangeHandler(this)
            requireView().findViewById<ESSTimecardCalendarView>(R.id.essTimeCardCalendarView)
                    .onDateSelected = CoverFilterDateListener(0, this)
            requireView().findViewById<ESSTimecardCalendarView>(R.id.essTimeCardCalendarView)
                    .onWeekSelectedListener = CoverFilterDateListener(1, this)
            // Scrolling is disabled, so the week changes through the arrows and date listeners.
            requireView().findViewById<ESSTimecardCalendarView>(R.id.essTimeCardCalendarView).scrollEnabled = false
        }
        loadRequests()
    }

    /**
     * A pull to refresh opens a filter screen instead of reloading; the result comes back to
     * onActivityResult under 1515 in mode 2 or 1616 otherwise.
     */
    override fun onRefresh() {
        if (mode == 2) {
            startActivityForResult(ESSAvailabilityFilterActivity.createIntent(context!!, requestsFilter), 1515)
        } else {
            startActivityForResult(
                    ESSCoverFilterActivity.createIntent(
                            context!!, coverFilter, shiftRequests
                    ), 1616
            )
        }
    }

    /**
     * Recovery after a failed load: outside compact mode and mode 2 it resets to the saved week
     * and whole-week calendar selection, then retries the load.
     */
    override fun onError() {
        if (!compactMode && mode != 2) {
            val date = DateUtils.parseDate(GlobalPreferences.getInstance().getString("NORSALIN_DATE", ""), "yyyyMMdd")
            startDate.time = DateUtils.startOfWeek(date)
            endDate.time = DateUtils.endOfWeek(date)
            if (mode == 1) {
                requireView().findViewById<ESSTimecardCalendarView>(R.id.essTimeCardCalendarView).setSelectedDate(startDate.time)
                requireView().findViewById<ESSTimecardCalendarView>(R.id.essTimeCardCalendarView).highlightDate(startDate.time)
                coverFilter.selectedDate = ""
                requireView().findViewById<ESSTimecardCalendarView>(R.id.essTimeCardCalendarView).setIsAllSelected(true)
            }
            updateDateLabels()
        }
        loadRequests()
    }

    /**
     * Moves by whole weeks and snaps to the configured week start; with Monday as first day, a
     * Wednesday start and amount -1 goes back seven days to the previous Wednesday, snaps to that
     * week's Monday, and endDate becomes the Sunday six days later.
     */
    fun changeWeek(amount: Int) {
        startDate.add(Calendar.DAY_OF_MONTH, 7 * amount)
        startDate.setTime(DateUtils.startOfWeekFor(startDate.time, CalendarSettings.firstDayOfWeek()))
        // endDate is cloned so adding six days does not also move startDate.
        endDate = startDate.clone() as Calendar
        endDate.add(Calendar.DAY_OF_MONTH, 6)
        // Only mode 1 shows the calendar, so only it is moved to the new week with all days
        // selected and the single-day filter cleared.
        if (mode == 1) {
            requireView().findViewById<ESSTimecardCalendarView>(R.id.essTimeCardCalendarView).setSelectedDate(startDate.time)
            requireView().findViewById<ESSTimecardCalendarView>(R.id.essTimeCardCalendarView).highlightDate(startDate.time)
            coverFilter.selectedDate = ""
            requireView().findViewById<ESSTimecardCalendarView>(R.id.essTimeCardCalendarView).setIsAllSelected(true)
        }
        // Labels refresh before the load and the week is saved afterwards.
        updateDateLabels()
        loadRequests()
        saveSelectedDate()
    }

    // Sort rank of a request type code; unknown codes go last
    fun requestTypeRank(type: String): Int {
        return when (type) {
            "SW" -> 2
            "AV" -> 1
            "AD" -> 3
            else -> 4
        }
    }


}
