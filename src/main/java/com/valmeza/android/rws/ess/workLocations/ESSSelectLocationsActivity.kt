/*
 * Builds the screen where a user picks alternate work locations from a cached list of eligible
 * units, and keeps the picks in step with a shared preferences cache. onCreate reads the current
 * unit, product features, eligible unit names and any earlier selection from that cache, builds
 * one row per eligible unit and hands the rows to SelectLocationAdapter. The adapter reports each
 * check or uncheck back through onLocationChecked, which updates selectedLocationMap and the two
 * header labels. saveSelectedLocations writes the checked rows back under the same
 * "ALT_SELECTED_LOCATIONS" key that onCreate reads, so the next visit starts from them.
 */
package com.valmeza.android.rws.ess.workLocations

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.cache.GlobalPreferences
import app.log.AppLogger
import app.util.collections.CollectionUtils2
import app.ui.ids.ViewIds
import app.ess.base.BaseActivity
import app.calendar.ui.AppUtils
import app.worklocation.ui.AltWorkLocationListToken
import ess.worklocation.adapter.ProductFeaturesTypeToken
import app.worklocation.ui.AltWorkLocationSelectionType
import app.worklocation.ui.SelectLocationsBackListener
import app.worklocation.ui.SelectLocationsClickListener
import app.worklocation.ui.StringMapToken
import app.worklocation.ui.UnitBasicDetailsToken
import app.worklocation.ui.LocationSearchWatcher
import ess.worklocation.adapter.SelectLocationAdapter
import app.util.StringUtils

import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation
import com.reflexisinc.reflexisess43.R

import java.util.ArrayList

/**
 * Work location options screen.
 */
class ESSSelectLocationsActivity : BaseActivity(), SelectLocationAdapter.OnLocationCheckedListener {

    /**
     * Stays null when there are no rows to show, because it is only created when the location list
     * is non-empty.
     */
    var adapter: SelectLocationAdapter? = null
    var dirty: Boolean = false
    /**
     * Set by onLocationChecked to true when the selection count equals the number of rows shown.
     */
    var allSelected = false
    private val cache = GlobalPreferences.getInstance()

