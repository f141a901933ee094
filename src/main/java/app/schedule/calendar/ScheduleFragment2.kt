/*
 * Shows an associate's schedule in day, week and month modes, chosen by filterData.viewType, and
 * lets the user page between weeks, open shift details and share or sync the week.
 * loadScheduleForDate is the hub. It rebuilds from scheduleData when the date lies inside
 * weekStartDate..weekEndDate, and otherwise moves those bounds and fetches that week.
 * buildDayDetailItems and buildWeekItems turn schedule data into page fragments, and setupPager
 * installs them in the view pager. Lookup maps for departments, staff groups, unit context, task
 * descriptions and tag config are read from GlobalPreferences, which storeScheduleContext partly
 * fills. Shift request results come back through onActivityResult and are patched into
 * scheduleData before the page is rebuilt.
 */
package app.schedule.calendar

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.calendar.ui.ResultCallback
import app.calendar.ui.ZonedDateFormat
import app.calendar.ui.setupTabs
import app.ess.base.ProgressFragment
import app.log.AppLogger
import app.network.ApiClient
import app.schedule.adapter.FragmentListPagerAdapter
import app.schedule.adapter.ScheduleMonthAdapter
import schedule.api.EssScheduleApi
import schedule.api.ScheduleRepository
import schedule.api.ScheduleShareApi
import app.timecard.ui.MonthPickerDialog
import app.ui.common.CircleIconLoader
import app.ui.common.ResourceControl
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.util.StringUtils
import app.util.time.TimeFormatter
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.commons.SlidingCell.ESSSlidingSuportViewPager
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.model.ESSShiftTagConfig
import com.valmeza.android.rws.ess.model.ESSStaffGroupData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.model.ESSUICData
import com.valmeza.android.rws.ess.schedule.ESSScheduleCalendarView
import com.valmeza.android.rws.ess.schedule.model.ESSCalendarDay
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleContext
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleData
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleDetailDayViewModel
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleFilterData
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleMonthlyDetailsData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftMarkerData
import com.valmeza.android.rws.ess.schedule.model.ESSWTaskViewItem
import com.valmeza.android.rws.ess.schedule.model.ESSWeekScheduleDayViewModel
import com.valmeza.android.rws.ess.schedule.model.EventTime
import com.valmeza.android.rws.ess.schedule.model.UnitContext
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity
import com.reflexisinc.reflexisess43.R
import unnamed.DateTabSelectListener
import unnamed.MenuItemClickListener
import unnamed.ScheduleWeekModeListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements the share dialog, schedule event, month adapter expand, refresh, source and
 * callback-holder interfaces, so most listeners, callbacks and child fragments created below are
 * handed this fragment.
 */
