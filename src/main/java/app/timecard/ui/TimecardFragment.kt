/*
 * Fragment for one week's timecard that chains three server calls: set-up data, then the week's
 * timecard, then unit names, each callback starting the next. The week is held both as Dates and
 * as yyyyMMdd keys. setStartDateKey also writes the companion's weekStartKey, which dialogData
 * hands to the edit and add screens. The companion's currentWeekStart and needsRefresh are static,
 * so every instance and any class reading them shares the day-or-week choice. Banners follow the
 * timecard's signed and otherSigned flags through the update methods, and a 9595 code from a child
 * screen reloads the week.
 */
package app.timecard.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.dialog.TimedDialog
import app.ess.api.AvailabilityService
import app.ess.api.TimecardApi
import app.ess.base.ProgressFragment
import app.log.AppLogger
import app.network.ApiClient
import app.ui.common.CircleIconLoader
import app.ui.ids.ViewIds
import com.google.gson.reflect.TypeToken
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.model.ESSSetupPostData
import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView
import com.valmeza.android.rws.ess.timecard.model.ESSPunchesData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardResponseData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardShiftData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardSignStatusData
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response
import unnamed.ActionClickListener
import unnamed.WeekRangeDateListener
import java.util.Date

/**
 * The weekly timecard: a week calendar (a day or the whole week, "All"), the tabs of the week
 * (punches, warnings, raw punches, audit, special pay, pay results, notes), the sign-off banner
 * and the actions button. The set-up data is loaded first (SetupDataCallback), then the timecard
 * of the week (TimecardResponseCallback), then the unit names and the tabs (TimecardLoadCallback).
 */
class TimecardFragment : ProgressFragment() {

    /**
     * One shared preferences instance; every cached lookup in this fragment goes through it by
     * key.
     */
    val cache: GlobalPreferences = GlobalPreferences.getInstance()

    /** First and last day of the week shown, and the same as yyyyMMdd keys. */
    var weekStartDate: Date? = null
    private var weekEndDate: Date? = null
    /**
     * Kept current by setStartDateKey and setEndDateKey; the keys are sent with the timecard and
     * sign-off calls.
     */
    private var startDateKey: String = ""
    private var endDateKey: String = ""

    /** Fiscal week number of the week shown. */
    private var weekNumber: Int = 0

    /** Id of the timecard of the week shown, from the server; the self sign-off names it. */
    var timecardId: Int = 0

    /** The last timecard loaded, for the sign-off history. */
    private var timecard: ESSTimecardData? = null

    /**
     * Holds the tab fragments as Any; the pager adapter casts each one to Fragment.
     */
    var pageFragments: MutableList<Any> = ArrayList()
    var pagerAdapter: TimecardPagerAdapter? = null
    var productFeatures: Map<String, String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.timecard_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Read once per view creation; later changes to the cache are not seen until the view
            // is created again.
            productFeatures = cache.getObject(object : TypeToken<Map<String, String>?>() {}.type, "PRODUCT_FEATURES")
            val associate = associate()
            // Today's week is shown first: its start, end and fiscal number come from DateUtils,
            // and both keys are derived from the same start date.
            weekStartDate = DateUtils.startOfWeek(Date())
            weekEndDate = DateUtils.endOfWeek(weekStartDate!!)
            weekNumber = DateUtils.getWeekNumber(weekStartDate!!)
            setStartDateKey(DateUtils.getWeekStartDate(weekStartDate!!, "yyyyMMdd"))
            setEndDateKey(DateUtils.getWeekEndDate(weekStartDate!!, "yyyyMMdd"))
            // The whole week is selected first
            currentWeekStart = startDateKey
            // True marks the whole week, not a single day, as chosen.
            needsRefresh = true
            view.findViewById<TextView>(ViewIds.weekHeaderTv).text = getString(R.string.R_1000000002102) + " " +
                DateUtils.formatDate(weekStartDate!!, DatePatterns.ACCESSOR.slashDayMonthYear)

            val toolbar = view.findViewById<Toolbar>(ViewIds.toolbar)
            toolbar.setOnMenuItemClickListener(LegendMenuListener(this))
            toolbar.setNavigationOnClickListener(ActionClickListener(0, this))
            CircleIconLoader.loadIntoCallback(context, associate?.profileImageURL ?: "", ToolbarIconCallback(this))

