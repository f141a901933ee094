/*
 * Hosts the leave request screen as a tabbed pager. It always has a request list tab and a leave
 * balance tab, and it adds an add tab when the UIC data has an add list or either add permission
 * is allowed. onViewCreated builds the toolbar and the tabs. When opened from the dashboard, it
 * jumps to index 1, hides the tabs, the menu items and swiping, and switches the toolbar to a back
 * button. Filter dates returned for request code 5000 are kept in companion fields, and child
 * fragments move between tabs through onRequestSubmitted and selectTab.
 */
package app.ess.request.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import app.ess.base.ProgressFragment
import app.mobile.core.feature.ess.request.AddDayOffFragment
import app.log.AppLogger
import app.cache.GlobalPreferences
import app.calendar.ui.setupTabs
import app.timecard.ui.CachedViewFragment
import app.ui.common.CircleIconLoader
import app.ui.common.ResourceControl
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.google.android.material.tabs.TabLayout
import com.valmeza.android.rws.ess.commons.SlidingCell.ESSSlidingSuportViewPager
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSUICData
import com.reflexisinc.reflexisess43.R
import unnamed.NavigationClickListener
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class LeaveRequestScreen : ProgressFragment, AddDayOffFragment.Callback,
    RequestListFragment.EditResultListener {

    /**
     * Rebuilt in each onViewCreated; the pager adapter holds this list, so its order defines the
     * tab indices.
     */
    private var tabs: MutableList<CachedViewFragment> = ArrayList()
    private var pagerAdapter: RequestPagerAdapter? = null
    /**
     * Both are set in onViewCreated as yyyyMMdd strings and stay empty until then.
     */
    var fromDate = ""
    var toDate = ""
    var isFromDashboard = false
    var requestType = "D"
    var shiftDate = ""

    companion object {
        private val TAG =
            "\$" + LeaveRequestScreen::class.java.simpleName + "\$"
        /**
         * Held in the companion, so the last applied filter outlives this fragment and every
         * instance reads it; only onActivityResult writes them.
         */
        var filterFromDate: String = ""
            private set
        var filterToDate: String = ""
            private set
    }

    /** The system re-creates a shown fragment through this constructor (rotation, process restore). */
    constructor() : super()

    /**
     * These values live only in fields, not in fragment arguments, so an instance re-created
     * through the no-arg constructor falls back to the defaults above.
     */
    constructor(isFromDashboard: Boolean, requestType: String, shiftDate: String) : super() {
        this.isFromDashboard = isFromDashboard
        this.requestType = requestType
        this.shiftDate = shiftDate
    }

    fun selectFirstTab() {
        // Any failure, such as the activity not being an ESSLandingActivity or a missing tab, is
        // logged and ignored.
        try {
            if (isFromDashboard) {
                (activity as ESSLandingActivity).selectNavigation(R.id.navigation_home)
            } else
                requireView().findViewById<TabLayout>(ViewIds.timecardTabLayout).getTabAt(0)!!.select()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the OK result of request 5000 is handled; an OK result with no intent throws at
        // data!!, and extras missing from the intent become empty strings.
        if (requestCode == 5000 && resultCode == Activity.RESULT_OK) {
            if (data!!.getBooleanExtra("FILTER_APPLIED", false)) {
                filterFromDate = data.getStringExtra("FILTER_FROM_DATE") ?: ""
                filterToDate = data.getStringExtra("FILTER_TO_DATE") ?: ""
            }
            // Runs whether or not a filter was applied, so the user lands on the list tab or on
            // the dashboard home.
            selectFirstTab()
        }
    }

    // Inflate the menu; this adds items to the action bar if it is present.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.request_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_request_tab, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Failures in this toolbar block are logged, and the tab setup below still runs.
        try {
            val pref = GlobalPreferences.getInstance()
            val essAssociateBasicDetails =
                pref.getObject(AssociateDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?

            val profileImageURL =
                essAssociateBasicDetails?.profileImageURL ?: ""

            CircleIconLoader.loadIntoCallback(
                context,
                profileImageURL, ToolbarIconCallback(this)
            )
            requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(
                NavigationClickListener(0, this)
            )
            setHasOptionsMenu(true)
            // The list window spans twelve months, from three months before today to nine months
            // after.
            fromDate = DateUtils.formatDate(addMonths(-3, Date()), "yyyyMMdd")
            toDate = DateUtils.formatDate(addMonths(9, Date()), "yyyyMMdd")

            requireView().findViewById<Toolbar>(ViewIds.toolbar).setOnMenuItemClickListener(
                ToolbarMenuClickListener(this)
            )
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

        val pref = GlobalPreferences.getInstance()

        val uicData: ESSUICData? = pref.getObject(UicDataType().type, "UIC_DATA") as ESSUICData?

        tabs = ArrayList()
        // The list tab is always index 0 and the balance tab always last, so the pager holds
        // either two or three tabs.
        tabs.add(RequestListFragment.newInstance(getString(R.string.R_1000000002051),
            this))

        if (uicData?.essMobileRequestAddList != null || ResourceControl.isAllowed(getString(R.string.ALLOW_ESSDAYSOFF_ADD)) ||
            ResourceControl.isAllowed(getString(R.string.ALLOW_ESSTMOFF_ADD))) {
            tabs.add(AddDayOffFragment.newInstance(getString(R.string.R_1000000002304), requestType, shiftDate, isFromDashboard, this))
        }

        tabs.add(LeaveBalanceFragment.newInstance(getString(R.string.R_1000000002266)))
        pagerAdapter = RequestPagerAdapter(activity!!, tabs, childFragmentManager)
        requireView().findViewById<ESSSlidingSuportViewPager>(ViewIds.timecardViewPager).adapter = pagerAdapter
        requireView().findViewById<TabLayout>(ViewIds.timecardTabLayout).setupWithViewPager(requireView().findViewById<ESSSlidingSuportViewPager>(ViewIds.timecardViewPager))
        // The icon order follows the tab order: three icons when the add tab exists, otherwise
        // two.
        setupTabs(
            requireView().findViewById<TabLayout>(ViewIds.timecardTabLayout),
            if (tabs.size == 3) listOf(R.drawable.ic_day_off, R.drawable.ic_add_black, R.drawable.ic_leave_balance)
            else listOf(R.drawable.ic_day_off, R.drawable.ic_leave_balance)
        )
        // Child 0 of a TabLayout is its tab strip; setting each tab view to wrap content makes
        // each tab take the width of its own label and icon.
        val layout = requireView().findViewById<TabLayout>(ViewIds.timecardTabLayout).getChildAt(0) as LinearLayout
        for (view in layout.children) {
            view.layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        }

        // Dashboard mode shows only the page at index 1 and replaces the menu and tabs with a
        // titled back button that uses navigation mode 1 instead of 0.
        if (isFromDashboard) {
            requireView().findViewById<TabLayout>(ViewIds.timecardTabLayout).getTabAt(1)!!.select()
            for (i in 0 until requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.size()) {
                requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.getItem(i).isVisible = false
            }
            requireView().findViewById<TabLayout>(ViewIds.timecardTabLayout).visibility = View.GONE
            requireView().findViewById<Toolbar>(ViewIds.toolbar).title = getString(R.string.R_1000000002136)
            // Called through the class, not on the pager instance found above.
            ESSSlidingSuportViewPager.setEnabled(
                false)
            requireView().findViewById<Toolbar>(ViewIds.toolbar).navigationIcon = ContextCompat.getDrawable(context!!, R.drawable.ic_back)
            requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(
                NavigationClickListener(1, this)
            )
        }
        // The listener is added last, so the programmatic tab selections above are not reported to
        // TimecardTabListener.
        requireView().findViewById<TabLayout>(ViewIds.timecardTabLayout).addOnTabSelectedListener(
            TimecardTabListener(this)
        )
    }

    /**
     * Serves the prebuilt tab fragments in list order. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
     * only the visible page is resumed. Because getItemPosition returns POSITION_NONE,
     * notifyDataSetChanged drops and re-adds every page, and setupWithViewPager takes the tab
     * labels from getPageTitle.
     */
    class RequestPagerAdapter(
        context: Context,
        list: List<CachedViewFragment>,
        manager: FragmentManager
    ) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        internal var items: List<CachedViewFragment>? = null

        init {
            items = list
        }

        override fun getCount(): Int = items!!.size

        override fun getItem(i: Int): Fragment {
            return items!![i]
        }

        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return items!![position].title.toString()
        }
    }

    /**
     *
     * Get the sent in date moved by the given number of months.
     *
     * @param i number of months to add
     * @param date start date
     * @return start date moved by [i] months
     */
    fun addMonths(i: Int, date: Date): Date {
        // Calendar clamps the day to the target month, so adding one month to day 31 when the next
        // month has 30 days gives day 30; a negative i moves back.
        val cal = Calendar.getInstance()

        cal.time = date
        cal.add(Calendar.MONTH, i)

        return cal.time
    }

    /**
     * A request was submitted from the add tab: the list tab shows it (the list reloads on resume).
     */
    override fun onRequestSubmitted() {
        selectTab(false)
    }

    /**
     * Select tab programatically
     */
    fun selectTab(isAddDayOff: Boolean) {
        try {
            if (isAddDayOff) {
                // The flag is set before the selection, so the page at index 1 sees it when it
                // becomes current.
                AddDayOffFragment.setViewingRequest(true)
                requireView().findViewById<TabLayout>(ViewIds.timecardTabLayout).getTabAt(1)!!.select()
            } else requireView().findViewById<TabLayout>(
                ViewIds.timecardTabLayout
            ).getTabAt(0)!!.select()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

}
