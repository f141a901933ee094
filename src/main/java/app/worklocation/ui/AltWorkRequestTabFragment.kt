/*
 * Lists the associate's alternate work location requests for a date range held in two TextViews,
 * where the start text carries a trailing " - " that is stripped before parsing. onViewCreated
 * loads the associate details from GlobalPreferences and fills in the current month. onResume and
 * onActivityResult read the TextViews back, convert them to yyyyMMdd and call fetchRequests, which
 * hides the list and enqueues the API call with a callback that receives this fragment. The
 * filter, refresh and date picker listeners are all given this fragment to call back into.
 * mapRequestStatuses derives a status flag for each request from the store status codes of its
 * details.
 */
package app.worklocation.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ess.api.ShareRequestApi
import app.log.AppLogger
import app.network.ApiClient
import app.timecard.ui.CachedViewFragment
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.util.StringUtils
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.workLocations.model.ESSEmployeeShareRequestsData
import com.valmeza.android.rws.ess.workLocations.model.ESSShareRequestDetailsData
import com.reflexisinc.reflexisess43.R
import java.util.Date

/**
 * Class for Displaying All alternate work location Requests screen
 *
 */
class AltWorkRequestTabFragment : CachedViewFragment() {
    /**
     * Loaded in onViewCreated and reloaded in onActivityResult; fetchRequests dereferences it with
     * !!, so it must be set before any fetch.
     */
    private var associateDetails: ESSAssociateBasicDetails? = null
    /**
     * Store from which the associate details are read under the ASSOCIATE_BASIC_DETAIL key.
     */
    internal var storage: GlobalPreferences = GlobalPreferences.getInstance()
    /**
     * Created once per fragment instance and attached to the filter icon in onViewCreated.
     */
    private val filterClickListener = WorkLocationFilterClickListener(this)