            val calendar = view.findViewById<ESSTimecardCalendarView>(ViewIds.essTimeCardCalendarView)
            @Suppress("UNCHECKED_CAST")
            calendar.onDateSelected = WeekRangeDateListener(0, this) as (Date?) -> Unit
            @Suppress("UNCHECKED_CAST")
            calendar.onWeekSelectedListener = WeekRangeDateListener(1, this) as (Date?) -> Unit
            calendar.calendarWeekScrollListener = WeekRangeChangeHandler(this)
            calendar.calendarMonthScrollListener = SignStatusLoader(this)
            calendar.setSelectedDate(weekStartDate!!)
            calendar.isAllSelected = true
            // The week strip with its "All" cell; it measures its header once laid out.
            calendar.doOnLayout { calendar.setWeekMode(true) }

            view.findViewById<SwipeRefreshLayout>(ViewIds.tcSwipeRefreshLayout)
                .setOnRefreshListener(TimecardRefreshListener(this))
            val clickListener = TimecardClickListener(this)
            for (id in intArrayOf(ViewIds.arrowLeftNav, ViewIds.arrowRightNav, ViewIds.weekHeaderTv,
                    ViewIds.signTimecardActionTv, ViewIds.signTimecardInProgressActionTv)) {
                view.findViewById<View>(id).setOnClickListener(clickListener)
            }
            view.findViewById<View>(ViewIds.tcActionsLayout).setOnClickListener(ActionClickListener(1, this))

            // The set-up data (code tables of the timecard) is cached first; its callback loads the week.
            startProgressBar()
            ApiClient.createService(AvailabilityService::class.java)
                .fetchSetupData(ESSSetupPostData(fetchRTADetails = true))
                .enqueue(SetupDataCallback(this, this))
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /** The actions dialog and the add screens report a change with 9595: the week is loaded again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either code triggers the reload: NotesSaveResponseCallback, for one, sends 9595 as the
        // result code with its own request code.
        if (requestCode == 9595 || resultCode == 9595) {
            reloadTimecard()
        }
    }

    private fun associate(): ESSAssociateBasicDetails? =
        cache.getObject(object : TypeToken<ESSAssociateBasicDetails?>() {}.type, "ASSOCIATE_BASIC_DETAIL")

    fun setStartDateKey(key: String) {
        startDateKey = key
        // weekStartKey is static, so the last fragment to set a start key decides what dialogData
        // returns.
        weekStartKey = key
    }

    fun setEndDateKey(key: String) {
        endDateKey = key
    }

    /** A new week was chosen: keeps its fiscal week number and its last day. */
    fun onWeekChanged(weekNumber: Int) {
        this.weekNumber = weekNumber
        // weekStartDate must already be set, since !! throws otherwise; the end date is recomputed
        // from it.
        weekEndDate = DateUtils.endOfWeek(weekStartDate!!)
    }

    /** Loads the timecard of the week shown. */
    fun reloadTimecard() {
        startProgressBar()
        // Only the week start key is sent; TimecardResponseCallback carries the chain on from the
        // reply.
        ApiClient.createService(TimecardApi::class.java)
            .getAdvancedTimecard(associate()?.personId.toString(), startDateKey, true)
            .enqueue(TimecardResponseCallback(this, this))
    }

    /**
     * Lists the punches of the week's shifts in date order for the first tab, then asks for the
     * names of the units they were made in; TimecardLoadCallback builds the tabs.
     */
    fun postTimecardShifts(shifts: List<ESSTimecardShiftData>?, timecard: ESSTimecardData?) {
        this.timecard = timecard
        val rows = ArrayList<ESSPunchesData>()
        // The LinkedHashSet drops duplicate unit ids and keeps first-seen order, with the home
        // unit first when present.
        val unitIds = LinkedHashSet<String>()
        timecard?.homeUnitId?.let { if (it.isNotEmpty()) unitIds.add(it) }
        // Shifts are sorted by shiftDate while punches keep their order within a shift; a null
        // list of shifts or punches counts as empty.
        for (shift in (shifts ?: emptyList()).sortedBy { it.shiftDate }) {
            for (punch in shift.punches ?: emptyList()) {
                rows.add(punch)
                if (punch.unitId.isNotEmpty()) unitIds.add(punch.unitId)
            }
        }
        // The unit name request is sent even when the id list is empty, so TimecardLoadCallback
        // always runs.
        ApiClient.createService(TimecardApi::class.java)
            .getUnitIdNameMap(ArrayList(unitIds))
            .enqueue(TimecardLoadCallback(this, rows, timecard, this))
    }

    /** Shows the banner of a sign-off by the associate only. */
    fun updateOtherSignBanner(timecard: ESSTimecardData?) {
        // "S" in signed means the associate signed; the sign action shows only while unsigned.
        showSignBanner(timecard?.signed == "S", true)
        hideInProgressBanner()
    }

