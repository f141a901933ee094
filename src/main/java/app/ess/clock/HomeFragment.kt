/*
 * Builds the home screen and fills it from several server calls. The dashboard loads at once. When
 * the mobile clock is on and geofenced, the device position goes to findStores, whose callback
 * picks a store. Choosing a store fetches its clock context, which decides which punch buttons
 * show. Callbacks in this package write the fragment's fields through the companion and then call
 * the refresh methods. View methods return quietly once the view is gone, but setClockContext
 * still keeps the context it was given.
 */
package app.ess.clock

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.dialog.TimedDialog
import app.ess.api.AvailabilityService
import app.ess.api.LocationService
import app.ess.base.ProgressFragment
import app.log.AppLogger
import app.menu.MenuItem2
import app.network.ApiClient
import app.ui.common.CircleIconLoader
import app.ui.common.GeofenceChecker
import app.ui.ids.ViewIds
import app.util.time.TimeFormatter
import com.valmeza.android.reflexisui.RUIExpandingMenu.RUIMenuView
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.home.ESSLocationActivity
import com.valmeza.android.rws.ess.model.DashboardDataPostObj
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.model.ESSPunchDetail
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import com.valmeza.android.rws.ess.model.ESSShiftBasicDetail
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData
import com.reflexisinc.reflexisess43.R
import unnamed.DialogOpenClickListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * The home screen: today's shift and punches, the in-store state with the clock buttons, the
 * upcoming shifts and the quick action tiles. The helpers of this package reach its state through
 * the static accessors of the companion.
 */
class HomeFragment : ProgressFragment(), StoreSwitchDialog.SelectionListener {
    /**
     * These static bridges take the fragment as an argument. The setters only write fields and
     * redraw nothing, so the caller must follow them with the matching refresh, such as
     * refreshStatusViews after setInStore.
     */
    companion object {
        @JvmField
        val TAG = "\$" + HomeFragment::class.java.simpleName + "\$"

        /** Order of the quick action tiles, kept in SharedPreferences "MenuPreferences". */
        private const val MENU_PREF_KEY = "HOME_QUICK_ACTIONS"

        @JvmStatic
        fun requireLandingActivity(fragment: Fragment): ESSLandingActivity = fragment.requireActivity() as ESSLandingActivity

        @JvmStatic
        fun isDemoModeEnabled(fragment: HomeFragment): Boolean = fragment.isDemoModeEnabled()

        @JvmStatic
        fun setDemoModeEnabled(fragment: HomeFragment, enabled: Boolean) = fragment.setDemoModeEnabled(enabled)

        @JvmStatic
        fun callSelectReason(fragment: HomeFragment, requestType: String) = fragment.selectReason(requestType)

        @JvmStatic
        fun getStoreData(fragment: HomeFragment): ESSStoreSearchDao? = fragment.getStoreData()

        @JvmStatic
        fun setStoreData(fragment: HomeFragment, storeData: ESSStoreSearchDao?) {
            fragment.store = storeData
        }

        @JvmStatic
        fun getStoreList(fragment: HomeFragment): ArrayList<ESSStoreSearchDao> = fragment.getStoreList()

        @JvmStatic
        fun setStoreList(fragment: HomeFragment, storeList: ArrayList<ESSStoreSearchDao?>) {
            // Null entries are dropped and the result is a new list, so later changes to the
            // caller's list do not reach the fragment.
            fragment.stores = ArrayList(storeList.filterNotNull())
        }

        @JvmStatic
        fun getStoreIdText(fragment: HomeFragment): String? = fragment.getStoreIdText()

        @JvmStatic
        fun setStoreIdText(fragment: HomeFragment, storeId: String?) {
            // A null store id is kept as an empty string, so getStoreIdText returns a non-null
            // value after this setter.
            fragment.storeId = storeId ?: ""
        }

        @JvmStatic
        fun getPreferences(fragment: HomeFragment): GlobalPreferences = fragment.globalData

        @JvmStatic
        fun setInStore(fragment: HomeFragment, inStore: Boolean) {
            fragment.inStore = inStore
        }

        @JvmStatic
        fun isClockEnabled(fragment: HomeFragment): Boolean = fragment.isClockEnabled()

        @JvmStatic
        fun callLoadStoreDetails(fragment: HomeFragment, storeId: String) = fragment.loadStoreDetails(storeId)

        @JvmStatic
        fun callSendLocation(fragment: HomeFragment, errorMessage: String, errorTitle: String) =
            fragment.sendLocation(errorMessage, errorTitle)

        @JvmStatic
        fun setTimeClockContext(fragment: HomeFragment, clockContext: ESSTimeClockContextData?) =
            fragment.setClockContext(clockContext)

        @JvmStatic
        fun getTodayShift(fragment: HomeFragment): ESSShiftBasicDetail? = fragment.todayShift

        @JvmStatic
        fun setTodayShift(fragment: HomeFragment, shift: ESSShiftBasicDetail?) {
            fragment.todayShift = shift
        }

        @JvmStatic
        fun getFallbackShift(fragment: HomeFragment): ESSShiftBasicDetail = fragment.fallbackShift()

        @JvmStatic
        fun setNotScheduled(fragment: HomeFragment, schedulePublished: Boolean) {
            fragment.schedulePublished = schedulePublished
        }

        @JvmStatic
        fun getPunches(fragment: HomeFragment): List<ESSPunchDetail> = fragment.getPunches()

        @JvmStatic
        fun callSetPunches(fragment: HomeFragment, punches: List<ESSPunchDetail>?) = fragment.callSetPunches(punches)

        @JvmStatic
        fun callSetCurrentShift(fragment: HomeFragment, shift: ESSShiftBasicDetail?) = fragment.setCurrentShift(shift)

        @JvmStatic
        fun updateShiftMessage(fragment: HomeFragment) = fragment.updateShiftMessage()

        @JvmStatic
        fun callSetUpcomingShifts(fragment: HomeFragment, shifts: List<ESSShiftBasicDetail>?) =
            fragment.showUpcomingShifts(shifts)

        @JvmStatic
        fun refreshStatusViews(fragment: HomeFragment) = fragment.refreshStatusViews()
    }

