/*
 * Shows a month calendar of leave requests for the associate's home unit, plus a list of the
 * absences on one chosen day. The raw requests sit in requestList, which is public and is not
 * assigned in this class. filterAndGroupRequests drops the requests the filter excludes and files
 * each remaining one under every day it covers. populateDayList then turns one day's bucket into
 * rows in listModels, which the RecyclerView shows. Calendar taps and the filter screen's result
 * lead back into that path. Every step uses requireView, so the view must already exist.
 */
package absence.calendar.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.config.CalendarSettings
import app.log.AppLogger
import app.network.ApiClient
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import app.ui.ids.ViewIds
import ess.absence.adapter.AbsenceListAdapter
import ess.absencecalendar.api.AbsenceCalendarServices
import app.ess.api.LeaveRequestApi
import app.ess.base.ProgressFragment
import app.ui.common.CircleIconLoader
import app.ui.common.ResultCallback
import app.calendar.ui.DatePatterns
import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.absenceCalendar.ESSAbsenceCalendarView
import com.valmeza.android.rws.ess.absenceCalendar.model.ESSAbsenceCalendarRequestData
import com.valmeza.android.rws.ess.absenceCalendar.model.ESSAbsenceFilterModel
import com.valmeza.android.rws.ess.absenceCalendar.model.ESSAbsenceListModel
import com.valmeza.android.rws.ess.absenceCalendar.model.ESSAbsenceViewType
import com.valmeza.android.rws.ess.absenceCalendar.model.ESSLeaveType
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.model.ESSRequestContextPost
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import com.reflexisinc.reflexisess43.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date
import unnamed.AbsenceCalendarClickListener

class AbsenceCalendarFragment : ProgressFragment() {

