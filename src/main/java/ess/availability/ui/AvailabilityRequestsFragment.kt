/*
 * Lists the associate's availability requests for a date range, and handles results from the
 * review and filter screens that reload, reopen or copy a request. The range lives in filter as
 * yyyyMMdd strings. loadRequests writes both ends to the filter labels in day/month/year form and
 * fetches the list. requestsByNo maps request numbers to raw JSON, and this class only reads it
 * when copying a request.
 */
package ess.availability.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.calendar.ui.DatePatterns
import app.calendar.ui.TitledFragment
import app.datepicker.DatePickerDialog
import app.log.AppLogger
import app.network.ApiClient
import app.ess.api.LeaveRequestApi
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.google.gson.JsonArray
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import com.valmeza.android.rws.ess.model.ESSAvailabilityData
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.reflexisinc.reflexisess43.R
import java.util.Calendar
import java.util.Date

class AvailabilityRequestsFragment : TitledFragment(), DateFilterListener {

    /**
     * Set only by createInstance, and invoked with this fragment every time the view is created.
     */
    private var filterOpener: ((DateFilterListener) -> Unit)? = null

    /**
     * init sets both ends from the current date, and onViewCreated widens them before the first
     * load.
     */
    internal var filter: RequestsFilter

    // Used to store the full requests against their requestNos
    internal val requestsByNo: MutableMap<Int, JsonArray> = LinkedHashMap()

    /**
     * Both values are derived from today's date, so until onViewCreated runs the filter spans only
     * the current month.
     */
    init {
        val today = DateUtils.getMonthStartDate(
            Date(),
            "yyyyMMdd"
        )
        val plus6MonthsDate =
            DateUtils.getMonthEndDate(
                Date(),
                "yyyyMMdd"
            )
        filter =
            RequestsFilter(
                today,
                plus6MonthsDate
            )
    }