    /** Shows the banner of a sign-off by the manager only; the associate cannot sign. */
    fun updateSignedBanner(timecard: ESSTimecardData?) {
        // canSign is false, so the banner only reports the manager's state and never offers the
        // action.
        showSignBanner(timecard?.otherSigned == "S", false, manager = true)
        hideInProgressBanner()
    }

    /** The associate signs first, then the manager. */
    fun updateSignBanner(timecard: ESSTimecardData?) {
        showSignBanner(timecard?.signed == "S", true)
        // The manager row appears only once the associate has signed, and its action stays hidden
        // since canSign is false.
        if (timecard?.signed == "S") showInProgressBanner(timecard.otherSigned == "S", false) else hideInProgressBanner()
    }

    /** Both sign, in any order. */
    fun updateSignBannerState(timecard: ESSTimecardData?) {
        showSignBanner(timecard?.signed == "S", true)
        showInProgressBanner(timecard?.otherSigned == "S", false)
    }

    /** The manager signs first, then the associate. */
    fun updateInProgressBanner(timecard: ESSTimecardData?) {
        showInProgressBanner(timecard?.otherSigned == "S", false)
        // Reverse order: the associate's banner appears only after the manager signed and is
        // hidden otherwise.
        if (timecard?.otherSigned == "S") showSignBanner(timecard.signed == "S", true) else hideSignBanner()
    }

    /** Approval mode B: both the associate and the manager approve. */
    fun updateBothSignBanner(timecard: ESSTimecardData?) = updateSignBannerState(timecard)

    /** Approval mode S: the associate approves. */
    fun updateSelfSignBanner(timecard: ESSTimecardData?) = updateOtherSignBanner(timecard)

    /** Approval mode O: the manager approves. */
    fun updateUnsignedBanner(timecard: ESSTimecardData?) = updateSignedBanner(timecard)

    private fun showSignBanner(signed: Boolean, canSign: Boolean, manager: Boolean = false) {
        val view = requireView()
        view.findViewById<RelativeLayout>(ViewIds.signTimecardLayout).visibility = View.VISIBLE
        // The text depends on whose sign-off it shows and whether it is signed; for example
        // manager true and signed false gives tc_manager_not_signed.
        view.findViewById<TextView>(ViewIds.signTimecardMsgTv).text = getString(
            if (manager) (if (signed) R.string.tc_manager_signed else R.string.tc_manager_not_signed)
            else (if (signed) R.string.tc_signed else R.string.tc_not_signed))
        // The action shows only when signing is allowed and not yet done.
        view.findViewById<TextView>(ViewIds.signTimecardActionTv).visibility =
            if (canSign && !signed) View.VISIBLE else View.GONE
    }

    private fun hideSignBanner() {
        requireView().findViewById<RelativeLayout>(ViewIds.signTimecardLayout).visibility = View.GONE
    }

    private fun showInProgressBanner(managerSigned: Boolean, canSign: Boolean) {
        val view = requireView()
        view.findViewById<RelativeLayout>(ViewIds.inProgressSignLayout).visibility = View.VISIBLE
        // Always the manager's text; its action likewise needs canSign and no manager sign-off,
        // and every caller here passes false.
        view.findViewById<TextView>(ViewIds.signTimecardInProgressMsgTv).text =
            getString(if (managerSigned) R.string.tc_manager_signed else R.string.tc_manager_not_signed)
        view.findViewById<TextView>(ViewIds.signTimecardInProgressActionTv).visibility =
            if (canSign && !managerSigned) View.VISIBLE else View.GONE
    }

    private fun hideInProgressBanner() {
        requireView().findViewById<RelativeLayout>(ViewIds.inProgressSignLayout).visibility = View.GONE
    }

    /** The sign-off history of the week (who signed, when). */
    fun showSignOffDialog() {
        val audits = timecard?.tcardSignOffAudit
        // With no audit entries the message falls back to signed or not signed; otherwise each
        // entry gives one line of action type, signer and time.
        val message = if (audits.isNullOrEmpty()) getString(if (timecard?.signed == "S") R.string.tc_signed else R.string.tc_not_signed)
        else audits.joinToString("\n") { it.ActionType + " " + it.SignedBy + " " + it.SignedAt }
        TimedDialog(requireContext()).apply {
            type = 0
            title = getString(R.string.R_1000000002710)
            // this. is needed because inside apply a bare message names the local val, not the
            // dialog's property.
            this.message = message
            setRightText(getString(R.string.R_1000000002070))
            show()
        }
    }

