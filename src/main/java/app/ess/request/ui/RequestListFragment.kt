/*
 * Lists leave requests for a date window that defaults to three months before today through nine
 * months after. When the view is created, it clears the saved filter maps, enqueues a
 * leave-request context call with ReasonCodesCallback, and sets the default window and its labels.
 * onResume then loads requests through fetchRequests. Activity results from the filter screen or a
 * chosen request date move the window and fetch again, and the two date pickers hand their choices
 * to listeners that receive this fragment. Window bounds stay in yyyyMMdd form and are shown in
 * the slashDayMonthYear pattern. The companion isFilterApplied flag is shared by every instance.
 */
package app.ess.request.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.calendar.ui.DividerDecoration
import app.datepicker.DatePickerDialog
import app.ess.api.LeaveRequestApi
import app.log.AppLogger
import app.network.ApiClient
import app.request.adapter.RequestListAdapter
import app.timecard.ui.CachedViewFragment
import app.ui.ids.ViewIds
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSMonthlyRequest
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.model.ESSRequestContextPost
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import com.reflexisinc.reflexisess43.R
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap

class RequestListFragment : CachedViewFragment() {

    /**
     * Singleton store. Associate details are read from it, and the filtered reason-code lists are
     * written to it.
     */
    val localStore = GlobalPreferences.getInstance()
    /**
     * Replaced by a new adapter on every displayRequests call.
     */
    private var adapter: RequestListAdapter? = null
    /**
     * Set only by newInstance. While it is null, a 4000 result does nothing.
     */
    private var editListener: EditResultListener? = null
    /**
     * Window bounds in yyyyMMdd form. They are empty until onViewCreated sets them, and later the
     * 6000 result or an applied 5000 filter rewrites them.
     */
    private var fromDate = ""
    private var toDate = ""
    var requests: List<ESSMonthlyRequest> = ArrayList()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes: 4000 after a request edit, 5000 after the filter screen, 6000 with a
        // chosen request date. Any other code is ignored.
        when (requestCode) {
            // request edited
            4000 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The cast throws when the listener is not a LeaveRequestScreen, and the catch
                    // only logs it, so no tab is selected. A missing IS_REQUEST_EDIT extra passes
                    // false.
                    try {
                        (editListener as LeaveRequestScreen?)?.selectTab(data.getBooleanExtra("IS_REQUEST_EDIT", false))
                    } catch (e: Exception) {
                        AppLogger.error(TAG, e)
                    }
                }
            }
            // filter applied
            5000 -> {
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        // A null intent reaches the throw below, and the catch logs it, so the
                        // window and labels stay as they were.
                        data?.let {
                            // This writes the shared companion flag, so FILTER_APPLIED false also
                            // turns the filter off for onResume. In that case no fetch happens
                            // here.
                            isFilterApplied = it.getBooleanExtra("FILTER_APPLIED", false)
                            if (isFilterApplied) {
                                fromDate = it.getStringExtra("FILTER_FROM_DATE").orEmpty()
                                toDate = it.getStringExtra("FILTER_TO_DATE").orEmpty()

                                // Only the labels get the display pattern. fromDate and toDate
                                // keep the yyyyMMdd form that fetchRequests sends.
                                val fromDateDisplay = DateUtils.formatDate(fromDate, "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)
                                val toDateDisplay = DateUtils.formatDate(toDate, "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)

                                requireView().findViewById<TextView>(ViewIds.requestStartDateTv).text = fromDateDisplay
                                requireView().findViewById<TextView>(ViewIds.requestEndDateTv).text = toDateDisplay

                                fetchRequests(fromDate, toDate)
                            }
                        } ?: throw NullPointerException()
                    }
                } catch (e: Exception) {
                    AppLogger.error(TAG, e)
                }
            }
            // range around a selected request date
            6000 -> {
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        val string = data?.getStringExtra("REQUEST_DATE")
                        val parseDate = DateUtils.parseDate(string, "yyyyMMdd")
                        // Builds a twelve-month window around the returned date, three months
                        // before and nine after. For example, a date on the 10th of month M gives
                        // the 10th of M-3 through the 10th of M+9.
                        val fromDateCal = DateUtils.formatDate(addMonths(-3, parseDate), "yyyyMMdd")
                        fromDate = fromDateCal
                        val toDateCal = DateUtils.formatDate(addMonths(9, parseDate), "yyyyMMdd")
                        toDate = toDateCal
                        val fromDisplay = DateUtils.formatDate(fromDate, "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)
                        val toDisplay = DateUtils.formatDate(toDate, "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)
                        requireView().findViewById<TextView>(ViewIds.requestStartDateTv).text = fromDisplay
                        requireView().findViewById<TextView>(ViewIds.requestEndDateTv).text = toDisplay
                        fetchRequests(fromDate, toDate)
                    }
                } catch (e: Exception) {
                    AppLogger.error(TAG, e)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registers for menu callbacks so onCreateOptionsMenu and onPrepareOptionsMenu are called.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.request_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_request, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The filter item is looked up in the toolbar's own menu rather than the menu passed in,
        // and it is made visible every time the menu is prepared.
        val toolbar: Toolbar = requireView().findViewById<Toolbar>(ViewIds.toolbar)
        val menu = toolbar.menu
        val mGuideItem = menu.findItem(R.id.action_filter)
        mGuideItem.isVisible = true
    }

    override fun onResume() {
        super.onResume()
        // With a filter applied, the range comes from LeaveRequestScreen rather than this fragment's
        // own fromDate and toDate, and the labels are reset to match.
        if (isFilterApplied) {
            val fromDateDisplay = DateUtils.formatDate(LeaveRequestScreen.filterFromDate, "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)
            val toDateDisplay = DateUtils.formatDate(LeaveRequestScreen.filterToDate, "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)
            requireView().findViewById<TextView>(ViewIds.requestStartDateTv).text = fromDateDisplay
            requireView().findViewById<TextView>(ViewIds.requestEndDateTv).text = toDateDisplay
            fetchRequests(LeaveRequestScreen.filterFromDate, LeaveRequestScreen.filterToDate)
        } else {
            fetchRequests(fromDate, toDate)
        }
    }

    @SuppressLint("WrongConstant", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Clears both saved filter selections to empty maps each time the view is created, so
        // earlier status and type choices are not carried over; the filter is then no longer
        // applied (filtering by the emptied maps would hide every request).
        isFilterApplied = false
        // The type tokens give the store the generic LinkedHashMap<String, Boolean> type for each
        // key.
        GlobalPreferences.getInstance().putObject(
                RequestFilterMapToken().type, "REQUEST_STATUS_FILTER_LIST", LinkedHashMap<String, Boolean>())
        GlobalPreferences.getInstance().putObject(
                RequestFilterMapTypeToken().type, "REQUEST_TYPE_FILTER_LIST", LinkedHashMap<String, Boolean>())

        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.requestRecyclerView).layoutManager = layoutManager
        // activity!! throws if the fragment has no activity at this point.
        requireView().findViewById<RecyclerView>(ViewIds.requestRecyclerView).addItemDecoration(DividerDecoration(activity!!, RecyclerView.VERTICAL))

        val essLeaveRequestApi = ApiClient.createService(LeaveRequestApi::class.java)
        val currentDate = Date()
        // Reads the associate details cached under ASSOCIATE_BASIC_DETAIL. Without them,
        // homeUnitId becomes an empty string.
        val associateDetails = localStore.getObject(AssociateDetailsToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
        val homeUnitId = associateDetails?.homeUnitId ?: ""

        val unitIds = emptyList<String>()
        // Context request uses today as both its start and end date, an empty unit-id list, and
        // fixed values for the remaining positional arguments.
        val requestContextPost = ESSRequestContextPost(
                DateUtils.formatDate(currentDate, "yyyyMMdd"),
                DateUtils.formatDate(currentDate, "yyyyMMdd"),
                -1, -1, true, true, false, false, "", homeUnitId, unitIds, false)

        // The call is asynchronous. The window below is set right after enqueuing, without waiting
        // for the response.
        essLeaveRequestApi.getLeaveRequestContext(requestContextPost).enqueue(ReasonCodesCallback(this))
        // Default window: from the 15th of month M it spans the 15th of M-3 to the 15th of M+9.
        // onResume follows onViewCreated and fetches with these values when no filter is applied.
        fromDate = DateUtils.formatDate(addMonths(-3, Date()), "yyyyMMdd")
        toDate = DateUtils.formatDate(addMonths(9, Date()), "yyyyMMdd")

        val fromDateDisplay = DateUtils.formatDate(fromDate, "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)
        val toDateDisplay = DateUtils.formatDate(toDate, "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)

        requireView().findViewById<TextView>(ViewIds.requestStartDateTv).text = fromDateDisplay
        requireView().findViewById<TextView>(ViewIds.requestEndDateTv).text = toDateDisplay

        // Swipe-to-refresh and the filter image both get listeners that hold this fragment.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.requestSwipeRefreshLayout).setOnRefreshListener(RequestListRefreshListener(this))
        requireView().findViewById<ImageView>(ViewIds.requestFilterTv).setOnClickListener(RequestRefreshClickListener(this))

    }

    /**
     * Calendar.add clamps the day when the target month is shorter, so adding one month to the
     * 31st lands on that month's last day. A negative i moves back. It uses the default time zone.
     */
    private fun addMonths(i: Int, date: Date): Date {
        val instance = Calendar.getInstance()
        instance.time = date
        instance.add(Calendar.MONTH, i)
        return instance.time
    }

    /**
     * Null bounds are sent as empty strings. The progress bar starts before the call is enqueued.
     * The catch covers only building and enqueuing the call, not its response.
     */
    fun fetchRequests(fromDate: String?, toDate: String?) {
        try {
            startProgressBar()
            val essLeaveRequestApi = ApiClient.createService(LeaveRequestApi::class.java)
            val getMonthlyLeave = essLeaveRequestApi.getMonthlyLeaveRequests(fromDate ?: "", toDate ?: "")
            getMonthlyLeave.enqueue(RequestListCallback(this, this))
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Builds a fresh adapter on each call instead of updating the previous one.
     * AccrualDialogCallback receives this fragment.
     */
    fun displayRequests(requestList: List<ESSMonthlyRequest>) {
        try {
            adapter = RequestListAdapter(this.requireContext(), requestList, AccrualDialogCallback(this))
            requireView().findViewById<RecyclerView>(ViewIds.requestRecyclerView).adapter = adapter
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * The picker is seeded with the start label's current text, and its input and output use the
     * same slashDayMonthYear pattern. Arrows show only when the SHOW_DEV_FEATURES feature equals
     * Y.
     */
    fun showStartDatePicker() {
        try {
            val dateFormatter = DatePickerDialog(requireContext())
            dateFormatter.dialogTitle = getString(R.string.R_1000000002118)
            dateFormatter.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            dateFormatter.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            dateFormatter.setDate(requireView().findViewById<TextView>(ViewIds.requestStartDateTv).text.toString())
            dateFormatter.okText = getString(R.string.R_1000000002151)
            dateFormatter.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
            dateFormatter.okListener = RequestStartDateListener(this)
            dateFormatter.dateSelectListener = StartDateCallback(this, dateFormatter)
            dateFormatter.show()
        } catch (e: java.lang.Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Set up like showStartDatePicker but for the end label. It also adds a cancel label and a
     * dismiss listener, and it uses different confirm and selection listeners.
     */
    fun showEndDatePicker() {
        try {
            val dateFormatter = DatePickerDialog(requireContext())
            dateFormatter.dialogTitle = getString(R.string.R_1000000002119)
            dateFormatter.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            dateFormatter.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            dateFormatter.setDate(requireView().findViewById<TextView>(ViewIds.requestEndDateTv).text.toString())
            dateFormatter.okText = getString(R.string.R_1000000002070)
            dateFormatter.cancelText = getString(R.string.R_1000000002591)
            dateFormatter.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
            dateFormatter.dismissListener = DialogConfirmListener(this)
            dateFormatter.okListener = RequestDateRangeListener(this)
            dateFormatter.dateSelectListener = RequestEndDateListener(this, dateFormatter)
            dateFormatter.show()
        } catch (e: java.lang.Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Marker interface with no members. The 4000 result casts the listener to LeaveRequestScreen.
     */
    interface EditResultListener

    companion object {

        /**
         * Wraps the class name in dollar signs, giving $RequestListFragment$.
         */
        val TAG = "\$" + RequestListFragment::class.java.simpleName + "\$"
        /**
         * Lives in the companion object, so one value is shared by every instance. onViewCreated
         * resets it to false, and onResume reads it to choose which window to fetch.
         */
        var isFilterApplied: Boolean = false

        /**
         * Creates a new instance of this fragment with the given pager title
         * and edit listener.
         *
         * @return A new instance of fragment RequestListFragment.
         */
        fun newInstance(title: String, listener: EditResultListener): RequestListFragment {
            val fragment = RequestListFragment()
            fragment.title = title
            fragment.editListener = listener
            return fragment
        }

        /**
         * Maps a localized status label to a one-letter code by comparing it with string
         * resources, and an unmatched label gives an empty string. The fragment must be attached,
         * since getString reads its resources.
         */
        fun statusToCode(requestListFragment: RequestListFragment, status: String): String {

            return if (status == requestListFragment.getString(R.string.R_1000000002122)) "A"
            else if (status == requestListFragment.getString(R.string.R_1000000002123)) "D"
            else if (status == requestListFragment.getString(R.string.R_1000000002121)) "R"
            else if (status == requestListFragment.getString(R.string.R_1000000002278)) "C"
            else ""
        }

        /**
         * Same lookup for request types: one label gives D, another gives T, and anything else
         * gives an empty string.
         */
        fun requestTypeToCategory(requestListFragment: RequestListFragment, type: String): String {

            return if (type == requestListFragment.getString(R.string.R_1000000002125)) "D"
            else if (type == requestListFragment.getString(R.string.R_1000000002127)) "T"
            else ""
        }
    }

    /**
     * Keeps reason codes in category DO or TO whose requestTypeCode appears in allRequestTypes,
     * and drops every other category. Duplicates are kept in their list order. If either list is
     * empty it returns before writing, so the previously stored lists remain.
     */
    fun filterRequestTypes(reasonCodeList: List<ESSRequestReasonCode>, allRequestTypes: List<String>) {
        try {
            if (CollectionUtils2.isEmpty(reasonCodeList) || CollectionUtils2.isEmpty(allRequestTypes))
                return

            val dayOffList = ArrayList<ESSRequestReasonCode>()
            val timeOffList = ArrayList<ESSRequestReasonCode>()

            for (i in reasonCodeList.indices) {
                if ("DO" == reasonCodeList.get(i).category && allRequestTypes.contains(reasonCodeList.get(i).requestTypeCode)) {
                    dayOffList.add(reasonCodeList.get(i))
                } else if ("TO" == reasonCodeList.get(i).category && allRequestTypes.contains(reasonCodeList.get(i).requestTypeCode)) {
                    timeOffList.add(reasonCodeList.get(i))
                }
            }
            // Each list is sorted by requestTypeDescription, then stored under its own key,
            // DAY_OFF_REQUEST_TYPE or TIME_OFF_REQUEST_TYPE.
            CollectionUtils2.sortByField(timeOffList, "requestTypeDescription", true)
            CollectionUtils2.sortByField(dayOffList, "requestTypeDescription", true)
            localStore.putObject(RequestReasonCodeListType().type, "DAY_OFF_REQUEST_TYPE", dayOffList)
            localStore.putObject(RequestReasonCodeListToken().type, "TIME_OFF_REQUEST_TYPE", timeOffList)
        } catch (e: java.lang.Exception) {
            AppLogger.error(TAG, e)
        }

    }
}