    private val globalData = GlobalPreferences.getInstance()
    /**
     * This is the chosen store. Both a store callback and onStoreSelected set it, and
     * fallbackShift reads its name, id and time zone.
     */
    private var store: ESSStoreSearchDao? = null
    private var stores = ArrayList<ESSStoreSearchDao>()
    private var storeId = ""
    private var clockContext: ESSTimeClockContextData? = null
    /**
     * inStore decides the indicator text and colour, and whether refreshStatusViews hides the
     * clock buttons.
     */
    private var inStore = false
    private var todayShift: ESSShiftBasicDetail? = null
    /**
     * The field starts true. When it is false, setCurrentShift with no shift hides the
     * not-scheduled notice as well as the card.
     */
    private var schedulePublished = true
    /**
     * This list is never null: callSetPunches replaces a null argument with an empty list.
     */
    private var punches: List<ESSPunchDetail> = ArrayList()
    private var demoModeEnabled = false

    /** Set once the dashboard has arrived, so the clock context callback may show the buttons. */
    var pendingRefresh = false
    var upcomingShifts: List<ESSShiftBasicDetail>? = null

    fun getStoreData(): ESSStoreSearchDao? = store

    fun getStoreList(): ArrayList<ESSStoreSearchDao> = stores

    fun getStoreIdText(): String = storeId

    fun getTimeClockContext(): ESSTimeClockContextData? = clockContext

    fun isDemoModeEnabled(): Boolean = demoModeEnabled

    fun setDemoModeEnabled(enabled: Boolean) {
        demoModeEnabled = enabled
    }

    fun getPunches(): List<ESSPunchDetail> = punches

