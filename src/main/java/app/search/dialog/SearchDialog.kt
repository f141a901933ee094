/*
 * Popup for picking a location, department or activity code, with list content chosen by
 * searchType and by the dialog title. Locations come from a typed search: setupSearchView and
 * SearchTextWatcher call searchLocations, whose LocationsResponseCallback fills the list.
 * Departments and activity codes come from GlobalPreferences caches. Row taps reach the select
 * handlers, which write the selected fields here and set static preselection fields on the
 * adapters. The corner, positive and negative buttons get per-mode click listeners. Each loader
 * catches and logs exceptions, which leaves its setup unfinished.
 */
package app.search.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.popup.note.BasePopupDialog
import app.popup.note.PopupSize
import ess.commons.callback.ServiceCallHandler
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.network.ApiClient
import app.util.collections.CollectionUtils2
import ess.timecard.adapter.ActivityCodeAdapter
import ess.timecard.adapter.DepartmentAdapter
import ess.timecard.adapter.LocationAdapter
import app.ess.api.TimecardApi
import com.valmeza.android.rws.ess.model.ESSActivityCodes
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.timecard.model.ESSLocationsData
import com.reflexisinc.reflexisess43.R
import unnamed.ActivityCodesClickListener
import unnamed.DepartmentDialogClickListener
import unnamed.LocationPickerClickListener

class SearchDialog<T>(context: Context, private var dialogTitle: String, private var selectedText: String, private var searchType: Int, var listener: SelectionListener<T>) : BasePopupDialog(context), ServiceCallHandler {

    companion object {
        /**
         * Log tag wrapped in dollar signs, e.g. $SearchDialog$.
         */
        private val TAG = "\$" + SearchDialog::class.java.simpleName + "\$"
    }

    /**
     * Set by LocationsResponseCallback after each non-empty location response; the other two
     * adapters are set by the cached-list loaders.
     */
    internal var locationAdapter: LocationAdapter? = null
    internal var departmentAdapter: DepartmentAdapter? = null
    internal var activityCodeAdapter: ActivityCodeAdapter? = null

    /**
     * Current picks, written by the select handlers when a row is tapped; null until then.
     */
    var selectedLocation: ESSLocationsData? = null
    var selectedDepartment: ESSDepartment? = null
    var selectedActivityCode: ESSActivityCodes? = null

    private var popupText = ""

    /**
     * Contract for the listener given to the constructor: a position, the picked value or null,
     * and a selection flag.
     */
    interface SelectionListener<T> {
        fun onSelected(position: Int, result: T?, isSelected: Boolean)
    }

    override fun refresh() {
        super.refresh()

        // Inflated against the container for layout params but not attached; addContent adds it,
        // and the !! throws if inflation gave null.
        val view = LayoutInflater.from(context)?.inflate(R.layout.search_alert_dialog, findViewById<LinearLayout>(ViewIds.llDialogContainer), false)
        view?.findViewById<TextView>(ViewIds.tvPopupText)?.text = popupText
        addContent(view!!)

    }

    val context2: Context
        get() = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults for every mode; loadActivityCodes may later replace isMandatory with the
        // product-feature setting.
        size = PopupSize.FIXED
        isMandatory = true
        cornerIcon = R.drawable.ic_save
        setDialogTitle(dialogTitle)
        positiveText = context.getString(R.string.R_1000000002151)
        negativeText = context.getString(R.string.R_1000000002095)
        isCornerVisible = true

        // Set up the content for the given search type
        when (searchType) {
            1 -> {
                setupSearchView()
            }
            2 -> {
                loadDepartments()
            }
            3 -> {
                loadActivityCodes()
            }
        }