    /**
     * Opens the end-date picker preloaded with the end label's text. OK, dismiss and date
     * selection go to listeners built on this fragment. Any exception, including a null context
     * hitting !!, is logged.
     */
    internal fun showEndDatePicker() {
        try {
            val datePicker = DatePickerDialog(context!!).apply {
                dialogTitle = getString(R.string.R_1000000002119)
                inputFormat = DatePatterns.ACCESSOR.slashDayMonthYear
                outputFormat = DatePatterns.ACCESSOR.slashDayMonthYear
                date = requireView().findViewById<TextView>(ViewIds.filterTextEndDate).text.toString()
                okText = getString(R.string.R_1000000002070)
                cancelText = getString(R.string.R_1000000002591)

                // The picker's arrows show only when the product feature flag equals "Y".
                showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
                dismissListener = DialogDismissCallback(this@AvailabilityRequestsFragment)
                okListener = DateRangeSelectListener(this@AvailabilityRequestsFragment)
                // Inside apply, this is the dialog, so DateSelectListener receives both the
                // fragment and the dialog.
                dateSelectListener = DateSelectListener(this@AvailabilityRequestsFragment, this)
            }
            datePicker.show()

        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Opens the start-date picker from the start label's text; unlike the end picker, it sets no
     * cancel text or dismiss listener, and OK goes to EndDateSelectListener.
     */
    internal fun showStartDatePicker() {
        try {
            val datePicker = DatePickerDialog(context!!).apply {
                dialogTitle = getString(R.string.R_1000000002118)
                inputFormat = DatePatterns.ACCESSOR.slashDayMonthYear
                outputFormat = DatePatterns.ACCESSOR.slashDayMonthYear
                date =
                    requireView().findViewById<TextView>(ViewIds.filterTextStartDate).text.toString()
                okText = getString(R.string.R_1000000002151)

                showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
                okListener = EndDateSelectListener(this@AvailabilityRequestsFragment)
                dateSelectListener = DateFilterCallback(this@AvailabilityRequestsFragment, this)
            }
            datePicker.show()

        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Request 2311 comes from the review screen: results 3000 and 4000 both reload with the
     * current filter, and 5000 copies a request. Request 7000 with result 1000 adopts a new filter
     * when one is supplied and reloads. Other codes do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            when (requestCode) {
                2311 -> when (resultCode) {
                    3000 -> loadRequests(
                        filter.startDate,
                        filter.endDate
                    )
                    4000 -> loadRequests(
                        filter.startDate,
                        filter.endDate
                    )
                    5000   -> {
                        // A missing extra yields 0, and a number absent from requestsByNo parses
                        // an empty string.
                        val reqNo = data!!.getIntExtra("REQUEST_NO", 0)
                        val serviceData = ESSAvailabilityData()

                        serviceData.parse(requestsByNo[reqNo]?.toString() ?: "")

                        // Clear attributes that should not be copied
                        serviceData.requestNo = null
                        serviceData.effDateSkey = null
                        serviceData.endDateSkey = null

                        // Relaunching with 2311 means the copy's result is handled by this same
                        // branch.
                        ESSReviewAvailabilityActivity.launcher.launch(this, 2311, serviceData)
                    }
                }

                7000 -> if (resultCode == 1000) {
                    if (data != null) {
                        val extras = data.extras
                        if (extras != null) {
                            if (extras.containsKey("filter")) {
                                // A null or non-RequestsFilter extra makes the cast throw; the
                                // exception is caught below and the reload is skipped.
                                filter =
                                    extras.getSerializable("filter") as RequestsFilter
                            }
                        }
                    }
                    // Runs even without extras, reloading with the existing filter.
                    loadRequests(filter.startDate, filter.endDate)
                }
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.availability_requests_fragment, container, false)
    }

    /**
     * Sets up the list, widens the filter, hands this fragment to the filter opener, then loads
     * the list. The filter must be final before loadRequests is called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val linearLayoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL, false
        )
        requireView().findViewById<RecyclerView>(ViewIds.requestsRecycler).layoutManager =
            linearLayoutManager

        // The calendar moves back 3 months for the start, then forward 6 from there for the end.
        // So in month M the range runs from the start of month M-3 to the end of month M+3.
        with(Calendar.getInstance()) {
            add(Calendar.MONTH, -3)
            filter.startDate =
                DateUtils.getMonthStartDate(
                    time,
                    "yyyyMMdd"
                )
            add(Calendar.MONTH, 6)
            filter.endDate =
                DateUtils.getMonthEndDate(
                    time,
                    "yyyyMMdd"
                )
        }

        // Hand this fragment to the filter opener
        filterOpener?.invoke(this@AvailabilityRequestsFragment)

        requireView().findViewById<ImageView>(ViewIds.filterBtn).setOnClickListener(FragmentClickListener(this))

        // The load starts before the error text is set; that text is fixed and does not depend on
        // the result.
        loadRequests(filter.startDate, filter.endDate)
        //error msg
        requireView().findViewById<TextView>(ViewIds.availRequestErrorTv).let {
            it.text = getString(R.string.R_1000000003215)
        }
        // Reload on swipe refresh
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.availRequestSwipeRefreshLayout)
            .setOnRefreshListener(AvailabilityRefreshListener(this))

    }

    // Calls intended service to update the list
    internal fun loadRequests(startDate: String, endDate: String) {
        // view?. skips the labels when there is no view, but the request is still sent.
        view?.findViewById<TextView>(ViewIds.filterTextStartDate)
            ?.let { it.text = DateUtils.formatDate(startDate , "yyyyMMdd" , DatePatterns.ACCESSOR.slashDayMonthYear) }
        view?.findViewById<TextView>(ViewIds.filterTextEndDate)
            ?.let { it.text = DateUtils.formatDate(endDate , "yyyyMMdd" ,DatePatterns.ACCESSOR.slashDayMonthYear)}

        // The progress bar is started here, and the callback gets this fragment twice, once as
        // owner and once as handler.
        startProgressBar()
        ApiClient.createService(LeaveRequestApi::class.java)
            .getAvailabilityList(startDate, endDate)
            .enqueue(AvailRequestsCallback(this, this))
    }

    companion object {
        /**
         * Only instances built here get a title and a filter opener; any other instance never
         * registers with the main fragment.
         */
        fun createInstance(title: String, filterOpenerSetter: (DateFilterListener) -> Unit) =
            AvailabilityRequestsFragment().apply {
                this.title = title
                filterOpener = filterOpenerSetter
            }

        /**
         * The tag is the class's simple name wrapped in dollar signs, e.g.
         * "$AvailabilityRequestsFragment$".
         */
        val TAG: String = "\$" + AvailabilityRequestsFragment::class.java.simpleName + "\$"
    }

}