class ScheduleFragment2 : ProgressFragment(),
        ShareScheduleDialog.ActionsListener, ScheduleEventListener,
        ScheduleMonthAdapter.ExpandListener, ScheduleRefreshListener, ScheduleSource, ScheduleCallbackHolder {

    companion object {
        /**
         * Log tag for every AppLogger.error call here: the simple class name wrapped in dollar
         * signs.
         */
        val TAG = "\$" + ScheduleFragment2::class.java.simpleName + "\$"
    }

    override var presenter : ScheduleDetailsHolder? = null
    /**
     * Month summary keyed by day in dayWiseDetails; this class only reads it, and
     * refreshCalendarViews fetches the month again only when selectedDate is missing from it.
     */
    var monthlyDetails: ESSScheduleMonthlyDetailsData? = null
    /**
     * Current day as a yyyyMMdd string. Each assignment through the setter rewrites the week
     * header as a fixed label plus the date in dayMonthYearComma form, and does so only while a
     * view exists. The initializer value does not run the setter, which is why setupListeners
     * assigns it again.
     */
    var selectedDate: String = DateUtils.formatDate(Date(), "yyyyMMdd")
        set(value) {
            field = value
            val weekHeaderDate = DateUtils.formatDate(DateUtils.parseDate(value, "yyyyMMdd"),
                    DatePatterns.ACCESSOR.dayMonthYearComma)
            view?.findViewById<TextView>(R.id.tvWeekHeader)?.let {
                it.text = getString(R.string.R_1000000002102) + " " + weekHeaderDate
            }
        }
    /**
     * Rows for the single week page; buildWeekItems clears and refills them and hands them to
     * WeekScheduleFragment.create.
     */
    var weekViewModels: MutableList<ESSWeekScheduleDayViewModel> = mutableListOf()
    /**
     * Running total of shift.effectiveDuration for the week; change it only through
     * setWeekScheduledHours so the label follows.
     */
    private var weekScheduledHours = 0
    /**
     * Cached schedule for weekStartDate..weekEndDate. While it is null, loadScheduleForDate always
     * fetches, which is how refresh forces a reload. Request results are written into it in place.
     */
    var scheduleData: ESSScheduleData? = null
    /**
     * Set to each shift's genShiftId while rows are built and then compared with note.genShiftId,
     * so during note matching it holds the id of the shift being processed.
     */
    var selectedShiftSeqNo: Int? = null
    /**
     * Mode and display options: viewType 0, 1 or 3 (set from showMonthView, showWeekView and
     * showDayView), isShowAllDays, isSummaryView and selectedDate. It is also passed to
     * WeekScheduleFragment.
     */
    var filterData = ESSScheduleFilterData(DateUtils.formatDate(Date(), "yyyyMMdd"), 0, false, false)
    /**
     * Both bounds start as the start of today until the first fetch. loadScheduleForDate replaces
     * them with parseWeekStart and parseWeekEnd of the requested date, and the pager builders
     * offset from them for the neighbouring fetch pages.
     */
    var weekStartDate: Date = DateUtils.startOfDay(Date())
    var weekEndDate: Date = DateUtils.startOfDay(Date())
    /**
     * One calendar entry per shift of the loaded week; only buildWeekItems fills it, and
     * requestCalendarPermissionsAndSync passes it to ShareScheduleDialog.
     */
    var syncCalendarItems : MutableList<SyncCalendarData> = mutableListOf()
    /**
     * Page selected by setupPager. It keeps its previous value when no page matches selectedDate,
     * and week mode resets it to 1, the middle of its three pages.
     */
    var viewPagerPosition = 1
    /**
     * Listener currently attached to the pager, kept so removePageChangeListener can detach it
     * before a new fragment list is installed.
     */
    var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Activity callback set in onAttach. It stays null when the activity is not a ResultCallback,
     * and then the toolbar navigation click and result 1010 do nothing.
     */
    var listener: ResultCallback? = null
    /**
     * Per-day flags keyed by yyyy-MM-dd and filled by buildDayDetailItems; entries from earlier
     * weeks stay, because nothing here clears the map.
     */
    val calendarDays : MutableMap<String, ESSCalendarDay> = mutableMapOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // activity!! throws when there is no activity; that exception, like a failed cast, is
            // only logged.
            listener = activity!! as ResultCallback
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_schedule, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only code 1314, the one requestCalendarPermissionsAndSync uses, with both read and write
        // granted in results order, succeeds. The same method then runs again, passes its
        // permission check and opens the share dialog. Any other code, a denial or fewer than two
        // results shows a message instead.
        if (requestCode == 1314 && grantResults.size > 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            requestCalendarPermissionsAndSync()
        } else {
            showMessage(false, getString(R.string.R_1000000002328))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // All setup runs in one try, so a failure at any step is logged and the remaining
            // steps, including the first load, are skipped.
            val associateDetails: ESSAssociateBasicDetails? = GlobalPreferences.getInstance().getObject(
                    object : TypeToken<ESSAssociateBasicDetails>() {}.type, "ASSOCIATE_BASIC_DETAIL")
            // The profile image becomes the toolbar navigation icon when loaded, with an empty URL
            // if no associate details are stored; the callback calls requireView, so it needs the
            // view to exist when it fires.
            CircleIconLoader.loadIntoCallback(context, associateDetails?.profileImageURL ?: "", { resource ->
                requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon = resource
            })
            // The navigation icon reports back to the activity with false and two empty strings.
            requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
                listener?.onResult(false, "", "")
            }
            // setupListeners must run first, because it creates the three tabs that
            // applyDefaultOptions selects by index.
            setupListeners()
            val prefs = GlobalPreferences.getInstance()
            val uicData: ESSUICData? = prefs.getObject(object : TypeToken<ESSUICData>() {}.type, "UIC_DATA")
            // UIC_DATA must be stored; otherwise !! throws and the catch skips the initial load.
            applyDefaultOptions(uicData!!.essMobileSchedule)
            // selectedDate still holds today at this point, so the first load is for the current
            // week.
            loadScheduleForDate(selectedDate)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

    }

    /**
     * Reads three keys from the essMobileSchedule map. defaultSchViewOption picks mode and tab:
     * showMonthView gives viewType 0 and tab 2, showWeekView gives viewType 1 and tab 1, and
     * showDayView gives viewType 3 and tab 0. Any other value keeps viewType and selects tab 0.
     * Unknown or missing values of the other two keys leave isShowAllDays and isSummaryView
     * unchanged.
     */
    private fun applyDefaultOptions(defaultViewMap: Map<String, Any?>) {
        val defaultViewOption = defaultViewMap["defaultSchViewOption"]
        val option: Int
        if (defaultViewOption == "showMonthView") {
            filterData.viewType = 0
            requireView().findViewById<Toolbar>(R.id.toolbar).menu.getItem(0).isVisible = false
            requireView().findViewById<View>(R.id.llMonthCalendarView).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.llWeekNavigationView).visibility = View.GONE
            option = 2
        } else if (defaultViewOption == "showWeekView") {
            filterData.viewType = 1
            requireView().findViewById<Toolbar>(R.id.toolbar).menu.getItem(0)
            requireView().findViewById<View>(R.id.llMonthCalendarView).visibility = View.GONE
            requireView().findViewById<View>(R.id.llWeekNavigationView).visibility = View.VISIBLE
            option = 1
        } else {
            if (defaultViewOption == "showDayView") {
                filterData.viewType = 3
                requireView().findViewById<Toolbar>(R.id.toolbar).menu.getItem(0).isVisible = false
                requireView().findViewById<View>(R.id.llMonthCalendarView).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.llWeekNavigationView).visibility = View.GONE
            }
            option = 0
        }
        // Tabs are day, week and month in index order, matching the icons passed to setupTabs, so
        // option 0, 1 or 2 selects the matching mode's tab.
        requireView().findViewById<TabLayout>(R.id.tabs).selectTab(requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(option))
        // With option limited to 0..2 here, only the first three colours can be picked; for
        // example, the week tab (1) gets green.
        requireView().findViewById<TabLayout>(R.id.tabs).setSelectedTabIndicatorColor(ContextCompat.getColor(context!!,
                when (option % 4) {
                    0 -> R.color.main_blue
                    1 -> R.color.green
                    2 -> R.color.swap_shift
                    3 -> R.color.red
                    else -> R.color.text_grey
                }))
        val defaultShiftsOption = defaultViewMap["defaultSchDaysOption"]
        if (defaultShiftsOption == "showSchDaysOnly") {
            filterData.isShowAllDays = false
        } else if (defaultShiftsOption == "showAllDays") {
            filterData.isShowAllDays = true
        }
        val defaultDetails = defaultViewMap["defaultSchDetailsOption"]
        if (defaultDetails == "showSummaryView") {
            filterData.isSummaryView = true
        } else if (defaultDetails == "showDetailedView") {
            filterData.isSummaryView = false
        }
    }

    override fun refresh() {
        // Clearing the cache makes loadScheduleForDate fetch even when selectedDate lies in the
        // loaded week.
        scheduleData = null
        loadScheduleForDate(selectedDate)
    }

    /**
     * Sends the week's schedule (scheduleData.genShiftId) by text message; the server answers
     * with the message shown.
     */
    override fun sendTextMessage(syncCalendarList: MutableList<SyncCalendarData>?) {
        // Without a loaded schedule this returns before the progress bar starts;
        // ShiftResponseCallback is built with this fragment for both arguments.
        val schedule = scheduleData ?: return
        startProgressBar()
        ApiClient.createService(ScheduleShareApi::class.java).sendScheduleSms(schedule.genShiftId)
                .enqueue(ShiftResponseCallback(this, this))
    }

    /**
     * E-mails the week's schedule to emailId.
     */
    override fun sendEmail(emailId: String) {
        // As with text messages, a missing schedule returns without a call; the request is keyed
        // by the week's genShiftId.
        val schedule = scheduleData ?: return
        startProgressBar()
        ApiClient.createService(ScheduleShareApi::class.java).sendScheduleEmail(schedule.genShiftId, emailId)
                .enqueue(ShiftResponseCallback(this, this))
    }

    override fun onToggle() {
        toggleMonthCalendarVisibility()
    }

    override fun toggleMonthCalendarVisibility() {
        // Flips the month calendar between VISIBLE and GONE; any state other than VISIBLE,
        // INVISIBLE included, becomes VISIBLE.
        requireView().findViewById<View>(R.id.llMonthCalendarView).visibility =
                if (requireView().findViewById<View>(R.id.llMonthCalendarView).visibility == View.VISIBLE)
                    View.GONE
                else View.VISIBLE
    }

    fun showDatePickerDialog() {
        // The picker opens on weekStartDate, and DateSelectHandler holds this fragment to act on
        // the chosen date.
        val datePickerDialog = MonthPickerDialog(context!!, false, "", weekStartDate,
                DateSelectHandler(this))
        datePickerDialog.show()
    }

    override fun requestCalendarPermissionsAndSync() {
        // Requests read and write calendar access with code 1314 only when neither is granted.
        // Otherwise it opens ShareScheduleDialog for weekStartDate with the syncCalendarItems
        // gathered by buildWeekItems, flagging whether week mode is active.
        val permissionsArray = arrayOf(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR)
        if (ContextCompat.checkSelfPermission(context!!, permissionsArray[0]) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context!!, permissionsArray[1]) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissionsArray, 1314)
        } else {
            val shareScheduleDialog: DialogFragment = ShareScheduleDialog.newInstance(weekStartDate,
                    syncCalendarItems, this, filterData.viewType == 1)
            shareScheduleDialog.show(fragmentManager!!, "syncCalendar")
        }
    }

    fun removePageChangeListener() {
        // Must run before setupPager attaches a new listener; otherwise the old listener, built
        // with the previous fragment list, would keep receiving page changes.
        pageChangeListener?.let { requireView().findViewById<ESSSlidingSuportViewPager>(R.id.vpScheduleSpace).
                removeOnPageChangeListener(it) }
    }

    fun refreshCalendarViews() {
        // Callers set filterData.selectedDate first. This method copies it into selectedDate,
        // which updates the header, moves the calendar selection and month title to it, sets
        // toolbar items and panels for the mode, and reloads.
        val date = DateUtils.parseDate(filterData.selectedDate, "yyyyMMdd")
        selectedDate = filterData.selectedDate
        requireView().findViewById<ESSScheduleCalendarView>(R.id.scheduleCalendarView).selectedDate = date
        requireView().findViewById<ESSScheduleCalendarView>(R.id.scheduleCalendarView).selectDate(date)
        requireView().findViewById<TextView>(R.id.tvMonthYear).text = DateUtils.formatDate(date,
                "MMMM yyyy")

        // The calendar only refreshes its week numbers when the month summary already has this
        // day; otherwise the month is fetched using the first and last day of date's month as
        // yyyyMMdd bounds.
        if(monthlyDetails?.dayWiseDetails?.containsKey(selectedDate) == true) {
            requireView().findViewById<ESSScheduleCalendarView>(R.id.scheduleCalendarView)
                    .updateWeekNumbers(true)
        } else {
            val gte = DateUtils.getMonthStartDate(date, "yyyyMMdd")
            val lte = DateUtils.getMonthEndDate(date, "yyyyMMdd")
            fetchMonthlyDetails(gte, lte)
        }
        // Menu item 2 is shown in every mode here; week mode then ties it to the shift-bidding
        // read permission.
        requireView().findViewById<Toolbar>(R.id.toolbar).menu.getItem(2).isVisible = true
        // Modes 0 and 3 show the month calendar and hide week navigation, the expand/collapse bar
        // and menu item 0; mode 1 hides the calendar, shows week navigation and shows menu item 0.
        when(filterData.viewType) {
            0 -> {
                requireView().findViewById<Toolbar>(R.id.toolbar)
                        .menu.getItem(0).let {
                    it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    it.isVisible = false
                }
                requireView().findViewById<View>(R.id.llMonthCalendarView).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.llWeekNavigationView).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llExpandCollapse).visibility = View.GONE
            }

            1 -> {
                requireView().findViewById<Toolbar>(R.id.toolbar)
                        .menu.getItem(0).let {
                    it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    it.isVisible = true
                }
                requireView().findViewById<View>(R.id.llMonthCalendarView).visibility = View.GONE
                requireView().findViewById<View>(R.id.llWeekNavigationView).visibility = View.VISIBLE
                // Week pages are previous fetch, week and next fetch, so 1 is the week itself;
                // setupPager keeps it unless a week page's start equals selectedDate exactly.
                viewPagerPosition = 1
                requireView().findViewById<Toolbar>(R.id.toolbar).menu
                        .getItem(2)
                        .isVisible = ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_SHIFTBIDDING_READ))
            }
            3 -> {
                requireView().findViewById<Toolbar>(R.id.toolbar)
                        .menu.getItem(0).let {
                    it.isVisible = false
                    it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
                requireView().findViewById<View>(R.id.llMonthCalendarView).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.llWeekNavigationView).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llExpandCollapse).visibility = View.GONE
            }
        }
        // Rebuilds from cache when the date is inside the loaded week, and fetches otherwise.
        loadScheduleForDate(selectedDate)
    }

    private fun setupListeners() {
        // Every toolbar menu click goes to OtherOptionsClickListener, which holds this fragment.
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(OtherOptionsClickListener(this))
        // Assigning the property to itself runs the setter now that the view exists, filling the
        // week header for the initial date.
        selectedDate = selectedDate

        requireView().findViewById<TextView>(R.id.tvMonthYear).text = DateUtils.formatDate(Date(),
                "MMMM yyyy")

        // The month summary for the current calendar month is requested at startup, whatever
        // selectedDate holds.
        val gte = DateUtils.getMonthStartDate(Date(), "yyyyMMdd")
        val lte = DateUtils.getMonthEndDate(Date(), "yyyyMMdd")
        fetchMonthlyDetails(gte, lte)

        // Month scrolls in the calendar view go to MonthHeaderUpdater, and week scrolls go to
        // MonthChangeHandler.
        requireView().findViewById<ESSScheduleCalendarView>(R.id.scheduleCalendarView).calendarMonthScrollListener =
                MonthHeaderUpdater(this)

        requireView().findViewById<ESSScheduleCalendarView>(R.id.scheduleCalendarView).calendarWeekScrollListener =
                MonthChangeHandler(this)

        // DateTabSelectListener is cast to (Date) -> Unit, with code 0 for day taps and code 1 for
        // week taps. If the cast fails it throws, and onViewCreated logs that and skips the rest
        // of setup.
        requireView().findViewById<ESSScheduleCalendarView>(R.id.scheduleCalendarView).onDateSelected =
                DateTabSelectListener(0, this) as (Date) -> Unit
        requireView().findViewById<ESSScheduleCalendarView>(R.id.scheduleCalendarView).onWeekSelectedListener =
                DateTabSelectListener(1, this) as (Date) -> Unit

        requireView().findViewById<View>(R.id.llMonthCalendarView).setOnTouchListener(CalendarSwipeListener(this))

        // The month arrows, week arrows and week header share MenuItemClickListener and are told
        // apart by the code passed in; tapping the month title opens the date picker instead.
        requireView().findViewById<ImageView>(R.id.ivNextMonth).setOnClickListener(MenuItemClickListener(3, this))
        requireView().findViewById<TextView>(R.id.tvMonthYear).setOnClickListener(DatePickerClickListener(this))
        requireView().findViewById<ImageView>(R.id.ivPrevMonth).setOnClickListener(MenuItemClickListener(4, this))

        requireView().findViewById<LinearLayout>(R.id.llExpandCollapse).setOnClickListener { _ ->
        }
        requireView().findViewById<ImageView>(R.id.ivPrevious).setOnClickListener(MenuItemClickListener(0, this))
        requireView().findViewById<TextView>(R.id.tvWeekHeader).setOnClickListener(MenuItemClickListener(1, this))
        requireView().findViewById<ImageView>(R.id.ivNext).setOnClickListener(MenuItemClickListener(2, this))

        val tabs = requireView().findViewById<TabLayout>(R.id.tabs)
        // Exactly three tabs are created, indices 0 to 2, which applyDefaultOptions relies on when
        // it selects a tab by option.
        tabs.addTab(tabs.newTab())
        tabs.addTab(tabs.newTab())
        tabs.addTab(tabs.newTab())

        tabs.getTabAt(0)?.setText(R.string.R_1000000002290)
        tabs.getTabAt(1)?.setText(R.string.R_1000000002289)
        tabs.getTabAt(2)?.setText(R.string.R_1000000002288)

        setupTabs(requireView().findViewById(R.id.tabs),
                arrayListOf(R.drawable.ic_day_filter,
                        R.drawable.ic_week_filter,
                        R.drawable.ic_month_filter))

        // The tab listener is added last, so adding the tabs and setting their labels and icons
        // above happens before it is attached and is not reported to it.
        tabs.addOnTabSelectedListener(TabSelectionListener(this))
    }

    fun onWeekSelected(date: String) {
        // Switches to week mode on the given yyyyMMdd day; refreshCalendarViews then applies the
        // week-mode visibility and loads the data.
        selectedDate = date
        filterData.selectedDate = selectedDate
        filterData.viewType = 1
        requireView().findViewById<View>(R.id.llMonthCalendarView).visibility = View.GONE
        refreshCalendarViews()
    }

    fun showPreviousWeek() {
        // Steps back seven days from weekStartDate rather than from selectedDate. selectedDate
        // thus becomes the previous week's start, outside the cached range, so loadScheduleForDate
        // fetches.
        selectedDate = DateUtils.formatDate(DateUtils.addDaysToDate(weekStartDate, -7), "yyyyMMdd")
        filterData.selectedDate = selectedDate
        loadScheduleForDate(selectedDate)
        requireView().findViewById<ESSScheduleCalendarView>(R.id.scheduleCalendarView)
                .selectedDate = DateUtils.addDaysToDate(weekStartDate, -7)
        requireView().findViewById<ESSScheduleCalendarView>(R.id.scheduleCalendarView)
                .selectDate(DateUtils.addDaysToDate(weekStartDate, -7))
    }

    fun showNextWeek() {
        // Same as showPreviousWeek, seven days forward from weekStartDate.
        selectedDate = DateUtils.formatDate(DateUtils.addDaysToDate(weekStartDate, 7), "yyyyMMdd")
        filterData.selectedDate = selectedDate
        loadScheduleForDate(selectedDate)
        requireView().findViewById<ESSScheduleCalendarView>(R.id.scheduleCalendarView)
                .selectedDate = DateUtils.addDaysToDate(weekStartDate, 7)
        requireView().findViewById<ESSScheduleCalendarView>(R.id.scheduleCalendarView)
                .selectDate(DateUtils.addDaysToDate(weekStartDate, 7))
    }

    fun parseWeekStart(dateStr: String?): Date {
        // dateStr must be yyyyMMdd; null or unparseable input throws. The parsed day goes to
        // DateUtils.startOfWeek, and the result becomes weekStartDate in loadScheduleForDate and
        // the first day of dateRange in both builders.
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val date = format.parse(dateStr)
        return DateUtils.startOfWeek(date)
    }

    fun parseWeekEnd(dateStr: String?): Date {
        // Counterpart of parseWeekStart using DateUtils.endOfWeek, with the same input rules.
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val date = format.parse(dateStr)
        return DateUtils.endOfWeek(date)
    }

    fun fetchMonthlyDetails(gte: String, lte: String) {
        // gte and lte are yyyyMMdd bounds; ScheduleMonthCallback receives the result and gets this
        // fragment for both arguments.
        val calendarService = ApiClient.createService(EssScheduleApi::class.java)
        calendarService.fetchDayWiseDetails(gte, lte)
                .enqueue(ScheduleMonthCallback(this, this))
    }

    fun storeScheduleContext(scheduleData: ESSScheduleContext?) {
        // Saves three lookup maps that both builders read back from GlobalPreferences. Nothing is
        // saved when the context or its unitContext is null. When unitContext is present,
        // departments and staffGroups must be too, or !! throws after the unit map has been
        // written.
        if (scheduleData != null && scheduleData.unitContext != null) {
            GlobalPreferences.getInstance().putObject(
                    object : TypeToken<HashMap<String, UnitContext>>() {}.type,
                    "SCHEDULE_UNITS_CONTEXT", scheduleData.unitContext)
            GlobalPreferences.getInstance().putObject(
                    object : TypeToken<HashMap<String, ESSDepartment>>() {}.type,
                    "DEPARTMENT_MAP", scheduleData.departments!!)
            GlobalPreferences.getInstance().putObject(
                    object : TypeToken<HashMap<String, ESSStaffGroupData>>() {}.type,
                    "STAFF_GROUP_MAP", scheduleData.staffGroups!!)
        }
    }

    fun buildDayDetailItems(scheduleData: ESSScheduleData?, date: String) {
        // Builds the day pager: a fetch page for the day before weekStartDate, one
        // ScheduleFragment per day in dateRange, then a fetch page for the day after weekEndDate.
        // Each day's rows come in a fixed order: shifts, markers, time off, day off, a release or
        // transfer fallback, or else a blank row. An exception is logged, and setupPager is then
        // not reached.
        try {
            removePageChangeListener()
            val scheduleItems = mutableListOf<Fragment>()
            val dateRange: List<String> = DateUtils.getAllDaysBetween(
                    parseWeekStart(date),
                    parseWeekEnd(date),
                    "yyyyMMdd")

            // Missing or unpublished data hides menu item 1 and gives every day one off-day row;
            // published data shows item 1 and builds full rows.
            if (scheduleData != null && scheduleData.schedulePublished) {
                // Any of these maps may be null; the lookups below then give empty text instead of
                // failing.
                val essTaskGroupMap: Map<String?, String>? = GlobalPreferences.getInstance().getObject(
                        object : TypeToken<Map<String?, String>>() {}.type, "RWS_TASK_GROUP_SEC")
                val shiftDetailConfigMap: Map<String, Boolean>? = GlobalPreferences.getInstance().getObject(
                        object : TypeToken<Map<String, Boolean>>() {}.type, "SHIFT_DETAILS_CONFIG")
                val taskIdVsDescriptionMap: Map<Int, String>? = GlobalPreferences.getInstance().getObject(
                        object : TypeToken<Map<Int, String>>() {}.type, "TASK_ID_VS_DESCRIPTION_MAP")
                val staffGroupMap: Map<String?, ESSStaffGroupData>? = GlobalPreferences.getInstance().getObject(
                        object : TypeToken<HashMap<String?, ESSStaffGroupData>>() {}.type, "STAFF_GROUP_MAP")
                val deptMap: Map<String?, ESSDepartment>? = GlobalPreferences.getInstance().getObject(
                        object : TypeToken<HashMap<String?, ESSDepartment>>() {}.type, "DEPARTMENT_MAP")
                val unitContextMap: Map<String?, UnitContext>? = GlobalPreferences.getInstance().getObject(
                        object : TypeToken<HashMap<String?, UnitContext>>() {}.type, "SCHEDULE_UNITS_CONTEXT")
                scheduleItems.add(ScheduleFetchFragment.create(DateUtils.addDaysToDate(weekStartDate, -1),
                        false, null))
                for (dayStr in dateRange) {
                    // key is the same day in yyyy-MM-dd form and is used only for calendarDays;
                    // dayStr keys every schedule map.
                    val key = DateUtils.formatDate(dayStr, "yyyyMMdd", "yyyy-MM-dd")
                    val items = mutableListOf<ESSScheduleDetailDayViewModel>()
                    val dateString = DateUtils.formatDate(dayStr, "yyyyMMdd",
                            DatePatterns.ACCESSOR.weekdayDayMonth)
                    var hasData = false
                    val hasShifts: Boolean
                    val shifts = scheduleData.shifts
                    if (shifts != null && shifts.containsKey(dayStr)) {
                        val shiftsData = shifts[dayStr]
                        if (shiftsData != null) {
                            for (shift in shiftsData) {
                                // Overwritten for each shift, then used below to match this
                                // shift's notes.
                                selectedShiftSeqNo = shift.genShiftId
                                val shiftTime = TimeFormatter.format(
                                        shift.startTime, DatePatterns.ACCESSOR.timeOnly) + " - " +
                                        TimeFormatter.format(shift.startTime + shift.duration, DatePatterns.ACCESSOR.timeOnly)
                                val unitName = shift.unitId
                                // The department name is resolved from staff group id to
                                // staffGroupMap deptId to deptMap deptName, and is empty on any
                                // miss. With an empty department and a staff group map, the label
                                // is the group's name or, failing that, its id. Otherwise it is
                                // the department, a comma and the group name.
                                val deptName = if (deptMap != null)
                                    deptMap[staffGroupMap?.get(shift.staffGroupId)?.deptId]?.deptName
                                            ?: "" else ""
                                val staffGroupName = if (StringUtils.isEmpty(deptName) && staffGroupMap != null) {
                                    staffGroupMap[shift.staffGroupId]?.name ?: shift.staffGroupId
                                } else {
                                    deptName + ", " + staffGroupMap?.get(shift.staffGroupId)?.name
                                }
                                val taskList = mutableListOf<ESSWTaskViewItem>()

                                for ((index, task) in shift.wtasks.withIndex()) {
                                    val startTime = TimeFormatter.format(task.startTime,
                                            DatePatterns.ACCESSOR.timeOnly)
                                    // hideTaskDetails wins and shows only the activity type in
                                    // brackets. Otherwise type T looks up the task id and other
                                    // types use the task-group map, and both give empty text when
                                    // missing. R and B get the break icon, L and M the meal icon,
                                    // and other types none.
                                    val description = when {
                                        shiftDetailConfigMap?.get("hideTaskDetails") == true ->
                                            "(" + task.activityType + ")"
                                        task.activityType == "T" ->
                                            taskIdVsDescriptionMap?.get(task.taskId) ?: ""
                                        else -> essTaskGroupMap?.get(task.activityType) ?: ""
                                    }
                                    val drawable = when (task.activityType) {
                                        "R", "B" -> R.drawable.ic_break
                                        "L", "M" -> R.drawable.ic_mealbreak
                                        else -> 0
                                    }
                                    taskList.add(ESSWTaskViewItem(startTime, drawable, description, ""))

                                    // After the last task a closing row is added at its start plus
                                    // duration with a fixed label, so two tasks give three rows
                                    // and a shift with no tasks gives none.
                                    val isLast = index == shift.wtasks.size - 1
                                    if (isLast) {
                                        taskList.add(ESSWTaskViewItem(TimeFormatter.format(task.startTime +
                                                task.duration,
                                                DatePatterns.ACCESSOR.timeOnly), 0, getString(R.string.R_1000000002307), ""))
                                    }
                                }
                                val futureComments = mutableListOf<String>()
                                // A note of the day is kept only when its unit, its genShiftId
                                // (compared with selectedShiftSeqNo) and its noteTypeId (compared
                                // with shiftSeqNo) all match this shift.
                                if (scheduleData.shiftNotes != null) {
                                    if (scheduleData.shiftNotes!!.containsKey(dayStr)) {
                                        val notes = scheduleData.shiftNotes!![dayStr] ?: mutableListOf()
                                        for (note in notes) {
                                            if (unitName == note.unitId &&
                                                    selectedShiftSeqNo == note.genShiftId &&
                                                    shift.shiftSeqNo == note.noteTypeId) {
                                                futureComments.add(note.noteText)
                                            }
                                        }
                                    }
                                }
                                val unitContextData = unitContextMap?.get(shift.unitId)
                                val unitContactInfo = unitContextData?.unitContactInfo
                                // Unit event text applies only when the unit's contact info names
                                // the same unit. An ST01 event for this day with a duration of
                                // exactly 1440 gives one fixed string; any other duration gives a
                                // label with its start–end times. A missing event gives empty
                                // text.
                                val comments = if ((unitContextData != null) && (unitContextData.unitContactInfo?.unitId == shift.unitId)) {

                                    val timeEvents = unitContextData.unitEvents?.get("ST01")
                                    val timeEvent: EventTime? = timeEvents?.get(dayStr)
                                    if (timeEvent != null) {
                                        if (timeEvent.duration == 1440) {
                                            getString(R.string.R_1000000002309)
                                        } else {
                                            getString(R.string.R_1000000002308) + " " + TimeFormatter.format(timeEvent.startTime, DatePatterns.ACCESSOR.timeOnly) + " - " +
                                                    TimeFormatter.format(timeEvent.startTime + timeEvent.duration, DatePatterns.ACCESSOR.timeOnly)
                                        }
                                    } else {
                                        ""
                                    }
                                } else {
                                    ""
                                }
                                val releaseConatinerlist = mutableListOf<String>()
                                // The release text on a shift row depends only on how many release
                                // entries the day has: one string for more than one, another for
                                // exactly one, and nothing for none. A transfer on the day appends
                                // its message to the same list.
                                val releaseInfo = scheduleData.releaseInfo
                                if (releaseInfo?.containsKey(dayStr) == true) {
                                    val releaseList = releaseInfo?.get(dayStr)

                                    if (releaseList != null && releaseList.size > 0) {

                                        if (releaseList.size > 1) {
                                            releaseConatinerlist.add(getString(R.string.R_1000000003432))
                                        } else {
                                            releaseConatinerlist.add(getString(R.string.R_1000000003431))
                                        }
                                    }
                                }
                                if (scheduleData.transferInfo?.containsKey(dayStr) == true) {
                                    val transferContainerlist = mutableListOf<String>()
                                    val message = getString(R.string.R_1000000002100) + " " + scheduleData.transferInfo?.get(dayStr)
                                    transferContainerlist.add(message)
                                    releaseConatinerlist.addAll(transferContainerlist)
                                }
                                val question = ESSScheduleDetailDayViewModel.createShiftDay(dateString, shiftTime, unitName,
                                        staffGroupName, taskList, futureComments, unitContactInfo, shift, comments, releaseConatinerlist)
                                question.shiftDetailData = shift
                                // only this shift's notes, matched as for futureComments above
                                question.notes = scheduleData.shiftNotes?.get(dayStr)?.filter { note ->
                                    unitName == note.unitId && selectedShiftSeqNo == note.genShiftId &&
                                            shift.shiftSeqNo == note.noteTypeId
                                } ?: mutableListOf()
                                // Tags are looked up by shiftSeqNo as a string, and their names
                                // come from SHIFT_TAG_CONFIG. A missing config or tag key throws
                                // at !!, which abandons the whole build into the catch below.
                                if (!CollectionUtils2.isEmptyMap(scheduleData.shiftTags)) {
                                    if (scheduleData.shiftTags!!.containsKey(shift.shiftSeqNo.toString())) {
                                        val shifTagConfigMap: Map<String, ESSShiftTagConfig>? = GlobalPreferences.getInstance().getObject(
                                                object : TypeToken<Map<String, ESSShiftTagConfig>>() {}.type, "SHIFT_TAG_CONFIG")
                                        var shiftTagsList = ""
                                        for (tags in scheduleData.shiftTags!![shift.shiftSeqNo.toString()]!!) {
                                            shiftTagsList += shifTagConfigMap!![tags.tagSkey.toString()]!!.tagName + "\n"
                                        }
                                        // The tag names lose their trailing newline; no tags give
                                        // an empty string.
                                        if (!StringUtils.isEmpty(shiftTagsList)) {
                                            question.shiftTag = shiftTagsList.substring(0, shiftTagsList.length - 1)
                                        } else {
                                            question.shiftTag = ""
                                        }
                                    }
                                }
                                items.add(question)
                                hasData = true
                            }
                        }
                        hasShifts = true
                    } else {
                        hasShifts = false
                    }
                    // Markers need the shift-markers read permission. For each shift, every marker
                    // of the day that lists its shiftSeqNo adds one row built from the whole day's
                    // marker list, so a shift named by two markers gets two rows. Marker rows do
                    // not set hasData.
                    if (ResourceControl.isAllowed(getString(R.string.ALLOW_SHIFT_MARKERS_READ))) {
                        val shiftMarkerConfigMap: Map<String, Any>? = GlobalPreferences.getInstance().getObject(
                                object : TypeToken<Map<String, Any>>() {}.type, "SHIFT_MARKER_CONFIG")
                        val futureData = mutableListOf<ESSShiftMarkerData>()
                        val markers = scheduleData.shiftMarkers
                        // A null shifts map yields no marker rows for the day.
                        val shiftsData = shifts?.get(dayStr)
                        if (shiftsData != null) {
                            for (shift in shiftsData) {
                                if (!CollectionUtils2.isEmptyMap(markers) && markers!!.containsKey(dayStr)) {
                                    val markerList: List<ESSShiftMarkerData> = markers[dayStr]!!
                                    for (shiftMarker in markerList) {
                                        if (!CollectionUtils2.isEmpty(shiftMarker.markerShifts)) {
                                            for (shiftList in shiftMarker.markerShifts!!) {
                                                if (shiftList.shiftSequenceNo != null && shiftList.shiftSequenceNo == shift.shiftSeqNo) {
                                                    val filterService = ESSScheduleDetailDayViewModel.createMarkerDay(markerList, dayStr)
                                                    filterService.shiftDetailData = shift
                                                    items.add(filterService)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val isTimeOff: Boolean
                    // isTimeOff follows the map key alone, so a key with a null list sets the flag
                    // without adding a row; otherwise each entry becomes a start–end string inside
                    // one type-2 row.
                    val timeOffsMap = scheduleData.timeOffs
                    if (timeOffsMap != null && timeOffsMap.containsKey(dayStr)) {
                        val timeOffs = timeOffsMap[dayStr]
                        if (timeOffs != null) {
                            val offTime = mutableListOf<String>()
                            for (offTimes in timeOffs) {
                                offTime.add(TimeFormatter.format(offTimes.startTime,
                                        DatePatterns.ACCESSOR.timeOnly) + " - " + TimeFormatter.format(offTimes.endTime,
                                        DatePatterns.ACCESSOR.timeOnly))
                            }
                            items.add(ESSScheduleDetailDayViewModel.createTimeOffDay(2,
                                    dateString, getString(R.string.R_1000000002127), offTime))
                            hasData = true
                        }
                        isTimeOff = true
                    } else {
                        isTimeOff = false
                    }
                    var isDayOff = false
                    // A day off adds an empty-day row and sets both hasData and isDayOff.
                    val dayOffs = scheduleData.dayOffs
                    if (dayOffs != null && dayOffs.contains(dayStr)) {
                        items.add(ESSScheduleDetailDayViewModel.createEmptyDay(dateString))
                        hasData = true
                        isDayOff = true
                    }
                    // The release and transfer fallbacks add rows only when nothing above did.
                    // Each release becomes a fixed label plus its unit name inside one type-6 row,
                    // and a transfer gives a type-7 row. When both apply, only the release row is
                    // added, because it sets hasData first.
                    val releaseInfo = scheduleData.releaseInfo
                    if (releaseInfo?.containsKey(dayStr) == true && !hasData) {
                        val releaseList = releaseInfo?.get(dayStr)
                        if (releaseList != null && releaseList.size > 0) {
                            val releaseContainer = mutableListOf<String>()
                            for (essUnitReleaseData in releaseList) {
                                val message = getString(R.string.R_1000000003431) + " " + essUnitReleaseData.unitName
                                releaseContainer.add(message)
                            }
                            items.add(ESSScheduleDetailDayViewModel.createTimeOffDay(6,
                                    dateString, "", releaseContainer))
                            hasData = true
                        }
                    }
                    if (scheduleData.transferInfo?.containsKey(dayStr) == true && !hasData) {
                        val transferContainer = mutableListOf<String>()
                        val message = getString(R.string.R_1000000002100) + " " + scheduleData.transferInfo?.get(dayStr)
                        transferContainer.add(message)
                        items.add(ESSScheduleDetailDayViewModel.createTimeOffDay(7,
                                dateString, "", transferContainer))
                        hasData = true
                    }
                    // A day with no shift, time-off, day-off, release or transfer row still gets a
                    // blank row, even if it has marker rows.
                    if (!hasData) {
                        items.add(ESSScheduleDetailDayViewModel.createBlankDay(dateString))
                    }
                    // hasShifts reflects only whether the shifts map has the day's key, even when
                    // that key's list is null.
                    calendarDays[key] = ESSCalendarDay(hasShifts, isTimeOff, isDayOff)
                    val pagerDate: Date = DateUtils.parseDate(dayStr, "yyyyMMdd")
                    // Each day page gets its rows, whether month mode (viewType 0) is active, and
                    // this fragment for both callback arguments.
                    val dayFragment = ScheduleFragment.create(pagerDate, items, filterData.viewType == 0,
                            this, this)
                    scheduleItems.add(dayFragment)
                }
                scheduleItems.add(ScheduleFetchFragment.create(DateUtils.addDaysToDate(weekEndDate, 1),
                        false, null))
                requireView().findViewById<Toolbar>(R.id.toolbar).menu.getItem(1).isVisible = true
            } else {
                requireView().findViewById<Toolbar>(R.id.toolbar).menu.getItem(1).isVisible = false
                scheduleItems.add(ScheduleFetchFragment.create(DateUtils.addDaysToDate(weekStartDate, -1),
                        false, null))
                // Off-day pages get null for both callback arguments, unlike the pages of a
                // published schedule.
                for (dateStr: String in dateRange) {
                    val listDays = mutableListOf<ESSScheduleDetailDayViewModel>()
                    val dateString = DateUtils.formatDate(dateStr, "yyyyMMdd",
                            DatePatterns.ACCESSOR.weekdayDayMonth)
                    listDays.add(ESSScheduleDetailDayViewModel.createOffDay(dateString))
                    scheduleItems.add(ScheduleFragment.create(DateUtils.parseDate(dateStr, "yyyyMMdd"),
                            listDays, filterData.viewType == 0,
                            null, null))
                }
                scheduleItems.add(ScheduleFetchFragment.create(
                        DateUtils.addDaysToDate(weekEndDate, 1),
                        false, null))
            }
            setupPager(scheduleItems)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    fun setupPager(fragmentList: MutableList<Fragment>) {
        // Installs the pages and picks the start page: the first ScheduleFragment whose pagerDate
        // formats to selectedDate, or a WeekScheduleFragment whose weekStartDate equals it. With
        // no match, viewPagerPosition keeps its last value. With the leading fetch page, the third
        // day of dateRange sits at index 3.
        pageChangeListener = CalendarPageChangeListener(this, fragmentList)
        requireView().findViewById<ESSSlidingSuportViewPager>(R.id.vpScheduleSpace).adapter = FragmentListPagerAdapter(childFragmentManager, fragmentList)
        for (index in fragmentList.indices.withIndex()) {
            val fragment = fragmentList[index.index]
            if (fragment is ScheduleFragment) {
                if (DateUtils.formatDate(fragment.pagerDate, "yyyyMMdd") == selectedDate) {
                    viewPagerPosition = index.index
                    break
                }
            } else if (fragment is WeekScheduleFragment) {
                if (DateUtils.formatDate(fragment.weekStartDate, "yyyyMMdd", "yyyyMMdd") == selectedDate) {
                    viewPagerPosition = index.index
                    break
                }
            }
        }
        // The jump is made without animation and before the listener is attached, so the listener
        // only hears later page changes.
        requireView().findViewById<ESSSlidingSuportViewPager>(R.id.vpScheduleSpace).setCurrentItem(viewPagerPosition, false)
        requireView().findViewById<ESSSlidingSuportViewPager>(R.id.vpScheduleSpace).addOnPageChangeListener(pageChangeListener!!)
    }

    override fun onShiftClicked(unitId: String, genShiftId: Int, shiftSeqNo: Int, dateKey: String) {

        // If any marker of dateKey lists shiftSeqNo, a copy of all of that day's markers is passed
        // on; otherwise the list stays empty.
        var shiftMarkers = ArrayList<ESSShiftMarkerData>()
        if (!CollectionUtils2.isEmptyMap(scheduleData?.shiftMarkers) &&
                scheduleData?.shiftMarkers!!.containsKey(dateKey)) {
            val filteredMarkers = scheduleData!!.shiftMarkers?.get(dateKey)!!
            for (filteredMarker in filteredMarkers) {
                if (!CollectionUtils2.isEmpty(filteredMarker.markerShifts)) {
                    val markerShift = filteredMarker.markerShifts!!
                    for (shift in markerShift) {
                        if (shift.shiftSequenceNo != null && shift.shiftSequenceNo == shiftSeqNo) {
                            shiftMarkers = ArrayList(filteredMarkers)
                        }
                    }
                }
            }
        }
        // Tag names are joined by newlines without the final one, as in buildDayDetailItems; a
        // missing config entry throws at !!.
        var listShiftsTags = ""
        if (!CollectionUtils2.isEmptyMap(scheduleData?.shiftTags) &&
                scheduleData?.shiftTags!!.containsKey(shiftSeqNo.toString())) {
            val shifTagConfigMap: Map<String, ESSShiftTagConfig>? = GlobalPreferences.getInstance().getObject(
                    object : TypeToken<Map<String, ESSShiftTagConfig>>() {}.type, "SHIFT_TAG_CONFIG")
            for (shiftTags in scheduleData?.shiftTags!![shiftSeqNo.toString()]!!) {
                listShiftsTags += shifTagConfigMap!![shiftTags.tagSkey.toString()]!!.tagName + "\n"
            }
            if (listShiftsTags.isNotEmpty()) listShiftsTags = listShiftsTags.substring(0, listShiftsTags.length - 1)
        }
        // A non-zero shiftSeqNo opens shift details. The first shift on dateKey with the same seq,
        // genShiftId and unit that carries a request opens the request view with the essRequests
        // entry for its requestNo; if none matches, the marker view opens. The boolean passed is
        // whether dateKey equals today formatted by ZonedDateFormat.
        if (shiftSeqNo != 0){
            val shifts = scheduleData?.shifts?.get(dateKey) ?: mutableListOf<ESSShiftDetailData>()
            for (shift in shifts) {
                if (shift.shiftSeqNo == shiftSeqNo && shift.genShiftId == genShiftId &&
                        shift.unitId == unitId && shift.requestNo != 0) {
                    startActivityForResult(ESSNorsalinShiftDetailsActivity.createRequestIntent(context!!,
                            unitId,
                            genShiftId,
                            shiftSeqNo,
                            ZonedDateFormat("yyyyMMdd", context!!)
                                    .format(Date()) == dateKey,
                            scheduleData!!.essRequests!![shift.requestNo]!!,
                            shiftMarkers,
                            listShiftsTags), 1313)
                    return
                }
            }
            startActivityForResult(ESSNorsalinShiftDetailsActivity.createMarkerIntent(context!!,
                    unitId,
                    genShiftId,
                    shiftSeqNo,
                    ZonedDateFormat("yyyyMMdd", context!!)
                            .format(Date()) == dateKey,
                    shiftMarkers, listShiftsTags), 1313)
        } else {
            // A zero shiftSeqNo looks for EW requests on dateKey instead; each match starts its
            // own details screen, all with code 1313.
            scheduleData?.essRequests?.forEach { (_, request) ->
                if (request.shiftDateSkey == dateKey &&
                        request.requestType == "EW") {
                    startActivityForResult(ESSNorsalinRequestDetailsActivity.newIntent(context!!,
                            request), 1313)
                }
            }
        }
    }

    fun buildWeekItems(scheduleData: ESSScheduleData?, date: String) {
        // Builds the single-week page. It clears the rows, sync items and hours, fills
        // weekViewModels day by day, then wraps them in a three-page pager; an exception is logged
        // and the pager is left as it was.
        try {
            removePageChangeListener()
            weekViewModels.clear()
            syncCalendarItems.clear()
            setWeekScheduledHours(0)

            if (scheduleData != null && scheduleData.schedulePublished) {
                val essTaskGroupMap: Map<String?, String?>? = GlobalPreferences.getInstance().getObject(
                        object : TypeToken<Map<String?, String?>>() {}.type, "RWS_TASK_GROUP_SEC")
                val shiftDetailConfigMap: Map<String?, Boolean?>? = GlobalPreferences.getInstance().getObject(
                        object : TypeToken<Map<String?, Boolean?>>() {}.type, "SHIFT_DETAILS_CONFIG")
                val taskIdVsDescriptionMap: Map<Int?, String?>? = GlobalPreferences.getInstance().getObject(
                        object : TypeToken<Map<Int?, String?>>() {}.type, "TASK_ID_VS_DESCRIPTION_MAP")
                val associateDetails: ESSAssociateBasicDetails? = GlobalPreferences.getInstance().getObject(
                        object : TypeToken<ESSAssociateBasicDetails>() {}.type, "ASSOCIATE_BASIC_DETAIL")
                val deptMap: Map<String?, ESSDepartment?>? = GlobalPreferences.getInstance().getObject(
                        object : TypeToken<HashMap<String?, ESSDepartment?>>() {}.type, "DEPARTMENT_MAP")
                val unitContextMap: Map<String?, UnitContext?>? = GlobalPreferences.getInstance().getObject(
                        object : TypeToken<HashMap<String?, UnitContext?>>() {}.type, "SCHEDULE_UNITS_CONTEXT")
                val staffGroupMap: Map<String?, ESSStaffGroupData?>? = GlobalPreferences.getInstance().getObject(
                        object : TypeToken<HashMap<String?, ESSStaffGroupData?>>() {}.type, "STAFF_GROUP_MAP")
                val dateRange: List<String> = DateUtils.getAllDaysBetween(parseWeekStart(date), parseWeekEnd(date), "yyyyMMdd")
                for (dateStr in dateRange) {
                    val pagerDate: Date = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(dateStr)!!
                    var hasData = false
                    val shifts = scheduleData.shifts
                    if (shifts != null && shifts.containsKey(dateStr)) {
                        val shiftsData = shifts[dateStr]
                        if (shiftsData != null) {
                            for (shift in shiftsData) {
                                selectedShiftSeqNo = shift.genShiftId
                                // The week total adds each shift's effectiveDuration, while the
                                // displayed times use the raw duration.
                                setWeekScheduledHours(weekScheduledHours + shift.effectiveDuration)
                                // endNextDate is true when startTime plus duration exceeds 1440;
                                // for example, 1320 plus 240 gives 1560, which is true.
                                val endNextDate = (shift.startTime +
                                        shift.duration > 1440)
                                val syncCalendarStartTime = TimeFormatter.format(shift.startTime,
                                        DatePatterns.ACCESSOR.timeOnly)
                                val syncCalendarEndTime = TimeFormatter.format(shift.startTime +
                                        shift.duration,
                                        DatePatterns.ACCESSOR.timeOnly)
                                val shiftTime = syncCalendarStartTime + " - " + syncCalendarEndTime
                                val deptName = if (deptMap != null) deptMap[staffGroupMap?.get(shift.staffGroupId)?.deptId]?.deptName
                                        ?: "" else ""
                                // The row title is the time range, with the unit id added when it
                                // differs from the stored home unit. With no stored details the
                                // elvis compares the unit with itself, so only the time shows.
                                val unitName = if (shift.unitId != (associateDetails?.homeUnitId ?: shift.unitId)) shiftTime + ", " + shift.unitId else shiftTime
                                val tasks = mutableListOf<String>()
                                // Each task row is its start time, six spaces and a description
                                // chosen as in the day view; a closing row follows the last task.
                                for (index in shift.wtasks.withIndex()) {
                                    val task = shift.wtasks[index.index]
                                    val startTime = TimeFormatter.format(task.startTime,
                                            DatePatterns.ACCESSOR.timeOnly)
                                    val description = when {
                                        shiftDetailConfigMap?.get("hideTaskDetails") == true -> {
                                            "(" + task.activityType + ")"
                                        }
                                        task.activityType == "T" -> {
                                            taskIdVsDescriptionMap?.get(task.taskId) ?: ""
                                        }
                                        else -> {
                                            essTaskGroupMap?.get(task.activityType) ?: ""
                                        }
                                    }
                                    tasks.add(startTime + "      " + description)
                                    val isLast = index.index == shift.wtasks.size - 1
                                    if (isLast) {
                                        tasks.add(TimeFormatter.format(task.startTime +
                                                task.duration,
                                                DatePatterns.ACCESSOR.timeOnly) + "      " + getString(R.string.R_1000000002307))
                                    }
                                }
                                val unitContext = unitContextMap?.get(shift.unitId)
                                val unitContactInfo = unitContext?.unitContactInfo
                                // The location comes from the unit's contact info only when that
                                // info names this unit, and is empty otherwise; it goes to the
                                // sync item.
                                val location = if (unitContactInfo != null && unitContactInfo.unitId == shift.unitId) unitContactInfo.location else ""
                                syncCalendarItems.add(SyncCalendarData(dateStr,
                                        syncCalendarStartTime,
                                        syncCalendarEndTime,
                                        tasks,
                                        location))
                                // A type-0 row carrying the shift's request type, unit,
                                // genShiftId, shiftSeqNo and end-after-1440 flag.
                                weekViewModels.add(ESSWeekScheduleDayViewModel(
                                        pagerDate,
                                        0,
                                        unitName,
                                        deptName,
                                        tasks,
                                        shift.essRequestType,
                                        shift.unitId,
                                        shift.genShiftId,
                                        shift.shiftSeqNo,
                                        endNextDate))
                                hasData = true
                            }
                        }
                    }
                    // Unlike the day view, these rows do not exclude each other: time-off (2),
                    // day-off (3), release (6) and transfer (7) rows are all added when present,
                    // even on days with shifts.
                    val timeOffsMap = scheduleData.timeOffs
                    if (timeOffsMap != null && timeOffsMap.containsKey(dateStr)) {
                        val timeOffs = timeOffsMap[dateStr]
                        if (timeOffs != null) {
                            val timeOff = getString(R.string.R_1000000002127)
                            val offTime = mutableListOf<String>()
                            for (offTimes in timeOffs) {
                                offTime.add(TimeFormatter.format(offTimes.startTime, DatePatterns.ACCESSOR.timeOnly) +
                                        " - " + TimeFormatter.format(offTimes.endTime,
                                        DatePatterns.ACCESSOR.timeOnly))
                            }
                            weekViewModels.add(ESSWeekScheduleDayViewModel(
                                    pagerDate,
                                    2,
                                    timeOff,
                                    "",
                                    offTime,
                                    null,
                                    "",
                                    0, 0))
                            hasData = true
                        }
                    }
                    val filterService = scheduleData.dayOffs
                    if (filterService != null && filterService.contains(dateStr)) {
                        weekViewModels.add(
                                ESSWeekScheduleDayViewModel(
                                        pagerDate,
                                        3,
                                        getString(R.string.R_1000000002125),
                                        "",
                                        mutableListOf<String>(),
                                        null,
                                        "", 0, 0))
                        hasData = true
                    }

                    val releaseInfo = scheduleData.releaseInfo
                    if (releaseInfo?.containsKey(dateStr) == true) {
                        val releaseList = releaseInfo?.get(dateStr)
                        if (releaseList != null && releaseList.size > 0) {
                            // More than one release gives one generic label; exactly one adds a
                            // label naming its unit.
                            if (releaseList.size > 1) {
                                weekViewModels.add(
                                        ESSWeekScheduleDayViewModel(
                                                pagerDate, 6,
                                                getString(R.string.R_1000000002097),
                                                "", mutableListOf<String>(),
                                                null, "", 0, 0))

                            } else {
                                val associateReleaseInfoDesc = getString(R.string.R_1000000002098)
                                val message = associateReleaseInfoDesc + " " + releaseList[0].unitName
                                weekViewModels.add(
                                        ESSWeekScheduleDayViewModel(
                                                pagerDate, 6,
                                                message, "", mutableListOf<String>(),
                                                null, "", 0, 0))
                            }
                            hasData = true
                        }
                    }

                    if (scheduleData.transferInfo?.containsKey(dateStr) == true) {
                        val message = getString(R.string.R_1000000002100) + " " + scheduleData.transferInfo?.get(dateStr)
                        weekViewModels.add(ESSWeekScheduleDayViewModel(pagerDate,
                                7, message, "",
                                mutableListOf<String>(),
                                null, "", 0, 0))
                        hasData = true
                    }

                    // A day with no rows appears only when isShowAllDays is set, as type 1, tagged
                    // EW when an EW request falls on that day.
                    if (!hasData && filterData.isShowAllDays) {
                        var requestType: String? = null
                        scheduleData.essRequests?.forEach { (_, request) ->
                            if (request.shiftDateSkey == dateStr && request.requestType == "EW") {
                                requestType = "EW"
                            }
                        }
                        weekViewModels.add(ESSWeekScheduleDayViewModel(
                                pagerDate,
                                1,
                                "",
                                "",
                                mutableListOf<String>(),
                                requestType,
                                "", 0, 0))
                    }
                }
                // A published week that yields no rows gets one type-4 row dated now.
                if (weekViewModels.isEmpty()) {
                    weekViewModels.add(
                            ESSWeekScheduleDayViewModel(Date(),
                                    4, getString(R.string.R_1000000002103),
                                    "", mutableListOf<String>(),
                                    null, "", 0, 0))
                }
                requireView().findViewById<Toolbar>(R.id.toolbar).menu.getItem(1).isVisible = true
            } else {
                // Missing or unpublished data hides menu item 1 and shows one type-5 row.
                requireView().findViewById<Toolbar>(R.id.toolbar).menu.getItem(1).isVisible = false
                weekViewModels.add(
                        ESSWeekScheduleDayViewModel(Date(),
                                5,
                                getString(R.string.R_1000000003035),
                                "", mutableListOf<String>(), null, "", 0, 0))
            }
            val scheduleItems = mutableListOf<Fragment>()
            val weekDate: String = DateUtils.formatDate(parseWeekStart(date), "yyyyMMdd")

            // The pages are a fetch page for weekStartDate minus 7, the week, and a fetch page for
            // plus 7, so index 1 is the week.
            scheduleItems.add(ScheduleFetchFragment.create(DateUtils.addDaysToDate(weekStartDate, -7), true, null))
            // WeekScheduleFragment gets the week start, the total hours, the rows, filterData and
            // this fragment for its three callback arguments.
            scheduleItems.add(WeekScheduleFragment.create(weekDate, weekScheduledHours,
                    weekViewModels, filterData, this,
                    this, this))
            scheduleItems.add(ScheduleFetchFragment.create(DateUtils.addDaysToDate(weekStartDate, 7), true, null))
            setupPager(scheduleItems)

        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles code 1313 from the detail screens. With a requestData extra, result 1000 applies
        // it, 1001 cancels it, and other results are ignored. Without that extra, result 1010
        // forwards IS_FROM_HOME, REQUEST_TYPE and SHIFT_DATE to the activity, defaulting to false
        // and empty strings.
        if (requestCode == 1313) {
            if (data != null && data.hasExtra("requestData")) {
                val requestData = data.extras!!.getSerializable("requestData") as ESSNorsalinShiftRequestData
                when (resultCode) {
                    1000 -> applyShiftRequest(requestData)
                    1001 -> cancelShiftRequest(requestData)
                }
            } else if (resultCode == 1010){
                data?.let {
                    if(null !=listener ){
                        listener?.onResult(it.getBooleanExtra("IS_FROM_HOME",false),
                                it.getStringExtra("REQUEST_TYPE") ?: "",
                                it.getStringExtra("SHIFT_DATE") ?: ""
                        )
                    }

                }

            }
        }
    }

    fun cancelShiftRequest(requestData: ESSNorsalinShiftRequestData) {
        // Undoes a request locally: the first shift on its date with the same shiftSeqNo and unit
        // loses its request fields, the request leaves essRequests, and the page is rebuilt.
        // Without cached data nothing happens.
        scheduleData?.let { schedule ->
            val shifts = schedule.shifts?.get(requestData.shiftDateSkey) ?: mutableListOf()
            for (shift in shifts) {
                if (shift.shiftSeqNo == requestData.shiftSeqNo && shift.unitId == requestData.unitId) {
                    shift.requestNo = 0
                    shift.essRequestDate = 0L
                    shift.essRequestType = ""
                    break
                }
            }
            scheduleData?.essRequests?.remove(requestData.requestNo)
            // While scheduleData is kept and selectedDate is still in the loaded week, this
            // rebuilds from the patched cache without fetching.
            loadScheduleForDate(selectedDate)
        }
    }

    fun applyShiftRequest(requestData: ESSNorsalinShiftRequestData) {
        // Records a request locally: the first matching shift gets its number, date and type, and
        // essRequests is created if needed. The put after the loop also stores the request when no
        // shift matched, provided the map already exists.
        scheduleData?.let { schedule ->
            val shifts = schedule.shifts?.get(requestData.shiftDateSkey) ?: mutableListOf()
            for (shift in shifts) {
                if (shift.shiftSeqNo == requestData.shiftSeqNo && shift.unitId == requestData.unitId) {
                    shift.requestNo = requestData.requestNo
                    shift.essRequestDate = requestData.requestDate
                    shift.essRequestType = requestData.requestType

                    if (scheduleData!!.essRequests == null) {
                        scheduleData!!.essRequests = LinkedHashMap()
                    }
                    scheduleData!!.essRequests!![requestData.requestNo] = requestData
                    break
                }
            }
            scheduleData?.essRequests?.put(requestData.requestNo, requestData)
            loadScheduleForDate(selectedDate)
        }
    }

    /**
     * Keeps the field and the label in step; with no view, only the field changes. A positive
     * total shows the formatted duration plus a suffix, and zero or less hides the label.
     */
    private fun setWeekScheduledHours(weekScheduledHours: Int) {
        this.weekScheduledHours = weekScheduledHours
        if (weekScheduledHours > 0) {
            view?.findViewById<TextView>(R.id.tvWeekScheduledHours)?.let {
                it.visibility = View.VISIBLE
            }
            view?.findViewById<TextView>(R.id.tvWeekScheduledHours)?.let {
                it.text = TimeFormatter.formatDuration(weekScheduledHours) + " " + getString(R.string.R_1000000002563)
            }
        } else {
            view?.findViewById<TextView>(R.id.tvWeekScheduledHours)?.let {
                it.visibility = View.GONE
            }
        }
    }

    fun loadScheduleForDate(date: String) {
        // The cache is used when the date lies inside weekStartDate..weekEndDate and scheduleData
        // is present. Modes 0 and 3 build day pages and post ScheduleWeekModeListener 100 ms
        // later, mode 0 posting before the build with code 0 and mode 3 after it with code 1. Mode
        // 1 builds the week page, and any other mode does nothing.
        if (DateUtils.isDateInRange(DateUtils.parseDate(date, "yyyyMMdd"), weekStartDate, weekEndDate)
                &&
                scheduleData != null) {
            when (filterData.viewType) {
                0 -> {
                    Handler().postDelayed(ScheduleWeekModeListener(0,this), 100)
                    buildDayDetailItems(scheduleData, date)
                }

                1 -> buildWeekItems(scheduleData, date)

                3 -> {
                    buildDayDetailItems(scheduleData, date)
                    Handler().postDelayed(ScheduleWeekModeListener(1,this), 100)
                }
            }
        } else {
            // On a cache miss the week bounds move to the requested date's week before fetching; a
            // later call for a day in that week hits the cache once scheduleData is set.
            startProgressBar()
            weekStartDate = parseWeekStart(date)
            weekEndDate = parseWeekEnd(date)
            val startDate = DateUtils.formatDate(weekStartDate, "yyyyMMdd")

            // Shift tags are requested when the ALLOW_SHIFT_TAGS feature is Y, and markers when
            // the marker read permission is granted; ScheduleDataCallback receives the originally
            // requested date, not the week start.
            val fetchSchedule = ScheduleRepository.fetchSchedule(startDate,
                    ESSProductFeatures.get("ALLOW_SHIFT_TAGS") == "Y",
                    ResourceControl.isAllowed(getString(R.string.ALLOW_SHIFT_MARKERS_READ)))
            fetchSchedule.enqueue(ScheduleDataCallback(this, date, this))
        }
    }
}
