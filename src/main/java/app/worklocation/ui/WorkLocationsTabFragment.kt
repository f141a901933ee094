/*
 * Lists work locations for a date, loaded through the share request API, with a date filter, a
 * search box and swipe-to-refresh. onViewCreated wires those listeners and shows today's date in
 * slash day-month-year form as the as-of label. onResume, which the platform calls afterwards,
 * then loads data for today as yyyyMMdd. loadWorkLocations starts the progress bar, hides the list
 * and enqueues the call with an AltLocationsCallback built from this fragment. Callbacks and
 * listeners reach back into this fragment through its public adapter and locations fields.
 */
package app.worklocation.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ess.api.ShareRequestApi
import app.ui.ids.ViewIds
import app.log.AppLogger
import app.network.ApiClient
import app.timecard.ui.CachedViewFragment
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.workLocations.model.ESSWorkLocations
import com.reflexisinc.reflexisess43.R
import ess.worklocation.adapter.AltWorkLocationAdapter
import java.util.ArrayList
import java.util.Date

internal class WorkLocationsTabFragment : CachedViewFragment() {
    var adapter: AltWorkLocationAdapter? = null
    /**
     * Starts empty, so code reading it before any load sees no rows rather than null.
     */
    var locations: List<ESSWorkLocations> = ArrayList()
    /**
     * The as-of date in the slash day-month-year pattern. It is empty until onViewCreated sets it
     * to today, and the picker opens on it.
     */
    private var filterDate: String = ""
    private val filterClickListener: View.OnClickListener = FilterClickListener(this)

    /**
     * Opens a date picker preset to filterDate, using the same pattern for input and output so the
     * text round-trips unchanged. Its arrows show only when the SHOW_DEV_FEATURES feature equals
     * "Y". Any exception while building or showing it is logged, not thrown.
     */
    fun showDateRangePicker() {
        try {
            val dialog = DatePickerDialog(requireContext())
            dialog.dialogTitle = getString(R.string.R_1000000002679)
            dialog.isMandatory = false
            dialog.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
            dialog.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            dialog.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            dialog.setDate(filterDate)
            dialog.okText = getString(R.string.R_1000000002070)
            dialog.okListener = AsOfDateListener(this)
            dialog.dateSelectListener = DateDialogDismissListener(dialog)
            dialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.alt_work_location_tab_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        val d = Date()
        // Each resume reloads using today's date as yyyyMMdd, not filterDate.
        val date = DateUtils.formatDate(d, "yyyyMMdd")
        loadWorkLocations(date)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One Date instance feeds both the as-of label and the refresh listener, so both use the
        // same moment.
        val date = Date()
        requireView().findViewById<ImageView>(ViewIds.workLocationsFilterIv).setOnClickListener(filterClickListener)
        filterDate = DateUtils.formatDate(date, DatePatterns.ACCESSOR.slashDayMonthYear)
        val textView = requireView().findViewById<TextView>(ViewIds.locationAsOf)
        textView.text = getString(R.string.R_1000000003420) + " " + filterDate
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.workLocationSwipeRefreshLayout).setOnRefreshListener(DateRefreshListener(this, date))
        requireView().findViewById<EditText>(ViewIds.searchWorkLocationsEdt).addTextChangedListener(SearchTextWatcher(this))
    }

    fun loadWorkLocations(date: String) {
        try {
            startProgressBar()
            val service = ApiClient.createService(
                ShareRequestApi::class.java
            )
            // The request takes the date in yyyyMMdd form, as onResume passes it.
            val response = service.getMyApprovedDatedShareRequestDetails(date)
            val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.workLocationsRecyclerView)
            recyclerView.visibility = View.GONE
            response.enqueue(AltLocationsCallback(this, this))
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    companion object Factory {
        @JvmField
        val TAG: String = "\$" + WorkLocationsTabFragment::class.java.simpleName + "\$"

        /**
         * Sets title, a property not declared in this class, on a fresh instance before returning
         * it.
         */
        fun newInstance(title: String): WorkLocationsTabFragment {
            val fragment = WorkLocationsTabFragment()
            fragment.title = title
            return fragment
        }
    }
}
