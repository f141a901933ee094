/*
 * Shows one unit's published store schedule in one of two forms: a single-day list of rows or a
 * week grid. A calendar, previous/next arrows, a search box and a filter dialog decide what is
 * shown. Navigation changes selectedDate, updateWeekHeader relabels the header, and loadSchedule
 * either reuses scheduleData when the date lies inside weekStart..weekEnd or requests the week
 * containing that date from StoreScheduleApi. populateSchedule routes by filterData.viewType:
 * viewType 3 goes to buildDayList, which fills dayModels, and viewTypes 1 and 2 go to
 * buildWeekList, which fills weekModels. Both end in setupPager, which swaps in a fresh ViewPager
 * page list. Because dayModels, weekModels and pageChangeListener are shared, each builder clears
 * its list and unregisters the previous listener before building.
 */
package app.store.schedule

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.ess.base.ProgressFragment
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import app.schedule.calendar.ScheduleRefreshListener
import app.schedule.adapter.FragmentListPagerAdapter
import schedule.api.StoreScheduleApi
import app.timecard.ui.MonthPickerDialog
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.kizitonwose.calendarview.utils.yearMonth
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.model.ESSStaffGroupData
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleData
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleDayModel
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleFilterData
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleWeekModel
import com.valmeza.android.rws.ess.schedule.model.ESSUnitContactInfoDetailData
import com.valmeza.android.rws.ess.schedule.model.StoreWeekDayItem
import com.reflexisinc.reflexisess43.R
import kotlinx.android.synthetic.main.fragment_store_schedule.*
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import app.util.collections.CollectionUtils2
import app.config.CalendarSettings
import app.ui.common.ResultCallback
import app.ui.common.CircleIconLoader
import app.calendar.ui.setupTabs
import app.calendar.ui.DatePatterns
import java.sql.Date as SqlDate
import java.util.Date

/**
 * Receives refresh() as a ScheduleRefreshListener and is handed as `this` to several handler
 * objects (tabs, pages, dates, filter), and most of its state is public.
 */
class StoreScheduleFragment : ProgressFragment(), ScheduleRefreshListener{

    /**
     * Selected day as a yyyyMMdd string, starting at today; the arrows, header, loader and
     * builders all parse or compare it with that exact pattern.
     */
    var selectedDate: String = DateUtils.formatDate(Date(),"yyyyMMdd")
    /**
     * Cached week bounds start inverted (weekStart tomorrow, weekEnd yesterday) until loadSchedule
     * stores the real week; refresh puts back this same inverted state.
     */
    var weekStart: Date = DateUtils.addDaysToDate(Date(),1)
    private var weekEnd: Date = DateUtils.addDaysToDate(Date(),-1)
    /**
     * Has no initializer here: the init block below assigns it, and Kotlin runs property
     * initializers and init blocks in declaration order, so selectedDate above is already set when
     * init reads it.
     */
    var filterData: ESSStoreScheduleFilterData
    /**
     * Day the calendar treats as selected; selectDate keeps it in step with selectedDate.
     */
    var selectedLocalDate: LocalDate = LocalDate.now()
    /**
     * Last week of schedule data; loadSchedule reuses it only when it is non-null and the
     * requested date is inside the cached week.
     */
    var scheduleData = null as ESSStoreScheduleData?
    private var currentTab = 1
    /**
     * Rows for the day view, and also for the single-row error and empty states.
     */
    private var dayModels = mutableListOf<ESSStoreScheduleDayModel>()
    /**
     * One entry per associate shown in a week view.
     */
    private var weekModels = mutableListOf<ESSStoreScheduleWeekModel>()
    /**
     * Listener attached by the last setupPager call, kept so the next build can unregister it
     * before its page list is replaced.
     */
    var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Assigned only in setupCalendar; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dateSelectedListener: (Date) -> Unit

    companion object {
        @JvmField
        val TAG = "\$" + StoreScheduleFragment::class.java.simpleName + "\$"
    }