    /**
     * Eligible units keyed by unit id, with the display name as the value.
     */
    var unitNames: Map<String, String> = linkedMapOf()
    var selectedLocations: List<ESSAltWorkLocation> = mutableListOf()
    /**
     * Keyed by unitId. It starts from the cached selection and is then kept current by
     * onLocationChecked, so its size drives the header counts.
     */
    var selectedLocationMap: MutableMap<String, ESSAltWorkLocation> = linkedMapOf()
    /**
     * The rows given to the adapter; onCreate replaces it with a filtered, sorted copy before the
     * adapter sees it.
     */
    var locations = ArrayList<ESSAltWorkLocation>()
    var filteredLocations: MutableList<ESSAltWorkLocation> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_work_location_dialog)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(SelectLocationsBackListener(this@ESSSelectLocationsActivity))
        // Any exception, including a missing cache entry reaching a !! or a failed cast, is
        // logged, and the rest of the setup is skipped.
        try {
            val unitBasicDetails =  cache.getObject<Any>(UnitBasicDetailsToken().type, "UNIT_BASIC_DETAILS")!! as ESSUnitBasicDetailsBO
            val productFeatures = GlobalPreferences.getInstance().getObject<Any>(ProductFeaturesTypeToken().type, "PRODUCT_FEATURES")!! as Map<String, String>
            // True only when the key is present and its value is exactly "Y"; a missing key or any
            // other value leaves it false.
            val twoStepApprovalEnabled = productFeatures.containsKey("ENABLE_TWO_STEP_APPROVAL_SHARE") && "Y" == productFeatures["ENABLE_TWO_STEP_APPROVAL_SHARE"]
            unitNames = cache.getObject<Any>(StringMapToken().type, "ALT_LOCATIONS_ELIGIBLE_UNIT_LIST")!! as Map<String, String>
            selectedLocations = cache.getObject<Any>(AltWorkLocationListToken().type, "ALT_SELECTED_LOCATIONS")!! as List<ESSAltWorkLocation>
            if(!CollectionUtils2.isEmpty(selectedLocations)){
                selectedLocationMap =  CollectionUtils2.toMapByField(selectedLocations, "unitId") as MutableMap<String, ESSAltWorkLocation>
            }
            findViewById<TextView>(ViewIds.tvLocationCancel).setOnClickListener(clickListener)
            findViewById<TextView>(ViewIds.tvAddSelectedLocations).setOnClickListener(clickListener)
            findViewById<TextView>(ViewIds.selectAllLocationsTv).setOnClickListener(clickListener)
            val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            val recyclerView = findViewById<RecyclerView>(ViewIds.addWorkLocationList)
            recyclerView.layoutManager = layoutManager
            for (unitId in unitNames.keys) {
                val location = ESSAltWorkLocation()
                location.unitId = unitId
                location.unitName = unitNames[unitId].toString()
                // A unit from the earlier selection keeps its checked state and both store
                // statuses. Any other unit starts unchecked, with source status "N" and a
                // destination status that depends on the two-step flag.
                if(!CollectionUtils2.isEmpty(selectedLocations) && selectedLocationMap.containsKey(unitId)){
                    location.isChecked = unitId == selectedLocationMap[unitId]!!.unitId
                    location.sourceStoreStatus = selectedLocationMap[unitId]!!.sourceStoreStatus
                    location.destStoreStatus = selectedLocationMap[unitId]!!.destStoreStatus
                }else{
                    location.isChecked = false
                    location.sourceStoreStatus = "N"
                    if(twoStepApprovalEnabled){
                        location.destStoreStatus = "N"
                    }
                    else{
                        location.destStoreStatus = "A"
                    }
                }
                // The user's own unit is never offered. For example, with units 101, 102 and 103
                // and a current unit of 101, only 102 and 103 become rows.
                if (unitId != unitBasicDetails.unitId)
                    locations.add(location)
            }
            // Buckets the rows by sourceStoreStatus and drops the "A" bucket. New rows always
            // carry "N", so only rows restored from an earlier selection can be removed here.
            val unitMap = CollectionUtils2.groupBy(locations, "sourceStoreStatus") as MutableMap<String, MutableList<ESSAltWorkLocation>>
            unitMap.remove("A")
            locations = ArrayList()
            for (status in unitMap.keys)
                locations.addAll(unitMap[status]!!)
            // Rebuilding the list from the buckets loses the original order, so the rows are
            // sorted by unitId in ascending order.
            CollectionUtils2.sortByField(locations, "unitId", true)
            if(!CollectionUtils2.isEmpty(selectedLocations)) {
                // A count of one uses the singular template and larger counts use the plural one.
                // When nothing was selected before, the label keeps its layout text.
                if (selectedLocations.size == 1)
                    findViewById<TextView>(ViewIds.tvAddSelectedLocations).text = AppUtils.formatTemplate(getString(R.string.R_1000000002603),selectedLocations.size.toString())
                else
                    findViewById<TextView>(ViewIds.tvAddSelectedLocations).text = AppUtils.formatTemplate(getString(R.string.R_1000000002602),selectedLocations.size.toString())

            }
            if(!CollectionUtils2.isEmpty(locations)) {
                findViewById<TextView>(ViewIds.workLocationErrTv).visibility = View.GONE
                findViewById<RecyclerView>(ViewIds.addWorkLocationList).visibility = View.VISIBLE
                adapter = SelectLocationAdapter(locations, this, this)
                findViewById<RecyclerView>(ViewIds.addWorkLocationList).adapter = adapter
            }
            else {
                findViewById<TextView>(ViewIds.workLocationErrTv).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.workLocationErrTv).text = getString(R.string.R_1000000002758)
                findViewById<RecyclerView>(ViewIds.addWorkLocationList).visibility = View.GONE
            }
            // Filtering as the user types is handled by LocationSearchWatcher, which receives this
            // activity.
            findViewById<EditText>(ViewIds.workLocationSearchEditText).addTextChangedListener(LocationSearchWatcher(this))
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * The map is updated first, so both labels below reflect the row that was just toggled.
     * Unchecking removes the unit by its id, and an absent id is ignored.
     */
    override fun onLocationChecked(position: Int, aLocation: ESSAltWorkLocation) {
        if (aLocation.isChecked) {
            selectedLocationMap[aLocation.unitId] = aLocation
        } else {
            selectedLocationMap.remove(aLocation.unitId)
        }
        if(!CollectionUtils2.isEmptyMap(selectedLocationMap)) {
            if (selectedLocationMap.size == 1)
                findViewById<TextView>(ViewIds.tvAddSelectedLocations).text = AppUtils.formatTemplate(getString(R.string.R_1000000002603),selectedLocationMap.size.toString())
            else
                findViewById<TextView>(ViewIds.tvAddSelectedLocations).text = AppUtils.formatTemplate(getString(R.string.R_1000000002602),selectedLocationMap.size.toString())

        }
        else {
            // With nothing selected, the button falls back to its default resource text.
            StringUtils.setTextResource(findViewById<TextView>(ViewIds.tvAddSelectedLocations), "tvAddSelectedLocations",
                this, R.string.R_1000000002604)
        }
        // Compares the number of selected units with the number of rows in locations. When they
        // match, the select-all label switches to its alternate text.
        if(selectedLocationMap.size == locations.size) {
            allSelected = true
            StringUtils.setTextResource(findViewById<TextView>(ViewIds.selectAllLocationsTv), "selectAllLocationsTv", this, R.string.R_1000000002730)
        }
        else {
            StringUtils.setTextResource(findViewById<TextView>(ViewIds.selectAllLocationsTv), "selectAllLocationsTv", this, R.string.R_1000000002438)
            allSelected = false
        }
    }

    /**
     * Property initializers run when the object is constructed, before onCreate, so this listener
     * is already set when onCreate attaches it to the three buttons.
     */
    private val clickListener = SelectLocationsClickListener(this)



    /**
     * Only checked rows are stored; an empty input list stores an empty selection.
     */
    fun saveSelectedLocations(eligibleLocationList: List<ESSAltWorkLocation>) {
        // Copies only the checked rows, keeping their order, and then replaces the cached
        // selection. Rows in the input are not changed.
        run {
            val selectedLocations = java.util.ArrayList<ESSAltWorkLocation>()
            val size =
                eligibleLocationList.size
            for (i in 0 until size) {
                if (eligibleLocationList[i].isChecked) {
                    selectedLocations.add(eligibleLocationList[i])
                }
            }
            // Written under the key that onCreate reads, so a later onCreate restores these rows
            // as checked.
            cache.putObject(
                AltWorkLocationSelectionType().type,
                "ALT_SELECTED_LOCATIONS",
                selectedLocations
            )
        }
    }

    /**
     * Holds the logging tag that onCreate passes with caught exceptions.
     */
    companion object {
        @JvmField
        val TAG: String = StringUtils.buildTag(ESSSelectLocationsActivity::class.java, StringUtils.newBuilder("\$"), "\$")
    }

}