    fun callSetPunches(punches: List<ESSPunchDetail>?) {
        this.punches = punches ?: ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.home_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A failure while wiring the views is logged and the loading below still runs, so the
        // screen can appear with some parts unwired.
        try {
            val details = globalData.getObject(AssociateDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
            val imageUrl = details?.profileImageURL ?: ""
            val toolbar = view.findViewById<Toolbar>(ViewIds.toolbar)
            toolbar.setOnMenuItemClickListener(ToolbarMenuItemClickListener(this))
            toolbar.setNavigationOnClickListener(DialogOpenClickListener(0, this))
            // The chatbot menu item shows only when a non-empty CHATBOT_URL is stored.
            toolbar.menu.findItem(R.id.action_chatbot)?.isVisible =
                !globalData.getString("CHATBOT_URL", "").isNullOrEmpty()
            // The same image URL is loaded twice, once for the toolbar icon and once for the
            // profile picture. The URL is empty when no associate details are stored.
            CircleIconLoader.loadIntoCallback(context, imageUrl, ToolbarIconCallback(this))
            CircleIconLoader.loadIntoCallback(context, imageUrl, ProfileImageCallback(this))
            view.findViewById<ImageView>(ViewIds.userProfilePicIV).setOnClickListener(DialogOpenClickListener(0, this))
            view.findViewById<TextView>(ViewIds.associateNameTV).text = details?.displayName ?: ""

            // The store switcher shows only when more than one store is found (StoreListCallback).
            view.findViewById<LinearLayout>(ViewIds.clockLayout).setOnClickListener(DialogOpenClickListener(1, this))

            // Tag = punch type; 0 opens Find Work (ClockButtonClickListener).
            val clockIn = view.findViewById<AppCompatButton>(ViewIds.rBtnClockIn)
            val clockOut = view.findViewById<AppCompatButton>(ViewIds.rBtnClockOut)
            val findWork = view.findViewById<TextView>(ViewIds.findWorkTV)
            // The tags 1 and 2 are the transaction ids that setClockContext looks for in txnIds to
            // show these buttons.
            clockIn.tag = 1
            clockOut.tag = 2
            findWork.tag = 0
            val clockButtonListener = ClockButtonClickListener(this)
            clockIn.setOnClickListener(clockButtonListener)
            clockOut.setOnClickListener(clockButtonListener)
            findWork.setOnClickListener(clockButtonListener)
            val otherOptions = view.findViewById<AppCompatButton>(ViewIds.otherOptionsBtn)
            otherOptions.isEnabled = false
            otherOptions.setOnClickListener(DashboardNavigationClickListener(this))

            view.findViewById<RecyclerView>(ViewIds.upcomingShiftRecycler).layoutManager = LinearLayoutManager(requireContext())
            setupQuickActions(view)
            view.findViewById<View>(ViewIds.quickActionsEdit).setOnClickListener(QuickActionsClickListener(this))
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
        // The dashboard is requested whether or not the clock is enabled and even if view setup
        // failed.
        loadDashboard()
        if (isClockEnabled()) {
            startProgressBar()
            if (!globalData.getBoolean("DEMO_MODE_ENABLED", false)) {
                // The location screen's answer arrives in onActivityResult, where request code
                // 9999 identifies it.
                startActivityForResult(Intent(activity, ESSLocationActivity::class.java), 9999)
            } else {
                // In demo mode no location screen opens; the stored LATITUDE and LONGITUDE strings
                // are used instead.
                findStores(globalData.getString("LATITUDE", "")!!, globalData.getString("LONGITUDE", "")!!)
            }
        } else {
            // With the clock off, inStore is still false here, so the indicator reads out of store
            // and the clock buttons are hidden.
            refreshStatusViews()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9999) {
            // Only result code 0 with extras counts as a position. The doubles "lat" and "long"
            // become strings, so 51.5 becomes "51.5". Any other result ends loading with the
            // screen out of store.
            if (resultCode == 0 && data?.extras != null) {
                findStores(data.extras!!.getDouble("lat").toString(), data.extras!!.getDouble("long").toString())
            } else {
                stopProgressBar()
                inStore = false
                refreshStatusViews()
            }
        }
    }

    /**
     * Tiles of the quick action menu; the action ids are the ones MenuItemClickListener handles.
     * Tiles of screens the landing does not allow are left out; logout stays last.
     */
    private fun setupQuickActions(view: View) {
        // The cast inside requireLandingActivity throws when the fragment is hosted by any other
        // activity.
        val landing = requireLandingActivity(this)
        val tint = ContextCompat.getColor(requireContext(), R.color.grey)
        val items = ArrayList<MenuItem2>()
        if (landing.isNavItemAllowed(R.id.navigation_request)) {
            items.add(MenuItem2(R.drawable.ic_day_off, R.string.R_1000000002051, tint, 1))
            items.add(MenuItem2(R.drawable.ic_day_off, R.string.R_1000000002304, tint, 11))
        }
        if (landing.isNavItemAllowed(R.id.navigation_time_card))
            items.add(MenuItem2(R.drawable.ic_timecard, R.string.R_1000000002184, tint, 9))
        if (landing.isNavItemAllowed(R.id.navigation_store_schedule))
            items.add(MenuItem2(R.drawable.ic_storeschedule, R.string.R_1000000002053, tint, 8))
        if (landing.isNavItemAllowed(R.id.navigation_availability))
            items.add(MenuItem2(R.drawable.ic_availability, R.string.R_1000000002124, tint, 3))
        if (landing.isNavItemAllowed(R.id.navigation_leave_balance))
            items.add(MenuItem2(R.drawable.ic_accrual_balance, R.string.R_1000000002058, tint, 2))
        if (landing.isNavItemAllowed(R.id.navigation_norsalin)) {
            items.add(MenuItem2(R.drawable.ic_norsalin, R.string.R_1000000002054, tint, 10))
            items.add(MenuItem2(R.drawable.ic_norsalin, R.string.R_1000000002054, tint, 6))
            items.add(MenuItem2(R.drawable.ic_schedule, R.string.R_1000000002052, tint, 4))
        }
        if (landing.isNavItemAllowed(R.id.navigation_work_locations))
            items.add(MenuItem2(R.drawable.ic_alt_work_location, R.string.R_1000000002135, tint, 7))
        if (landing.isNavItemAllowed(R.id.navigation_clock))
            items.add(MenuItem2(R.drawable.ic_timeclock, R.string.R_1000000002090, tint, 15))
        // The theme and logout tiles are added whatever the landing allows, so the menu is never
        // empty.
        items.add(MenuItem2(R.drawable.ic_theme, R.string.R_1000000002850, tint, 13))
        items.add(MenuItem2(R.drawable.ic_logout, R.string.R_1000000002321, tint, 14))
        view.findViewById<RUIMenuView>(ViewIds.quickActionsMenu).setup(items, MenuViewCallbackHolder(this), MENU_PREF_KEY)
    }

    private fun loadDashboard() {
        ApiClient.createService(AvailabilityService::class.java)
            .fetchDashboard(DashboardDataPostObj())
            .enqueue(DashboardCallback(this, this))
    }

    private fun isClockEnabled(): Boolean {
        // The clock counts as on only when the feature value is exactly "Y" and the "ESS_CLOCK"
        // geofence check passes.
        return ESSProductFeatures.get("ENABLE_MOBILE_CLOCK") == "Y" && GeofenceChecker.isGeofenced("ESS_CLOCK")
    }

    private fun findStores(latitude: String, longitude: String) {
        // The two error strings are resolved now, while the fragment is attached, and handed to
        // the callback for later use.
        ApiClient.createService(LocationService::class.java)
            .findGeoStores(mapOf("latitude" to latitude, "longitude" to longitude))
            .enqueue(StoreListCallback(this, getString(R.string.R_1000000003278), getString(R.string.R_1000000003279)))
    }

    /**
     * Asks the server for the store at the device location; without a known location the user is
     * told why and the home screen stays out of store.
     */
    private fun sendLocation(errorMessage: String, errorTitle: String) {
        // lastLocation is the static last position from the location screen; it is null when no
        // position has been obtained.
        val location = ESSLocationActivity.lastLocation
        if (location != null) {
            ApiClient.createService(LocationService::class.java)
                .searchStores(mapOf("latitude" to location.latitude.toString(), "longitude" to location.longitude.toString()))
                .enqueue(StoreSearchCallback(this, this))
        } else {
            // The progress bar stops before the dialog shows, so loading does not keep spinning
            // behind it.
            stopProgressBar()
            inStore = false
            refreshStatusViews()
            val dialog = TimedDialog(requireContext())
            dialog.type = 1
            dialog.setTitle(errorTitle)
            dialog.setMessage(errorMessage)
            dialog.setRightButton(R.string.R_1000000002070, DismissClickListener2)
            dialog.show()
        }
    }

    private fun loadStoreDetails(storeId: String) {
        ApiClient.createService(LocationService::class.java)
            .fetchClockContext(storeId)
            .enqueue(TimeClockContextCallback(this, this))
    }

    private fun setClockContext(clockContext: ESSTimeClockContextData?) {
        // The context is stored before the view check, so updateShiftMessage and
        // getTimeClockContext see it even when the view is gone.
        this.clockContext = clockContext
        val view = view ?: return
        val txnIds = clockContext?.txnIds ?: ArrayList()
        val clockIn = view.findViewById<AppCompatButton>(ViewIds.rBtnClockIn)
        val clockOut = view.findViewById<AppCompatButton>(ViewIds.rBtnClockOut)
        // For example, txnIds [1] shows only Clock In. A null context hides both buttons.
        clockIn.visibility = if (txnIds.contains(1)) View.VISIBLE else View.GONE
        clockOut.visibility = if (txnIds.contains(2)) View.VISIBLE else View.GONE
        // The map is keyed by the strings "1" and "2". A missing entry leaves the button's layout
        // text as it is.
        clockContext?.transactionTypeDescriptionMap?.let {
            it["1"]?.let { label -> clockIn.text = label }
            it["2"]?.let { label -> clockOut.text = label }
        }
    }

    /**
     * Stands in for today's shift when punches exist without a scheduled shift; duration 9999
     * marks it (see StoreSearchCallback and UpcomingShiftViewHolder).
     */
    private fun fallbackShift(): ESSShiftBasicDetail {
        // Today is formatted in the device's default time zone, not the store's, as an eight-digit
        // yyyyMMdd number.
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()).toInt()
        return ESSShiftBasicDetail(9999, store?.storeName ?: "", 0.0, 0, store?.storeId ?: "", 0, 0, 0, 0.0,
            today, 0, store?.timeZone, null)
    }

    private fun selectReason(requestType: String) {
        // No reason is chosen yet; the request screen opens on the given type ("D" day off, "T"
        // time off).
        globalData.putObject(RequestReasonCodeType().type, "CURRENT_SELECTED_REASON_OBJECT", ESSRequestReasonCode())
        requireLandingActivity(this).onResult(true, requestType, "")
    }

    private fun setCurrentShift(shift: ESSShiftBasicDetail?) {
        val view = view ?: return
        val card = view.findViewById<View>(ViewIds.currentShiftCard)
        val notScheduled = view.findViewById<TextView>(ViewIds.notScheduledTV)
        // With no shift, the not-scheduled notice shows only while the schedule counts as
        // published; otherwise both views are hidden.
        if (shift == null) {
            card.visibility = View.GONE
            notScheduled.visibility = if (schedulePublished) View.VISIBLE else View.GONE
            return
        }
        card.visibility = View.VISIBLE
        notScheduled.visibility = View.GONE
        // The start time and start plus duration are both formatted with the time-only pattern.
        // The 9999 marker shows a fixed string instead, since such a shift has no real times.
        val time = if (shift.duration != 9999) {
            TimeFormatter.format(shift.startTime, DatePatterns.ACCESSOR.timeOnly) + " - " +
                TimeFormatter.format(shift.startTime + shift.duration, DatePatterns.ACCESSOR.timeOnly)
        } else {
            getString(R.string.R_1000000002311)
        }
        view.findViewById<TextView>(ViewIds.tvTodayShiftTime).text = time
        view.findViewById<TextView>(ViewIds.shiftTimeTV).text = shift.unitName
    }

    /** The last punch of today, by the clock's name for its transaction type. */
    fun updateShiftMessage() {
        val view = view ?: return
        val message = view.findViewById<TextView>(ViewIds.shiftMessageTV)
        // The last punch is taken in list order as delivered; nothing here sorts the list.
        val last = punches.lastOrNull()
        if (last == null) {
            message.visibility = View.GONE
            return
        }
        message.text = clockContext?.transactionTypeDescriptionMap?.get(last.txnTypeId.toString()) ?: ""
        // The message is hidden when no label is found, for example when the clock context has not
        // loaded or the type is not in the map.
        message.visibility = if (message.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun showUpcomingShifts(shifts: List<ESSShiftBasicDetail>?) {
        val view = view ?: return
        val list = shifts ?: ArrayList()
        // Each call sets a new adapter, replacing the previous list completely.
        view.findViewById<RecyclerView>(ViewIds.upcomingShiftRecycler).adapter = UpcomingShiftAdapter(list)
        view.findViewById<View>(ViewIds.noUpcomingCardsLL).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun refreshStatusViews() {
        val view = view ?: return
        val indicator = view.findViewById<TextView>(ViewIds.inStoreIndicator)
        indicator.text = getString(if (inStore) R.string.R_1000000002762 else R.string.R_1000000002764)
        indicator.setTextColor(ContextCompat.getColor(requireContext(), if (inStore) R.color.text_grey else R.color.red))
        // This method only ever hides the button row; it never makes it visible again.
        if (!inStore || !isClockEnabled()) {
            view.findViewById<LinearLayout>(ViewIds.clockButtonsLL).visibility = View.GONE
        }
    }

    override fun onStoreSelected(position: Int, store: ESSStoreSearchDao) {
        this.store = store
        storeId = store.storeId ?: ""
        // For example, store id "120" and name "Main" show as "120 - Main".
        view?.findViewById<TextView>(ViewIds.locationTV)?.text = "%s - %s".format(store.storeId, store.storeName)
        // A store without an id is still recorded, but no details load and no progress bar starts.
        store.storeId?.let {
            startProgressBar()
            loadStoreDetails(it)
        }
    }

    /** The upcoming shifts list; rows are bound by UpcomingShiftViewHolder. */
    private inner class UpcomingShiftAdapter(private val shifts: List<ESSShiftBasicDetail>) :
        RecyclerView.Adapter<UpcomingShiftViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingShiftViewHolder {
            return UpcomingShiftViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.upcoming_shift_item, parent, false))
        }

        override fun getItemCount(): Int = shifts.size

        override fun onBindViewHolder(holder: UpcomingShiftViewHolder, position: Int) {
            // The holder also receives the fragment, so a row can reach the fragment's state.
            holder.bind(requireContext(), shifts[position], this@HomeFragment)
        }
    }
}