    //region fragment lifecyle
    init {
        // Default filter built from today's selectedDate; the rest of the class reads viewType (3
        // for the day view, 1 and 2 for week views), isShowAllDays and searchKey from it.
        filterData = ESSStoreScheduleFilterData(selectedDate,3,true,"", arrayListOf())
    }
      override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_store_schedule, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any exception during view setup is logged and swallowed, so a failure partway leaves the
        // later listeners, tabs and calendar unset.
        try {
            // Logged-in associate from GlobalPreferences; with no cached entry, profileUrl stays
            // empty.
            val associateBasicDetails = GlobalPreferences.getInstance().getObject(object : TypeToken<ESSAssociateBasicDetails>(){}.type,
                "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
            var profileUrl = ""
            profileUrl = associateBasicDetails?.profileImageURL ?: ""
            // The loaded avatar becomes the toolbar navigation icon in the callback. Tapping that
            // icon asks ESSLandingActivity to switch to the profile destination, so the host
            // activity must be that class or the cast throws ClassCastException.
            CircleIconLoader.loadIntoCallback(context, profileUrl, object : ResultCallback<Drawable> {
                override fun onResult(result: Drawable) {
                    toolbar.navigationIcon = result
                }
            })

            // Toolbar Menu and schedule data
            toolbar.setNavigationOnClickListener {
                (activity as ESSLandingActivity).selectNavigation(R.id.navigation_profile)
            }
            // Every branch hides and clears the search box except the text-search item, which
            // shows it and focuses it. Returning true marks each click as handled, including ids
            // not listed.
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.refresh_schedule -> {
                        etSearchText.visibility = View.GONE
                        // Setting the text to null also fires the SearchTextWatcher added below,
                        // since TextView notifies its watchers on every setText.
                        etSearchText.text = null
                        etSearchText.clearFocus()
                        // refresh drops the cached week range, so the same selectedDate is
                        // requested from the API again.
                        this.refresh()
                    }
                    R.id.action_filter_text -> {
                        etSearchText.visibility = View.VISIBLE
                        etSearchText.requestFocus()
                    }
                    R.id.action_filter -> {
                        showFilterDialog()
                        etSearchText.visibility = View.GONE
                        etSearchText.text = null
                        etSearchText.clearFocus()
                    }
                    R.id.clear_filter -> {
                        etSearchText.visibility = View.GONE
                        etSearchText.text = null
                        etSearchText.clearFocus()
                        // Same reset as refresh_schedule; this branch changes no field of
                        // filterData itself.
                        refresh()
                    }
                }
                true
            }

            // Registered during view setup, before any menu click can run, so menu actions that
            // clear the text also reach this watcher.
            etSearchText.addTextChangedListener(SearchTextWatcher(this))

            //set the schedule date
            loadSchedule(selectedDate)
            // The header and the first load use the same selectedDate, so both describe the same
            // day or week.
            updateWeekHeader(selectedDate)
            // Step size depends on the view: one day in the day view (viewType 3), seven days in
            // either week view. For example, from a Wednesday the next arrow reaches the following
            // Wednesday, and loadSchedule fetches again only when that day falls outside the
            // cached week.
            ivPrevious.setOnClickListener {
                if(filterData.viewType == 3){
                    selectedDate = DateUtils.formatDate(DateUtils.addDaysToDate(DateUtils.parseDate(selectedDate, "yyyyMMdd"), -1), "yyyyMMdd")
                }
                else {
                    selectedDate = DateUtils.formatDate(DateUtils.addDaysToDate(DateUtils.parseDate(selectedDate, "yyyyMMdd"), -7), "yyyyMMdd")
                }
                updateWeekHeader(selectedDate)
                loadSchedule(selectedDate)
                // selectDate runs last, so the calendar highlight moves to the new day after
                // loading has started.
                selectDate(DateUtils.parseDate(selectedDate,"yyyyMMdd"))
            }
            // Tapping the header opens the month picker, seeded with weekStart.
            tvWeekHeader.setOnClickListener {
                showDatePicker()
            }
            ivNext.setOnClickListener {
                if(filterData.viewType == 3){
                    selectedDate = DateUtils.formatDate(DateUtils.addDaysToDate(DateUtils.parseDate(selectedDate, "yyyyMMdd"), 1), "yyyyMMdd")
                }
                else {
                    selectedDate = DateUtils.formatDate(DateUtils.addDaysToDate(DateUtils.parseDate(selectedDate, "yyyyMMdd"), 7), "yyyyMMdd")
                }
                updateWeekHeader(selectedDate)
                loadSchedule(selectedDate)
                selectDate(DateUtils.parseDate(selectedDate,"yyyyMMdd"))
            }

            //view selection
            tabs.addTab(tabs.newTab())
            // Two tabs, at index 0 and 1, with their own labels; setupTabs pairs them with the day
            // and week icons in that order.
            tabs.addTab(tabs.newTab())
            tabs.getTabAt(0)?.setText(R.string.R_1000000002290)
            tabs.getTabAt(1)?.setText(R.string.R_1000000002289)
                setupTabs(tabs, mutableListOf(R.drawable.ic_day_filter,R.drawable.ic_week_filter))
            tabs.addOnTabSelectedListener(ScheduleTabListener(this))