    companion object {

        /**
         * Log tag built from the simple class name
         */
        val TAG = "\$" + AltWorkRequestTabFragment::class.java.simpleName + "\$"

        /**
         * Creates new instance of AltWorkRequestTabFragment
         * @param title: current title
         * @return AltWorkRequestTabFragment
         */
        fun newInstance(title: String): AltWorkRequestTabFragment {
            val altWorkRequestTabFragment = AltWorkRequestTabFragment()
            // The title is set as a property on the new instance rather than passed through a
            // Bundle.
            altWorkRequestTabFragment.title = title
            return altWorkRequestTabFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.alt_work_request_tab_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()

        val today = Date()

        // Each bound falls back to the current month when the end-date TextView is empty; both
        // this check and the one for the end bound test the end TextView, not the start one.
        val calendarStartDate = if (StringUtils.isEmpty(requireView().findViewById<TextView>(R.id.requestAsOfEndDateTv)?.text.toString())) {
            DateUtils.getMonthStartDate(today, "yyyyMMdd")
        } else {
            // The start text is shown as "<date> - ", so the separator is removed before
            // converting from the slash display pattern to the yyyyMMdd form sent to the API.
            DateUtils.formatDate(
                requireView().findViewById<TextView>(R.id.requestAsOfStartDateTv).text.toString().replace(" - ", ""),
                DatePatterns.ACCESSOR.slashDayMonthYear,
                "yyyyMMdd"
            )
        }
        val calendarEndDate = if (StringUtils.isEmpty(requireView().findViewById<TextView>(R.id.requestAsOfEndDateTv)?.text.toString())) {
            DateUtils.getMonthEndDate(today, "yyyyMMdd")
        } else {
            DateUtils.formatDate(
                requireView().findViewById<TextView>(R.id.requestAsOfEndDateTv).text.toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear,
                "yyyyMMdd"
            )
        }
        // Runs on every resume, so returning to the tab refetches whatever range is currently
        // shown.
        fetchRequests(calendarStartDate, calendarEndDate)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // Must run before any fetch, since fetchRequests reads the person id from these
            // details.
            associateDetails = storage.getObject(AssociateBasicDetailsToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?

            requireView().findViewById<ImageView>(R.id.workLocationsFilterIv).setOnClickListener(filterClickListener)
            val today = Date()
            // The same month bounds are computed twice: in the slash pattern for display and as
            // yyyyMMdd for the API.
            val calendarStartDateDisplay =  DateUtils.getMonthStartDate(today, DatePatterns.ACCESSOR.slashDayMonthYear)
            val calendarEndDateDisplay = DateUtils.getMonthEndDate(today, DatePatterns.ACCESSOR.slashDayMonthYear)
            val calendarStartDate =  DateUtils.getMonthStartDate(today, "yyyyMMdd")
            val calendarEndDate = DateUtils.getMonthEndDate(today, "yyyyMMdd")

            // onResume, onActivityResult and showStartDatePicker all strip this trailing " - "
            // before parsing.
            requireView().findViewById<TextView>(R.id.requestAsOfStartDateTv).text = calendarStartDateDisplay + " - "
            requireView().findViewById<TextView>(R.id.requestAsOfEndDateTv).text = calendarEndDateDisplay

            val swipeLayout: SwipeRefreshLayout = requireView().findViewById(R.id.workLocationRequestSwipeRefreshLayout)
            // The listener receives the current-month strings computed above; later edits to the
            // TextViews do not change the range it was given.
            swipeLayout.setOnRefreshListener(WorkLocationRefreshListener(this, calendarStartDate, calendarEndDate))

        } catch (e: Exception) {

            // A failure is only logged, which can leave the filter click, date texts or refresh
            // listener unset.
            AppLogger.error(TAG, e)
        }
    }

    fun showEndDatePicker() {
        try {
            val datePickerDialog = DatePickerDialog(requireContext()).apply {
                dialogTitle = getString(R.string.R_1000000002119)
                isMandatory = true
                // Navigation arrows appear only when the SHOW_DEV_FEATURES product feature is
                // exactly "Y".
                showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
                setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
                setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
                // Seeds the picker with the shown end date, which is already in the input format
                // set above.
                setDate(requireView().findViewById<TextView>(R.id.requestAsOfEndDateTv).text.toString())
                setOkText(getString(R.string.R_1000000002070))
                setCancelText(getString(R.string.R_1000000002591))
                // Inside apply, this@AltWorkRequestTabFragment is the fragment, while the bare
                // this passed to DateRangeConfirmListener is the dialog itself.
                setDismissListener(DatePickerCancelListener(this@AltWorkRequestTabFragment))
                setOkListener(DateRangeSelectListener(this@AltWorkRequestTabFragment))
                setDateSelectListener(DateRangeConfirmListener(this@AltWorkRequestTabFragment, this))
            }

            datePickerDialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    fun showStartDatePicker() {
        try {
            
            // Unlike the end picker, this one sets no cancel text and no dismiss listener.
            val datePickerDialog = DatePickerDialog(requireContext()).apply {
                dialogTitle = getString(R.string.R_1000000002118)
                isMandatory = true
                showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
                setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
                setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
                // The " - " suffix is removed so the text matches the slash input format.
                setDate(requireView().findViewById<TextView>(R.id.requestAsOfStartDateTv).text.toString().replace(" - ", ""))
                setOkText(getString(R.string.R_1000000002151))
                setOkListener(DateRangeStartListener(this@AltWorkRequestTabFragment))
                setDateSelectListener(DateStartConfirmListener(this@AltWorkRequestTabFragment, this))
            }

            datePickerDialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {

            data?.getBooleanExtra("UPDATE_LOCATION", false)
            // Re-reads the stored details before refetching, so details saved by the returning
            // screen are used.
            associateDetails = storage.getObject(AssociateBasicDetailsType().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?

            val calendarStartDate = DateUtils.formatDate(requireView().findViewById<TextView>(R.id.requestAsOfStartDateTv).text.toString().replace(" - ", ""), DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd")
            val calendarEndDate = DateUtils.formatDate(requireView().findViewById<TextView>(R.id.requestAsOfEndDateTv).text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd")

            // Refetches with the range currently shown, whatever the requestCode or resultCode.
            fetchRequests(calendarStartDate, calendarEndDate)
        }catch (e: Exception){
            AppLogger.error(TAG,e)
        }
    }


    /**
     * Requests the associate's share requests for a yyyyMMdd range and shows progress;
     * AltLocationRequestCallback handles the response asynchronously. A null associateDetails
     * makes the !! throw inside the try, and the error is only logged.
     */
    internal fun fetchRequests(calendarStartDate: String, calendarEndDate: String) {
        try {
            // Show a busy indicator to the user
            startProgressBar()

            val shareRequestApiService = ApiClient.createService(ShareRequestApi::class.java)
            val workLocationRequestCall = shareRequestApiService.getMobileShareRequestContext(
                associateDetails!!.personId, calendarStartDate, calendarEndDate)
            val workLocationsRequestRecyclerView=requireView().findViewById<RecyclerView>(
                R.id.workLocationsRequestRecyclerView
            )
            //hide recycler view
            workLocationsRequestRecyclerView.visibility = View.GONE

            // Both constructor arguments are this fragment.
            workLocationRequestCall.enqueue(AltLocationRequestCallback(this, this))
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }
    
    /**
     * Keys the requests by requestNo and sets at most one status flag on each request, chosen from
     * the statuses of its share request details.
     */
    fun mapRequestStatuses(esseEmployeeShareRequestsDataList: List<ESSEmployeeShareRequestsData>): Map<Int, ESSEmployeeShareRequestsData> {
        // Starts empty so that an exception before or during the conversion returns an empty map.
        var groupByRequestNumber = mutableMapOf<Int, ESSEmployeeShareRequestsData>()

        try {
            groupByRequestNumber= CollectionUtils2.toMapByField(esseEmployeeShareRequestsDataList, "requestNo") as MutableMap<Int, ESSEmployeeShareRequestsData>

            // Precedence per request: a "N" code sets not-reviewed whatever else is present;
            // otherwise "A" leads to approved or partially approved; otherwise W with D, W alone
            // or D alone set their flag; any other mix sets no flag.
            for (requestNumber in groupByRequestNumber.keys) {
                // Groups the details by source status and by destination status; each key is a
                // status code and each value the details carrying it.
                val sourceStatusUnitMap = CollectionUtils2.groupBy(groupByRequestNumber[requestNumber]!!.shareRequestDetailsMap, "sourceStoreStatus") as MutableMap<String, MutableList<ESSShareRequestDetailsData>>
                val destStatusUnitMap = CollectionUtils2.groupBy(groupByRequestNumber[requestNumber]!!.shareRequestDetailsMap, "destStoreStatus") as MutableMap<String, MutableList<ESSShareRequestDetailsData>>
                AppLogger.debug("StatusUnitMap", "sourceStatusUnitMap : " + sourceStatusUnitMap.size)
                AppLogger.debug("StatusUnitMap", "destStatusUnitMap : " + destStatusUnitMap.size)
                // Merging gives one key set; when both sides share a code, the destination list
                // replaces the source list, so later W and D counts come from the destination
                // side.
                sourceStatusUnitMap.putAll(destStatusUnitMap)

                //Get Status of request
                if (sourceStatusUnitMap.containsKey("N")) {
                    //Not Reviewed Accordion Status
                    groupByRequestNumber[requestNumber]!!.notReviewedStatusFlag = true
                    AppLogger.debug("Status", "Status : " + groupByRequestNumber[requestNumber]!!.shareGroupDesc + " Pending Approval")
                } else if (sourceStatusUnitMap.containsKey("A")) {
                    // With "A" present, a missing "W" or "D" is filled with an empty list so the
                    // sizes can be compared; "W" is checked first and at most one is filled.
                    if(!sourceStatusUnitMap.containsKey("W")  ){
                        sourceStatusUnitMap["W"] =  ArrayList<ESSShareRequestDetailsData>()

                    } else if(!sourceStatusUnitMap.containsKey("D")){
                        sourceStatusUnitMap["D"] =  ArrayList<ESSShareRequestDetailsData>()
                    }


                    // Worked cases: A with no W and no D gets only an empty W, so the else branch
                    // marks it approved; A with 2 W and 1 D is approved; A with 1 W and 3 D, or no
                    // W and any D, is partially approved; equal W and D counts set no flag.
                    if (sourceStatusUnitMap.containsKey("D")&&sourceStatusUnitMap.containsKey("W") ) {
                        if((sourceStatusUnitMap["W"]!!.size ) > sourceStatusUnitMap["D"]!!.size){
                            //Approved Accordion Status
                            groupByRequestNumber[requestNumber]!!.approvedStatusFlag = true
                            AppLogger.debug("Status", "Status : " + groupByRequestNumber[requestNumber]!!.shareGroupDesc + " Approved")

                        } else if( sourceStatusUnitMap["W"]!!.size  < sourceStatusUnitMap["D"]!!.size){
                            //Partially Approved Accordion Status
                            groupByRequestNumber[requestNumber]!!.partiallyApprovedStatusFlag = true
                            AppLogger.debug("Status", "Status : " + groupByRequestNumber[requestNumber]!!.shareGroupDesc + " Partially Approved")
                        }
                    }else {
                        //Approved Accordion Status
                        groupByRequestNumber[requestNumber]!!.approvedStatusFlag = true
                        AppLogger.debug("Status", "Status : " + groupByRequestNumber[requestNumber]!!.shareGroupDesc + " Approved")
                    }

                } else if (sourceStatusUnitMap.containsKey("W") &&sourceStatusUnitMap.containsKey("D") ) {
                    //Declined Accordion Status
                    groupByRequestNumber[requestNumber]!!.declinedStatusFlag = true
                    // Reached only without "N" or "A": W and D together set the declined flag.
                    AppLogger.debug("Status", "Status : " + groupByRequestNumber[requestNumber]!!.shareGroupDesc + " Withdrawn")
                } else if (sourceStatusUnitMap.size ==1 && sourceStatusUnitMap.containsKey("W") ) {
                    //Withdrawn Accordion Status
                    groupByRequestNumber[requestNumber]!!.withdrawnStatusFlag = true
                    // A lone W or lone D requires a map of size one, so either code mixed with any
                    // other status code sets no flag.
                    AppLogger.debug("Status", "Status : " + groupByRequestNumber[requestNumber]!!.shareGroupDesc + " Withdrawn")
                } else if (sourceStatusUnitMap.size ==1 && sourceStatusUnitMap.containsKey("D") ) {
                    //Declined Accordion Status
                    groupByRequestNumber[requestNumber]!!.declinedStatusFlag = true
                    AppLogger.debug("Status", "Status : " + groupByRequestNumber[requestNumber]!!.shareGroupDesc + " Decline")

                }
            }
        } catch (e: Exception) {
            // Errors, including a failed cast of a map from CollectionUtils2, are logged and the
            // map as built so far is returned, possibly with some flags already set.
            AppLogger.error(TAG, e)
        }
        return groupByRequestNumber
    }
}