    /** The associate signs the week's timecard (self approval); the week is then loaded again. */
    private fun signTimecard() {
        startProgressBar()
        // Sends timecardId, which starts at 0, with both week keys.
        ApiClient.createService(TimecardApi::class.java).acceptSelfApproval(
            associate()?.personId.toString(), timecardId.toString(), startDateKey, endDateKey
        ).enqueue(object : ServiceCallback<ESSResponseData>(this@TimecardFragment) {
            override fun onResponseSuccess(call: Call<ESSResponseData>, response: Response<ESSResponseData>) {
                stopProgressBar()
                // The reply can arrive after the fragment has left its activity, so isAdded guards
                // the reload.
                if (isAdded) reloadTimecard()
            }

            override fun onResponseFailure() {
                stopProgressBar()
            }
        })
    }

    /** The tab pages of the week; each page's title is its tab label. A data change rebuilds the pages. */
    class TimecardPagerAdapter(
        activity: FragmentActivity,
        private val pages: List<Any>,
        fragmentManager: FragmentManager
    ) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = pages.size

        override fun getItem(position: Int): Fragment = pages[position] as Fragment

        /**
         * Pages that are not CachedViewFragment have no title.
         */
        override fun getPageTitle(position: Int): CharSequence? = (pages[position] as? CachedViewFragment)?.title

        /**
         * POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages, so each tab
         * shows the new data.
         */
        override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE
    }

    companion object {
        @JvmField
        val TAG = "\$" + TimecardFragment::class.java.simpleName + "\$"

        /**
         * The date the tabs show, yyyyMMdd: the day picked in the calendar, or the week start
         * while the whole week is selected.
         */
        @JvmStatic
        var currentWeekStart: String = ""

        /** True while the whole week ("All") is selected rather than one day. */
        @JvmStatic
        var needsRefresh: Boolean = true

        /** Start of the week shown (yyyyMMdd), for the actions dialog and the add screens. */
        private var weekStartKey: String = ""

        @JvmStatic
        fun isAllDatesSelected(): Boolean = needsRefresh

        @JvmStatic
        fun getSelectedDateKey(): String = currentWeekStart

        /** The week start the actions dialog and its add screens post to. */
        @JvmStatic
        fun dialogData(): String = weekStartKey

        /**
         * An add, edit or delete returns the changed week: its last change time is kept, so the
         * next change names it.
         */
        @JvmStatic
        fun storeMetaData(metaData: ESSResponseMetaData<*>?) {
            // Takes the first value of metaInfo when it is a map; any other shape, or null, leaves
            // the stored time as it was.
            val timecard = (metaData?.metaInfo as? Map<*, *>)?.values?.firstOrNull() as? ESSTimecardResponseData
            if (timecard != null) {
                GlobalPreferences.getInstance().putLong("TC_LAST_UPDATED_TIME", timecard.lastUpdateTime)
            }
        }

        @JvmStatic
        fun setStartDateKey(fragment: TimecardFragment, key: String) = fragment.setStartDateKey(key)

        @JvmStatic
        fun setEndDateKey(fragment: TimecardFragment, key: String) = fragment.setEndDateKey(key)

        @JvmStatic
        fun setWeekStartDate(fragment: TimecardFragment, date: Date) {
            fragment.weekStartDate = date
        }

        @JvmStatic
        fun getWeekStartDate(fragment: TimecardFragment): Date? = fragment.weekStartDate

        @JvmStatic
        fun setWeekEndDate(fragment: TimecardFragment, date: Date) {
            fragment.weekEndDate = date
        }

        @JvmStatic
        fun getPagerAdapter(fragment: TimecardFragment): PagerAdapter? = fragment.pagerAdapter

        @JvmStatic
        fun reloadTimecard(fragment: TimecardFragment) = fragment.reloadTimecard()

        /** The sign dialog was confirmed: the associate signs the week. */
        @JvmStatic
        fun updateSignedBanner(fragment: TimecardFragment) = fragment.signTimecard()

        /** Shows the sign status of each week row of the calendar once it arrives. */
        @JvmStatic
        fun bindSignStatus(fragment: TimecardFragment, call: Call<Map<String, ESSTimecardSignStatusData>>) {
            // Only success is handled here; failure keeps ServiceCallback's own handling.
            call.enqueue(object : ServiceCallback<Map<String, ESSTimecardSignStatusData>>(fragment) {
                override fun onResponseSuccess(
                    call: Call<Map<String, ESSTimecardSignStatusData>>,
                    response: Response<Map<String, ESSTimecardSignStatusData>>
                ) {
                    // A reply that arrives after the view is gone is dropped.
                    val calendar = fragment.view?.findViewById<ESSTimecardCalendarView>(ViewIds.essTimeCardCalendarView)
                        ?: return
                    @Suppress("UNCHECKED_CAST")
                    calendar.weekSignedStatusMap = response.body() as Map<String?, ESSTimecardSignStatusData?>?
                    calendar.updateWeekRows(true)
                }
            })
        }
    }
}