    /**
     * Unfiltered requests. Filtering always works on a copy, so changing the filter and regrouping
     * never loses data.
     */
    var requestList: List<ESSAbsenceCalendarRequestData>? = ArrayList()
    /**
     * Derived from requestList by filterAndGroupRequests and keyed by "yyyyMMdd" day. It stays
     * null until the first grouping.
     */
    var calendarDatewiseMap: Map<String, List<ESSAbsenceCalendarRequestData>>? = null
    /**
     * The adapter is built with this same list object, so it is cleared and refilled in place
     * rather than replaced.
     */
    private var listModels: MutableList<ESSAbsenceListModel> = ArrayList()
    /**
     * Selected day as "yyyyMMdd". Once set, it survives regrouping, so the chosen day stays chosen
     * after a filter change.
     */
    var selectedDateKey: String? = null
    private var departmentMap: Map<String, ESSDepartment>? = null
    var reasonCodeMap: Map<String, ESSRequestReasonCode>? = null
    var filterModel: ESSAbsenceFilterModel? = ESSAbsenceFilterModel()
    private var associateDetails: ESSAssociateBasicDetails? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_absence_calendar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All setup runs inside one try, so an exception is only logged and every step after the
        // failing one is skipped.
        try {
            val details = GlobalPreferences.getInstance().getObject(object : TypeToken<ESSAssociateBasicDetails>() {}.type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
            val profileImageUrl = details?.profileImageURL ?: ""
            // The profile image loads into the toolbar's navigation icon through a callback. With
            // no stored details, an empty URL is passed.
            CircleIconLoader.loadIntoCallback(context, profileImageUrl, object : ResultCallback<Drawable> {
                override fun onResult(result: Drawable) {
                    requireView().findViewById<Toolbar>(ViewIds.toolbar).navigationIcon = result
                }
            })

            requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(ProfileNavigationClickListener(this))

            requireView().findViewById<Toolbar>(ViewIds.toolbar).setOnMenuItemClickListener(AbsenceFilterMenuListener(this))

            setupCalendarListeners()

            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(ViewIds.rvAbsenceCalendarList)!!.layoutManager = layoutManager
            requireView().findViewById<RecyclerView>(ViewIds.rvAbsenceCalendarList)!!.adapter = AbsenceListAdapter(listModels, context!!)

            // Department lookup used both to seed the filter and to show department names in
            // populateDayList.
            departmentMap = GlobalPreferences.getInstance().getObject(object : TypeToken<Map<String?, ESSDepartment?>?>() {}.type, "DEPARTMENT_MAP") as Map<String, ESSDepartment>?

            if (filterModel != null) {
                // Every known department starts out selected. If the stored map is absent, nothing
                // is added.
                filterModel!!.selectedDepartmentIdMap.putAll(departmentMap
                    ?: LinkedHashMap<String, ESSDepartment>())
            }

            // Cached here for fetchLeaveRequests, which sends an empty home unit id if this read
            // failed or found nothing.
            associateDetails = GlobalPreferences.getInstance().getObject(object : TypeToken<ESSAssociateBasicDetails>() {}.type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    private fun setupCalendarListeners() {
        // The previous and next arrows share one listener class, told apart only by the 0 or 1 it
        // is given.
        requireView().findViewById<ImageView>(ViewIds.ivPrevious).setOnClickListener(AbsenceCalendarClickListener(0, this))
        requireView().findViewById<TextView>(ViewIds.tvScheduleDateHeader).setOnClickListener(MonthPickerClickListener(this))
        requireView().findViewById<ImageView>(ViewIds.ivNext).setOnClickListener(AbsenceCalendarClickListener(1, this))

        requireView().findViewById<ESSAbsenceCalendarView>(ViewIds.essAbsenceCalendarView).firstDayForWeek = CalendarSettings.firstDayOfWeek()
        requireView().findViewById<ESSAbsenceCalendarView>(ViewIds.essAbsenceCalendarView).calendarMonthScrollListener = DateRangeChangeHandler(this)
        // A tapped date is turned into the same "yyyyMMdd" key the grouped map uses. The day list
        // is rebuilt from the current map with no new request.
        requireView().findViewById<ESSAbsenceCalendarView>(ViewIds.essAbsenceCalendarView).onDateSelected = { date: Date ->
            val selectedDayKey = DateUtils.formatDate(date, "yyyyMMdd")
            selectedDateKey = selectedDayKey
            populateDayList(selectedDateKey!!, calendarDatewiseMap)
        }

        requireView().findViewById<ESSAbsenceCalendarView>(ViewIds.essAbsenceCalendarView).resetCalendar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Enables this fragment's options menu before the base class finishes creating it.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The filter screen's choices are read back from GlobalPreferences, not from the Intent.
        // The already loaded requests are then regrouped without fetching them again.
        if (requestCode == REQUEST_CODE_ABSENCE_FILTER && resultCode == Activity.RESULT_OK) {
            filterModel = GlobalPreferences.getInstance().getObject(object : TypeToken<ESSAbsenceFilterModel>() {}.type, "ABSENCE_FILTER_DATA") as ESSAbsenceFilterModel?
            filterAndGroupRequests()
        }
    }

    fun loadAbsenceData(startDate: String, endDate: String) {
        startProgressBar()

        val apiService = ApiClient.createService(LeaveRequestApi::class.java)

        // Today's date is used as both the start and end of the context request. The calendar's
        // own range is only handed on to the callback.
        val currentDate = DateUtils.formatDate(Date(), "yyyyMMdd")
        val details = GlobalPreferences.getInstance().getObject(object : TypeToken<ESSAssociateBasicDetails>() {}.type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
        val essRequestContextPostParams = ESSRequestContextPost(
            currentDate,
            currentDate,
            -1,
            -1,
            true, false, false, false, "",
            if (details != null) details.homeUnitId else "", emptyList(), false, false
        )
        apiService.getLeaveRequestContext(essRequestContextPostParams)
            .enqueue(RequestContextCallback(this, startDate, endDate, this))
    }

    /**
     * Asks for the calendar data of the cached home unit over the given range. The callback
     * receives this fragment to act on the result.
     */
    fun fetchLeaveRequests(startDate: String, endDate: String) {
        startProgressBar()
        val homeUnitId = associateDetails?.homeUnitId ?: ""
        AbsenceCalendarServices.factory.getAbsenceCalendar(homeUnitId, startDate, endDate)
            .enqueue(AbsenceCalendarRequestCallback(this, this))
    }

    fun filterAndGroupRequests() {
        val filteredRequests = ArrayList<ESSAbsenceCalendarRequestData>()
        // A null requestList is treated as empty, so grouping still runs and the calendar is
        // cleared.
        filteredRequests.addAll(if (requestList == null) ArrayList() else requestList!!)

        if (filterModel != null) {
            val filterModel = filterModel!!
            val iterator = filteredRequests.iterator()
            // Request status codes: A approved, D declined, C cancelled
            while (iterator.hasNext()) {
                val request = iterator.next()
                if (!filterModel.isApprovedSelected && request.requestStatus == "A") { iterator.remove(); continue }
                if (!filterModel.isDeclinedSelected && request.requestStatus == "D") { iterator.remove(); continue }
                if (!filterModel.isCancelledSelected && request.requestStatus == "C") { iterator.remove(); continue }
                if (!filterModel.isDayOffSelected && request.requestType == ESSLeaveType.DAY_OFF.type) { iterator.remove(); continue }
                if (!filterModel.isTimeOffSelected && request.requestType == ESSLeaveType.TIME_OFF.type) { iterator.remove(); continue }
                if (!filterModel.isBlackOutSelected && request.requestStatus == ESSLeaveType.TIME_OFF.type) { iterator.remove(); continue }
                if (!filterModel.selectedDepartmentIdMap.containsKey(request.employeeHomeDeptId)) iterator.remove()
            }
        }

        // Requests are bucketed under every day from "startDateSkey" to "endDateSkey", so a
        // multi-day absence shows on each of its days; the calendar and the day list both read
        // this map, and a key must match the "yyyyMMdd" form used for selection.
        val datewiseMap = LinkedHashMap<String, MutableList<ESSAbsenceCalendarRequestData>>()
        for (request in filteredRequests) {
            // The keys are fixed-width digit strings, so comparing them as strings matches date
            // order. An end before the start is treated as a single-day request on the start day.
            val endDateSkey = if (request.endDateSkey < request.startDateSkey) request.startDateSkey else request.endDateSkey
            // A request starting on the 1st and ending on the 3rd is added under three keys: the
            // 1st, the 2nd and the 3rd.
            for (dayKey in DateUtils.getAllDaysBetween(DateUtils.parseDate(request.startDateSkey, "yyyyMMdd"), DateUtils.parseDate(endDateSkey, "yyyyMMdd"), "yyyyMMdd")) {
                datewiseMap.getOrPut(dayKey) { ArrayList() }.add(request)
            }
        }
        calendarDatewiseMap = datewiseMap
        // The calendar view gets the same map, so its marks and the day list always agree.
        requireView().findViewById<ESSAbsenceCalendarView>(ViewIds.essAbsenceCalendarView).calendarDatewiseMap = calendarDatewiseMap

        if (selectedDateKey == null) {
            // Today if it has requests, otherwise the earliest earlier date that has any
            if (calendarDatewiseMap != null) {
                // The loop starts from today and stops at today's key if present. Otherwise any
                // key earlier than the current choice replaces it, because the map keeps insertion
                // order, not sorted order. For example, with today the 10th and keys for the 5th
                // then the 3rd, the 5th and then the 3rd replace today, so the 3rd is shown.
                selectedDateKey = DateUtils.formatDate(Date(), "yyyyMMdd")
                for ((dateKey, _) in calendarDatewiseMap!!) {
                    if (dateKey == DateUtils.formatDate(Date(), "yyyyMMdd")) {
                        selectedDateKey = dateKey
                        break
                    }
                    if (DateUtils.parseDate(dateKey, "yyyyMMdd").before(DateUtils.parseDate(selectedDateKey, "yyyyMMdd"))) {
                        selectedDateKey = dateKey
                    }
                }
            }

            if (selectedDateKey != null) {
                populateDayList(selectedDateKey!!, calendarDatewiseMap)
            } else {
                // Reached only when the map is null. The list then shows today with its empty
                // placeholder.
                selectedDateKey = DateUtils.formatDate(Date(), "yyyyMMdd")
                populateDayList(selectedDateKey!!, calendarDatewiseMap)
            }
        } else {
            populateDayList(selectedDateKey!!, calendarDatewiseMap)
        }

        // Moves the calendar's highlight to the key the list now shows, so the two stay in step.
        requireView().findViewById<ESSAbsenceCalendarView>(ViewIds.essAbsenceCalendarView).setSelectedDate(DateUtils.parseDate(selectedDateKey, "yyyyMMdd"))
    }

    fun populateDayList(dateKey: String, calendarDatewiseMap: Map<String, List<ESSAbsenceCalendarRequestData>>?) {
        listModels.clear()
        // A missing key, a null map or a null bucket all lead to the placeholder row added below.
        if (calendarDatewiseMap != null && calendarDatewiseMap.containsKey(dateKey)) {
            val requests = calendarDatewiseMap[dateKey]
            if (requests != null) {
                for (requestData in requests) {
                    // A department or reason with no entry in its lookup map shows its raw code
                    // instead of failing.
                    val deptCdDescription = departmentMap?.get(requestData.employeeHomeDeptId)?.deptName ?: requestData.employeeHomeDeptId
                    val reasonCode = reasonCodeMap?.get(requestData.reason)?.requestTypeDescription ?: requestData.reason

                    // Day-off rows show a fixed label, time-off rows show a start and end time
                    // range, and any other type shows no time.
                    val timeString = if (requestData.requestType == ESSLeaveType.DAY_OFF.type) {
                        resources.getString(R.string.R_1000000002125)
                    } else if (requestData.requestType == ESSLeaveType.TIME_OFF.type) {
                        TimeFormatter.format(requestData.startTime, DatePatterns.timeOnly) + " - " + TimeFormatter.format(requestData.endTime, DatePatterns.timeOnly)
                    } else {
                        ""
                    }

                    val listModel = ESSAbsenceListModel(
                        dateKey,
                        ESSAbsenceViewType.ABSENCE_DATA,
                        requestData.profileImageURL,
                        requestData.employeeName,
                        deptCdDescription,
                        reasonCode,
                        timeString,
                        requestData.genderCd ?: "M"
                    )
                    listModels.add(listModel)
                }
            }
        }

        // A single NO_DATA row stands in for an empty day, so the list never shows blank.
        if (listModels.isEmpty()) {
            listModels.add(ESSAbsenceListModel(dateKey, ESSAbsenceViewType.NO_DATA, "", "", "", "", "", ""))
        }

        // Binding happens after every rebuild, so the header and rows change together.
        bindDayView()
    }

    fun bindDayView() {
        // The header is taken from the selectedDateKey field, not from the key passed to
        // populateDayList.
        requireView().findViewById<TextView>(ViewIds.tvDayDate).text = DateUtils.formatDate(selectedDateKey, "yyyyMMdd", DatePatterns.longWeekdayMonthDayYear)
        // The collapse listener is reattached on every bind. A new one simply replaces the old.
        requireView().findViewById<ImageView>(ViewIds.ivCollapseExpand).setOnClickListener(CalendarCollapseClickListener(this))
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.rvAbsenceCalendarList)
        // The existing adapter already holds listModels, so it is only told to refresh. A new
        // adapter is built only if none is attached.
        if (recyclerView.adapter != null) {
            recyclerView.adapter!!.notifyDataSetChanged()
        } else {
            recyclerView.adapter = AbsenceListAdapter(listModels, context!!)
        }
    }

    companion object {
        /**
         * The simple class name wrapped in dollar signs, used as the log tag.
         */
        val TAG = "\$" + AbsenceCalendarFragment::class.java.simpleName + "\$"
        /**
         * Must match the code the filter screen was started with, or its result is ignored in
         * onActivityResult.
         */
        internal const val REQUEST_CODE_ABSENCE_FILTER = 2954
    }
}