        // The dialog title selects the content as well
        if (dialogTitle == context.getString(R.string.R_1000000002112)) {
            setupSearchView()

        } else if (dialogTitle == context.getString(R.string.R_1000000002333)) {
            loadDepartments()

        } else if (dialogTitle == context.getString(R.string.R_1000000002446)) {
            loadActivityCodes()

        }

    }


    /**
     * Shows the search box, prefills it from selectedText and wires location-mode buttons; an
     * exception is logged and the remaining wiring is skipped.
     */
    private fun setupSearchView() {
        try {
            findViewById<FrameLayout>(ViewIds.dialogSearchLayout)!!.visibility = View.VISIBLE
            findViewById<EditText>(ViewIds.dialogSearchEditText)!!.setHint(context.getString(R.string.R_1000000002500))
            findViewById<EditText>(ViewIds.dialogSearchEditText)!!.requestFocus()

            if (selectedText.isNotEmpty()) {
                // Only the part before the first " - " is searched, e.g. "1234 - Main St" searches
                // "1234", while the whole text stays in the field with the cursor at its end.
                val text = selectedText.split(" - ")
                findViewById<EditText>(ViewIds.dialogSearchEditText)!!.setText(selectedText)
                findViewById<EditText>(ViewIds.dialogSearchEditText)!!.setSelection(selectedText.length)

                searchLocations(text[0])
            }

            // Each control gets its own listener instance, indexed 0 for the corner icon, 1 for
            // positive and 2 for negative.
            findViewById<ImageView>(ViewIds.ivCorner)!!.let { corner -> corner.setOnClickListener(LocationPickerClickListener(0, this)) }
            findViewById<TextView>(ViewIds.tvButtonPositive)!!.let { positive -> positive.setOnClickListener(LocationPickerClickListener(1, this)) }

            // Attached after setText, so the prefilled text starts only the single search above
            // and not a second one from the watcher.
            findViewById<EditText>(ViewIds.dialogSearchEditText)!!.addTextChangedListener(SearchTextWatcher(this))
            findViewById<TextView>(ViewIds.tvButtonNegative)!!.let { negative -> negative.setOnClickListener(LocationPickerClickListener(2, this)) }

        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

    }

    override fun startProgressBar() {
        // No progress indicator in this dialog
    }

    override fun stopProgressBar() {
        // No progress indicator in this dialog
    }

    /**
     * Enqueues an asynchronous lookup for the given text, with the dialog as both the callback's
     * target and its ServiceCallHandler. Each call sends its own request, and every successful
     * reply rebuilds the list.
     */
    fun searchLocations(text: String) {
        try {
            ApiClient.createService(TimecardApi::class.java).getLocationDropdown(text).enqueue(LocationsResponseCallback(this, this))

        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

    }

    private fun loadDepartments() {
        try {
            findViewById<FrameLayout>(ViewIds.dialogSearchLayout)!!.visibility = View.GONE

            // A missing cache throws below and is logged, leaving the list empty with no button
            // listeners.
            val tc_DepartmentList = GlobalPreferences.getInstance().getObject<List<ESSDepartment>>(DepartmentsTypeToken().type, "TC_DEPT_LIST")

            tc_DepartmentList?.let { departmentList ->
                CollectionUtils2.sortByField(departmentList, "deptName", true)
                val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                findViewById<RecyclerView>(ViewIds.dialogRecyclerView)!!.layoutManager = linearLayoutManager

                // selectedText acts as the preselected department id, stored in the adapter's
                // static field shared with DepartmentSelectHandler.
                DepartmentAdapter.selectedDeptId = if (selectedText.isEmpty()) "" else selectedText
                departmentAdapter = DepartmentAdapter(departmentList, context, DepartmentSelectHandler(this))

                findViewById<RecyclerView>(ViewIds.dialogRecyclerView)!!.adapter = departmentAdapter

                findViewById<ImageView>(ViewIds.ivCorner)!!.let { corner -> corner.setOnClickListener(DepartmentDialogClickListener(0, this)) }
                findViewById<TextView>(ViewIds.tvButtonPositive)!!.let { positive -> positive.setOnClickListener(DepartmentDialogClickListener(1, this)) }
                findViewById<TextView>(ViewIds.tvButtonNegative)!!.let { negative -> negative.setOnClickListener(DepartmentDialogClickListener(2, this)) }

            } ?: throw NullPointerException()

        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

    }

    private fun loadActivityCodes() {
        try {

            // Missing product features throw and are logged, leaving isMandatory at true from
            // onCreate with nothing else set up.
            val tcShowFullDept = GlobalPreferences.getInstance().getObject<Map<String, String>>(PropertiesTypeToken().type, "PRODUCT_FEATURES") ?: throw NullPointerException()

            // Mandatory only when the flag is exactly "Y"; "N" or a missing key makes it false.
            isMandatory = tcShowFullDept.containsKey("MANDATORY_ACTIVITY_CODE") && "Y" == tcShowFullDept["MANDATORY_ACTIVITY_CODE"]

            findViewById<FrameLayout>(ViewIds.dialogSearchLayout)!!.visibility = View.GONE

            // Only the map's values are listed; keys are dropped, and a null value throws and
            // abandons the setup.
            val activityCodes = GlobalPreferences.getInstance().getObject<Map<String, ESSActivityCodes>>(ActivityCodesTypeToken().type, "TC_ACTIVITY_CODES") ?: throw NullPointerException()

            val activityCodesList = ArrayList<ESSActivityCodes>()

            for (key in activityCodes.keys) {
                activityCodes[key]?.let { activityCodesList.add(it) } ?: throw NullPointerException()
            }

            CollectionUtils2.sortByField(activityCodesList, "description", true)

            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(ViewIds.dialogRecyclerView)!!.layoutManager = linearLayoutManager

            // selectedText becomes the preselected description, the same static field
            // ActivityCodeSelectHandler writes on a tap.
            ActivityCodeAdapter.selectedDescription = if (selectedText.isEmpty()) "" else selectedText
            activityCodeAdapter = ActivityCodeAdapter(activityCodesList, context, ActivityCodeSelectHandler(this))

            findViewById<RecyclerView>(ViewIds.dialogRecyclerView)!!.adapter = activityCodeAdapter


            findViewById<ImageView>(ViewIds.ivCorner)!!.let { corner -> corner.setOnClickListener(ActivityCodesClickListener(0, this)) }
            findViewById<TextView>(ViewIds.tvButtonPositive)!!.let { positive -> positive.setOnClickListener(ActivityCodesClickListener(1, this)) }
            findViewById<TextView>(ViewIds.tvButtonNegative)!!.let { negative -> negative.setOnClickListener(ActivityCodesClickListener(2, this)) }

        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

    }
}