            // Also assigns dateSelectedListener, so it must run before any date handler reads that
            // property.
            setupCalendar()

        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }
    //endregion

    //region Refresh Schedule Data
    override fun refresh() {
        // Restores the inverted bounds from field initialization, so loadSchedule does not take
        // the cached path and asks the API again even when scheduleData is already set.
        weekStart = DateUtils.addDaysToDate(Date(),1)
        weekEnd = DateUtils.addDaysToDate(Date(),-1)
        loadSchedule(selectedDate)
    }
    //endregion

    //region filter dialog
    fun showFilterDialog(){
        // context!! throws if the fragment is detached. The dialog receives the filterData object
        // itself and reports back through FilterSaveAction, which is given this fragment.
        val dialog = StoreSchedulePreferenceDialog(context!!,filterData)
        dialog.filterCallback = FilterSaveAction(this)
        dialog.show()
    }

    //endregion

    //region calendar
    fun setupCalendar(){
        // updating calendar for new updated date
        val drawable = ContextCompat.getDrawable(context!!, R.drawable.rounded_corner_blue_bg)
        // DayViewBinder gets this fragment and the rounded background drawable to bind each day
        // cell.
        rfxCalendar.dayBinder = DayViewBinder(this,drawable)
        rfxCalendar.monthHeaderBinder = MonthHeaderBinder()

        // First weekday comes from CalendarSettings; only the first element of the derived list is
        // passed to setup.
        val daysOfWeek = RfxCalendarView.daysOfWeekFrom(CalendarSettings.firstDayOfWeek())

        // Scrollable range covers five years before and five years after the current month.
        rfxCalendar.setup(LocalDate.now().minusYears(5).yearMonth, LocalDate.now().plusYears(5).yearMonth, daysOfWeek.first())

        // scroll the calendar to the selected date
        rfxCalendar.scrollToDate(selectedLocalDate)
        dateSelectedListener = DateSelectedHandler(this)
    }
    //endregion

    //region date picker
    fun showDatePicker(){
        // Seeded with weekStart rather than selectedDate. loadSchedule sets weekStart to the start
        // of the loaded week before sending its request, so in the day view the picker opens on
        // that week's first day.
        val monthPickerDialog = MonthPickerDialog(context!!, false, "", weekStart, DateChangedHandler(this))
        monthPickerDialog.show()
    }
    //endregion

    //set the week header
    fun updateWeekHeader(date : String) {
        // Header per viewType: both week views show a label plus the week's first day. The day
        // view shows the today label plus a long date when date equals today's yyyyMMdd, otherwise
        // weekday and date. Any other viewType leaves the header empty.
        var text = ""
        when(filterData.viewType){
            1 -> {
                val date1 = DateUtils.startOfWeek(DateUtils.parseDate(date, "yyyyMMdd"))
                text= getString(R.string.R_1000000002102) + " " + DateUtils.formatDate(date1, DatePatterns.ACCESSOR.dayMonthYearComma)
            }
            2 -> {
                val date1 = DateUtils.startOfWeek(DateUtils.parseDate(date, "yyyyMMdd"))
                text= getString(R.string.R_1000000002102) + " " + DateUtils.formatDate(date1, DatePatterns.ACCESSOR.dayMonthYearComma)
            }
            3 -> {
                text = if(DateUtils.formatDate(Date(), "yyyyMMdd")==date){
                    getString(R.string.R_1000000002073) + ", " + DateUtils.formatDate(date, "yyyyMMdd", DatePatterns.ACCESSOR.longDayMonth)
                }
                else{
                    DateUtils.formatDate(date, "yyyyMMdd", DatePatterns.ACCESSOR.weekdayDayMonth)
                }
            }

        }
        tvWeekHeader.text = text


    }

    //update selected date
    fun selectDate(date: Date) {
        val localeDate = DateTimeUtils.toLocalDate(SqlDate(date.time))
        selectedLocalDate = localeDate
        rfxCalendar.notifyCalendarChanged()
    }

    //load the schedule
    fun loadSchedule(date: String) {
        // Cache hit: the date is inside the stored week and data exists, so rows are rebuilt
        // locally with no request and no progress bar.
        if (DateUtils.isDateInRange(DateUtils.parseDate(date, "yyyyMMdd"), weekStart,weekEnd) && scheduleData!=null) {
            populateSchedule(filterData,scheduleData!!,date)
            return
        }
        // Cache miss: the bounds move to the week containing date before the request is sent, so a
        // later call for another day of this week hits the cache once scheduleData holds the
        // response.
        startProgressBar()
        val parsed = DateUtils.parseDate(date, "yyyyMMdd")
        weekStart = DateUtils.startOfWeek(parsed)
        weekEnd = DateUtils.endOfWeek(parsed)
        // Unit id comes from the cached contact details; without them an empty id is sent.
        val unitCache = GlobalPreferences.getInstance().getObject(object : TypeToken<ESSUnitContactInfoDetailData>(){}.type, "UNIT_CONTACT_INFO_DETAILS") as ESSUnitContactInfoDetailData?
        val unitId = unitCache?.unitId ?: ""
        // Asks for the whole week by its first day in yyyyMMdd. The callback is given this
        // fragment twice, plus the requested date rather than weekStart.
        StoreScheduleApi.createService().fetchWeeklySchedule(unitId, DateUtils.formatDate(weekStart, "yyyyMMdd")).enqueue(ScheduleResponseCallback(this,date,this))
    }

    //add empty row
    private fun addEmptyDayRow(associate: ESSAssociateBasicDetails, deptName: String) {
       if(filterData.isShowAllDays){
           dayModels.add(ESSStoreScheduleDayModel(deptName, 1, associate,getString(R.string.R_1000000002096), ArrayList(), null))
       }
    }

    // shows the loaded schedule in the selected view
    fun populateSchedule(filterData : ESSStoreScheduleFilterData,data : ESSStoreScheduleData?, date: String) {
        if (data != null && data.schedulePublished) { // success with data
            when(filterData.viewType){
                1 -> buildWeekList(data)
                2 -> buildWeekList(data)
                3 -> buildDayList(data,date)
            }
        } else { // API call failed
            dayModels.clear()
            // Removes the old listener before setupPager attaches a new one, so listeners from
            // earlier page lists do not pile up.
            if (pageChangeListener != null) {
                vpStoreScheduleSpace.removeOnPageChangeListener(pageChangeListener!!)
            }

            val list    = mutableListOf<Fragment>()

            dayModels.add(ESSStoreScheduleDayModel("", 5, null,getString(R.string.R_1000000002105), ArrayList(), null))
            // Three pages with the content at index 1, which matches currentTab, so setupPager
            // opens on it; pages 0 and 2 are empty ScheduleFragmentBase pages.
            list.add(ScheduleFragmentBase())
            list.add(StoreScheduleViewFragment.newInstance(dayModels,data?.shiftNotes, date,null))
            list.add(ScheduleFragmentBase())
            setupPager(list)
        }
    }

    // builds the week views
    private fun buildWeekList( data : ESSStoreScheduleData){
        val list    = mutableListOf<Fragment>()
        weekModels.clear()
        if (pageChangeListener != null) {
            vpStoreScheduleSpace.removeOnPageChangeListener(pageChangeListener!!)
        }
        val glPrefs         = GlobalPreferences.getInstance()
        // Orientation picks the week view: landscape forces viewType 1 and portrait forces 2. The
        // change is written into filterData, so later header and populate calls see it.
        if(filterData.viewType == 2 && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            filterData.viewType = 1
        }
        else if(filterData.viewType == 1 && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
            filterData.viewType = 2
        }
        // Department names come from the cached DEPARTMENT_MAP; an id with no entry is shown as
        // the raw homeDeptId.
        val deptMap              = glPrefs.getObject(object : TypeToken<Map<String, ESSDepartment>>(){}.type, "DEPARTMENT_MAP") as Map<String, ESSDepartment>?
        val unitContactInfoData  = GlobalPreferences.getInstance().getObject(object : TypeToken<ESSUnitContactInfoDetailData?>() {}.type, "UNIT_CONTACT_INFO_DETAILS") as ESSUnitContactInfoDetailData?
        CollectionUtils2.sortByField(data.associates!!,"displayName", true)
        // The list was sorted in place by displayName just above; associates must be non-null
        // here.
        for (associate in data.associates!!) {
            val deptName = deptMap?.get(associate.homeDeptId)?.deptName ?: associate.homeDeptId
             // Associates that fail the search prefix are skipped before any of their items are
             // built.
             if (!matchesFilter(filterData.searchKey, associate, deptName)) {
                continue
            }
            val shiftDataList: List<ESSShiftDetailData>? = data.shifts?.get(associate.personId) // might be null if date not present in response for this employee
            val dateShifts = mutableMapOf<Int, MutableList<StoreWeekDayItem>>() // 0<=k<7 (start date - end date)

            var hasVisibleAccess : Boolean = false

            if (shiftDataList != null) {
                for (shiftData in shiftDataList) {
                    val d = DateUtils.parseDate(shiftData.startDate, "yyyyMMdd")
                    // The offset from weekStart becomes the map key; for example, a shift on the
                    // week's fourth day gets whatever daysBetween returns for that gap, such as 3.
                    // Keys are stored as returned, with no range check.
                    val duration = DateUtils.daysBetween(weekStart, d)
                    // The map key is the day's offset from the week start (0 = first day). Keys are
                    // shared with the context-info loop below, so both must use the same offset.
                    val index = duration.toInt() // 0-based index
                    // Lists are created on first use and written back after each add, so a day
                    // gets a key only once it holds at least one item.
                    var list = dateShifts[index]
                    if (list == null) {
                        list = mutableListOf()
                    }
                    val shiftStartTime = TimeFormatter.format(shiftData.startTime, DatePatterns.ACCESSOR.timeOnly)
                    // End time is start plus duration, formatted the same way; the type 0 item
                    // also carries the raw shift data.
                    val shiftEndTime = TimeFormatter.format(shiftData.startTime + shiftData.duration, DatePatterns.ACCESSOR.timeOnly)
                    list.add(StoreWeekDayItem(0, shiftStartTime, shiftEndTime, shiftData))
                    dateShifts[index] = list
                    // A shift always makes the associate visible, even with isShowAllDays off.
                    hasVisibleAccess = true
                }
            }
            // Context entries are keyed by yyyyMMdd and placed by their offset from weekStart, so
            // they land in the same map slots as the shifts.
            for ((k, v) in associate.contextinfo.dayInfoMap) {
                val d2 = DateUtils.parseDate(k, "yyyyMMdd")
                val duration1 = DateUtils.daysBetween(weekStart, d2)
                val index = duration1.toInt() // 0-based index
                var list = dateShifts[index]
                if (list == null) {
                    list = mutableListOf()
                }
                if (v.eventType == "DAYOFF") { // mark as day off
                    // Day-off (type 3) and time-off (type 2) items are added only when
                    // isShowAllDays is on.
                    if(filterData.isShowAllDays){
                        list.add(StoreWeekDayItem(3, "", "", null))
                        dateShifts[index] = list
                        hasVisibleAccess = true
                    }
                }
                if (v.eventType == "TIMEOFF") {
                    for (eventStartTime in v.eventTimes) { // each time off has a start time
                        if(filterData.isShowAllDays){
                            var s = TimeFormatter.format(eventStartTime.startTime, DatePatterns.ACCESSOR.timeOnly)
                            // Drops the last character and one leading zero; for example, a
                            // formatted '09:30AM' would become '9:30A'. The day view keeps the
                            // full strings.
                            s = s.dropLast(1)
                            if (s.startsWith("0")) {
                                s = s.drop(1)
                            }
                            val eventEndTime = eventStartTime.startTime + eventStartTime.duration
                            var e = TimeFormatter.format(eventEndTime, DatePatterns.ACCESSOR.timeOnly)
                            e = e.dropLast(1)
                            if (e.startsWith("0")) {
                                e = e.drop(1)
                            }
                            list.add(StoreWeekDayItem(2, s, e, null))
                            dateShifts[index] = list
                            hasVisibleAccess = true
                        }
                    }
                }
                // Null or empty expectedUnits adds nothing, and more than one adds a generic
                // multi-unit message. Exactly one is compared with the cached contact unit id to
                // choose the home label (with homeUnitId) or the other-unit label (with its
                // unitName). All of these are type 6 items.
                if (v.expectedUnits.isNullOrEmpty()) { // unit assignment
                    // no unit assignment
                }
                else if (v.expectedUnits.size > 1) {
                    val msg = resources.getString(R.string.R_1000000002097)
                    list.add(StoreWeekDayItem(6, msg, "", null))
                    dateShifts[index] = list
                    hasVisibleAccess = true
                }
                else { // single unit assignment
                    val expectedUnit = v.expectedUnits[0]
                    var unitAssignment = ""
                    unitAssignment = if (expectedUnit.unitId == unitContactInfoData?.unitId) { // home unit (primary)
                        resources.getString(R.string.R_1000000002099) + " " + associate.homeUnitId
                    } else { // secondary unit
                        resources.getString(R.string.R_1000000002098) + " " + v.expectedUnits[0].unitName
                    }
                    list.add(StoreWeekDayItem(6, unitAssignment, "", null))
                    dateShifts[index] = list
                    hasVisibleAccess = true
                }
                // unit context marked on the day

                var unitContext = ""
                // unitContext may be a plain String, or a Gson LinkedTreeMap when the JSON held an
                // object, in which case its unitId is read. String.valueOf turns a missing unitId
                // into the text 'null', which is treated as no context.
                val dayContext = v.unitContext
                if (dayContext != null) {
                    if(dayContext is String){
                        unitContext = dayContext
                    }
                    else if(dayContext is LinkedTreeMap<*,*>){
                        unitContext = if(java.lang.String.valueOf(dayContext["unitId"]) != "null") {
                            java.lang.String.valueOf(dayContext["unitId"])
                        }
                        else ""
                    }
                }
                // A non-blank context adds a type 7 item: the home label when it equals the cached
                // unit id, otherwise a label followed by the context id itself.
                if (unitContext.isNotBlank()) {
                    var unitAssignment = ""
                    unitAssignment = if (unitContext == unitContactInfoData?.unitId) { // home unit (primary)
                        resources.getString(R.string.R_1000000002101) + " " + associate.homeUnitId
                    } else { // secondary unit
                        resources.getString(R.string.R_1000000002100) + " " + unitContext
                    }
                    list.add(StoreWeekDayItem(7, unitAssignment, "", null))
                    dateShifts[index] = list
                    hasVisibleAccess = true
                }
            }
            // With isShowAllDays on, every associate passing the search gets a row; with it off,
            // only associates with at least one item appear.
            if(filterData.isShowAllDays || hasVisibleAccess ){
                weekModels.add(ESSStoreScheduleWeekModel(deptName,associate,dateShifts))
            }
        }
        // View 1 uses three pages with the week fragment in the middle. View 2 uses a single
        // ScheduleHost page, so ViewPager clamps currentTab 1 down to index 0. Both get a
        // DateSelectedHandler2 holding this week's data.
        if(weekModels.isNotEmpty()){
            val host = DateSelectedHandler2(this,data)
            when(filterData.viewType){
                1 -> {
                    list.add(ScheduleFragmentBase())
                    list.add(StoreScheduleWeekFragment.create(weekModels,data.shiftNotes,this,host))
                    list.add(ScheduleFragmentBase())
                }
                2 -> {
                    list.add(ScheduleHost.newInstance(weekStart,weekModels,data.shiftNotes,this,host))
                }
            }
        }
        else{
            // No associate survived, so both lists are cleared and a single type 4 row is shown.
            // This path takes shiftNotes from the scheduleData field and the date from
            // selectedDate, not from the data argument.
            dayModels.clear()
            weekModels.clear()
            if (pageChangeListener != null) {
                vpStoreScheduleSpace.removeOnPageChangeListener(pageChangeListener!!)
            }
            dayModels.add(ESSStoreScheduleDayModel("", 4, null,getString(R.string.R_1000000002104), ArrayList(), null))
            list.add(ScheduleFragmentBase())
            list.add(StoreScheduleViewFragment.newInstance(dayModels,this.scheduleData?.shiftNotes,selectedDate,null))
            list.add(ScheduleFragmentBase())
        }
        setupPager(list)
    }

    /**
     * Adds rows for one day for each associate passing the search: its shifts whose startDate
     * equals date, then that day's context rows, then an empty row if nothing was added. date must
     * be yyyyMMdd, and the time-off and unit helpers read selectedDate, so they match only when
     * date equals it.
     */
    fun buildDayList(data : ESSStoreScheduleData,date: String){
        dayModels.clear()
        val list= mutableListOf<Fragment>()

        if (pageChangeListener != null) {
            vpStoreScheduleSpace.removeOnPageChangeListener(pageChangeListener!!)
        }
        // populateSchedule calls this only for published data, so this check fails only when it is
        // called directly with an unpublished schedule.
        if (data.schedulePublished) { // success with data
            val glPrefs             = GlobalPreferences.getInstance()
            // The logged-in user's homeUnitId decides below whether a shift gets its unitId
            // appended.
            val loggedInUser        = glPrefs.getObject(object : TypeToken<ESSAssociateBasicDetails?>() {}.type,"ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
            val deptMap             = glPrefs.getObject(object : TypeToken<Map<String, ESSDepartment>>() {}.type,"DEPARTMENT_MAP") as Map<String, ESSDepartment>?
            val staffMap            = GlobalPreferences.getInstance().getObject(object : TypeToken<Map<String, ESSStaffGroupData>>() {}.type,"STAFF_GROUP_MAP") as Map<String, ESSStaffGroupData>?
            val unitContactInfoData = GlobalPreferences.getInstance().getObject(object : TypeToken<ESSUnitContactInfoDetailData?>() {}.type,"UNIT_CONTACT_INFO_DETAILS") as ESSUnitContactInfoDetailData?
            CollectionUtils2.sortByField(data.associates!!,"displayName",true)
            for (associate in data.associates!!) {
                // set once any row was added for the associate
                var expanded = false
                // filter text and dept search filter
                val deptName = deptMap?.get(associate.homeDeptId)?.deptName ?: associate.homeDeptId
                val shiftDataList = data.shifts?.get(associate.personId)
                if (!matchesFilter(filterData.searchKey, associate,deptName)) {
                    continue // Filtered by dept or typed employee string
                }
                if (shiftDataList != null && !shiftDataList.isEmpty()) { // shift data exists
                    expanded = false
                    for (shiftData in shiftDataList) {
                        // Plain string comparison, so startDate and date must both be yyyyMMdd.
                        if (shiftData.startDate == date) {
                            val s = TimeFormatter.format(shiftData.startTime, DatePatterns.ACCESSOR.timeOnly)
                            val e = TimeFormatter.format(shiftData.startTime + shiftData.duration, DatePatterns.ACCESSOR.timeOnly)
                            val time = "$s - $e"
                            // shifts in another unit show that unit after the staff group
                            var department = ""
                            // Shifts in the user's home unit show only the staff-group name;
                            // others show that name followed by ', ' and the shift's unitId.
                            department = if (loggedInUser?.homeUnitId.equals(shiftData.unitId)) { // home unit (primary)
                                staffMap?.get(associate.primaryStaffGroupId)?.name ?: ""
                            } else {
                                (staffMap?.get(associate.primaryStaffGroupId)?.name ?:"")+ ", " + shiftData.unitId
                            }
                            expanded=true
                            dayModels.add(ESSStoreScheduleDayModel(deptName,0,associate, time, arrayListOf(department),shiftData))
                        }//day only
                    }

                    val contextInfo = associate.contextinfo.dayInfoMap
                    // The day-off row is added only with isShowAllDays on, but expanded is set
                    // either way, which also keeps the empty row from being added.
                    if (contextInfo[date]?.eventType == "DAYOFF") { // mark as day off
                        addDayOffRow(associate,deptName)
                        expanded = true
                    }
                    if (contextInfo[date]?.eventType == "TIMEOFF") {
                        // Passing expanded lets the time-off row appear after a shift row even
                        // with isShowAllDays off; the helper returns true after adding, otherwise
                        // the value it was given.
                        expanded = addTimeOffRows(associate,deptName,expanded)
                    }
                    // The check uses date, but addUnitRow reads selectedDate's entry; the two
                    // agree only when date equals selectedDate.
                    if (!contextInfo[date]?.expectedUnits.isNullOrEmpty()) { // unit assignment
                        addUnitRow(associate,deptName,unitContactInfoData)
                        expanded = true
                    }
                    // unit context marked on the date
                    var unitContext = ""
                    if (contextInfo[date]?.unitContext != null) {
                        if(contextInfo[date]?.unitContext is String){
                            unitContext = contextInfo[date]?.unitContext as String
                        }
                        else if(contextInfo[date]?.unitContext  is LinkedTreeMap<*,*>){
                            val unitMap = contextInfo[date]?.unitContext as LinkedTreeMap<*, *>
                            unitContext = if(java.lang.String.valueOf(unitMap["unitId"]) != "null") {
                                java.lang.String.valueOf(unitMap["unitId"])
                            }
                            else ""
                        }
                    }
                    if (unitContext.isNotBlank()) {
                        var unitAssignment = ""
                        unitAssignment = if (unitContext == unitContactInfoData?.unitId) { // home unit (primary)
                            resources.getString(R.string.R_1000000002101) + " " + associate.homeUnitId
                        } else { // secondary unit
                            resources.getString(R.string.R_1000000002100) + " " + unitContext
                        }
                        dayModels.add(ESSStoreScheduleDayModel(deptName,7,associate, unitAssignment,ArrayList<String>(),null))
                        expanded = true
                    }
                    // addEmptyDayRow adds nothing unless isShowAllDays is on.
                    if (!expanded) {
                        addEmptyDayRow(associate,deptName) // no display items
                    }
                } else { // shiftData is null or empty
                    expanded = false
                    // context info
                    val contextInfo = associate.contextinfo.dayInfoMap
                    if (contextInfo[date]?.eventType == "DAYOFF") { // mark as day off
                        addDayOffRow(associate,deptName)
                        expanded = true
                    }
                    if (contextInfo[date]?.eventType == "TIMEOFF") {
                        // false here means time off shows only with isShowAllDays on, since this
                        // associate has no shift row for the day.
                        expanded  = addTimeOffRows(associate,deptName, false)
                    }
                    if (!contextInfo[date]?.expectedUnits.isNullOrEmpty()) { // unit assignment
                        addUnitRow(associate,deptName,unitContactInfoData)
                        expanded = true
                    }
                    // unit context marked on the date
                    var unitContext = ""
                    if (contextInfo[date]?.unitContext != null) {
                        if(contextInfo[date]?.unitContext is String){
                            unitContext = contextInfo[date]?.unitContext as String
                        }
                        else if(contextInfo[date]?.unitContext  is LinkedTreeMap<*,*>){
                            val unitMap = contextInfo[date]?.unitContext as LinkedTreeMap<*, *>
                            unitContext = if(java.lang.String.valueOf(unitMap["unitId"]) != "null") {
                                java.lang.String.valueOf(unitMap["unitId"])
                            }
                            else ""
                        }
                    }
                    if (unitContext.isNotBlank()) {
                        var unitAssignment = ""
                        unitAssignment = if (unitContext == unitContactInfoData?.unitId) { // home unit (primary)
                            resources.getString(R.string.R_1000000002101) + " " + associate.homeUnitId
                        } else { // secondary unit
                            resources.getString(R.string.R_1000000002100) + " " + unitContext
                        }
                        dayModels.add(ESSStoreScheduleDayModel(deptName,7,associate, unitAssignment,ArrayList(),null))
                        expanded = true
                    }
                    if (!expanded) {
                        addEmptyDayRow(associate,deptName) // no display items
                    }
                } // null shift data
            }

        } else { // API call failed
            dayModels.add(ESSStoreScheduleDayModel("", 5, null,getString(R.string.R_1000000002105), ArrayList(), null))
        }
        // When every associate was filtered out or hidden, a single type 4 row replaces the empty
        // list.
        if (dayModels.isEmpty()){
            dayModels.add(ESSStoreScheduleDayModel("", 4, null,getString(R.string.R_1000000002104), ArrayList(), null))
        }
        list.add(ScheduleFragmentBase())
        // Passes this fragment as the last argument, where the error and empty pages built
        // elsewhere pass null.
        list.add(StoreScheduleViewFragment.newInstance(dayModels,data.shiftNotes,date,this))
        list.add(ScheduleFragmentBase())
        setupPager(list)

    }


    // matches the search text against the associate names and the department
    private fun matchesFilter(filter: String, associate: ESSAssociateBasicDetails, deptName: String): Boolean {
        val blankFilter = filter.isBlank()
        val nameMatch = associate.firstName.startsWith(filter, true)
                || associate.lastName.startsWith(filter, true)
                || associate.displayName.startsWith(filter, true)
        val deptNameMatch = deptName.startsWith(filter,true)
        return blankFilter || nameMatch || deptNameMatch
    }

    //add day off row
    private fun addDayOffRow(associate: ESSAssociateBasicDetails, deptName: String) {
        if(filterData.isShowAllDays){
            dayModels.add(ESSStoreScheduleDayModel(deptName, 3, associate,getString(R.string.R_1000000002096), ArrayList(), null))
        }
    }

    //add the timeoff row.
    private fun addTimeOffRows(associate: ESSAssociateBasicDetails, deptName: String, expanded: Boolean): Boolean {
        var expanded = expanded
        val list = ArrayList<String>()
        val eventStartTimes = associate.contextinfo.dayInfoMap[selectedDate]?.eventTimes ?: arrayListOf()
        for (eventStartTime in eventStartTimes) { // each time off has a start time
            val s = TimeFormatter.format(eventStartTime.startTime, DatePatterns.ACCESSOR.timeOnly)
            val e = TimeFormatter.format(eventStartTime.startTime + eventStartTime.duration, DatePatterns.ACCESSOR.timeOnly)
            list.add("$s - $e")
        }
        if(expanded || filterData.isShowAllDays){
            dayModels.add(ESSStoreScheduleDayModel(deptName, 2, associate,getString(R.string.R_1000000002096),list, null))
            expanded = true
        }
        return expanded
    }

    //add unit row
    private fun addUnitRow(associate: ESSAssociateBasicDetails, deptName: String, unitContactInfoData: ESSUnitContactInfoDetailData?) {
        val sizeExpectedUnits = associate.contextinfo.dayInfoMap[selectedDate]?.expectedUnits?.size ?: 0
        if (sizeExpectedUnits > 1) { // multiple unit assignment
            dayModels.add(ESSStoreScheduleDayModel(deptName, 6, associate, getString(R.string.R_1000000002097), ArrayList(), null))
        } else { // single unit assignment
            val expectedUnit: ESSUnitBasicDetailsBO? = associate.contextinfo.dayInfoMap[selectedDate]?.expectedUnits?.get(0)
            var unitAssignment = ""
            // home unit (primary)
            unitAssignment = if (expectedUnit?.unitId == unitContactInfoData?.unitId) {
                resources.getString(R.string.R_1000000002099) + " " + associate.homeUnitId
            } else { // secondary unit
                resources.getString(R.string.R_1000000002098) + " " + associate.contextinfo.dayInfoMap[selectedDate]?.expectedUnits?.get(0)?.unitName
            }
            dayModels.add(ESSStoreScheduleDayModel(deptName, 6, associate,unitAssignment, ArrayList(), null))
        }
    }

    /**
     * Replaces the adapter with the new list, jumps to currentTab without animation and only then
     * attaches the listener, so the jump itself is not reported to it.
     */
    fun setupPager(list : MutableList<Fragment>){
        pageChangeListener = SchedulePageChangeListener(this, list)
        vpStoreScheduleSpace.adapter = FragmentListPagerAdapter(childFragmentManager, list)
        vpStoreScheduleSpace.setCurrentItem(currentTab,false)
        vpStoreScheduleSpace.addOnPageChangeListener(pageChangeListener!!)

    }

}
