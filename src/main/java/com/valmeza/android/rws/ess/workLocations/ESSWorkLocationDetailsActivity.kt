/*
 * Lists one work location's approved share requests as a row of date tabs, then fetches the chosen
 * request and shows its dates, group description and comment in read-only fields. onCreate reads a
 * location key and a serialized location from the launching intent, looks up that key's request
 * list in a map cached in GlobalPreferences, builds one tab per request and fetches the first
 * request by its number. The fetch runs asynchronously through EmployeeShareRequestsCallback,
 * which is given this activity, and tab taps go through WorkRequestClickListener, which is given
 * the shared tab array, the request list and the tab's index. showRequestDetails takes the
 * response, picks the entry whose unitId matches the location, and shows that location as the
 * single row of the nested adapter.
 */
package com.valmeza.android.rws.ess.workLocations

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmeza.android.rws.ess.workLocations.model.ESSEmployeeShareRequestsData
import com.valmeza.android.rws.ess.workLocations.model.ESSShareRequestDetailsData
import com.valmeza.android.rws.ess.workLocations.model.ESSWorkLocationRequest
import com.valmeza.android.rws.ess.workLocations.model.ESSWorkLocations
import com.reflexisinc.reflexisess43.R
import app.log.AppLogger
import app.network.ApiClient
import app.cache.GlobalPreferences
import app.util.DimensionUtils
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.ess.api.ShareRequestApi
import app.ess.base.BaseActivity
import app.calendar.ui.DatePatterns
import app.ui.common.ThemeManager
import app.worklocation.ui.LocationRequestMapToken
import app.worklocation.ui.BackClickListener2
import app.worklocation.ui.WorkRequestClickListener
import app.worklocation.ui.EmployeeShareRequestsCallback

class ESSWorkLocationDetailsActivity : BaseActivity() {
    /**
     * Approved requests for the intent's location key, replaced in onCreate; position i here
     * matches tab i, and index 0 is the request fetched first.
     */
    internal var requests: List<ESSWorkLocationRequest> = ArrayList()
    /**
     * Set from the intent in onCreate; its unitId selects the details entry in showRequestDetails,
     * and it is the only row shown in the locations list.
     */
    private var workLocation: ESSWorkLocations? = null
    private val storage: GlobalPreferences = GlobalPreferences.getInstance()

    companion object {
        // Logging tag made of the simple class name wrapped in dollar signs, for example
        // "$ESSWorkLocationDetailsActivity$".
        val TAG: String =
            "\$" + ESSWorkLocationDetailsActivity::class.java.simpleName + "\$"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.work_location_details_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(
            BackClickListener2(
                this
            )
        )
        findViewById<Toolbar>(R.id.toolbar).title = this.getString(R.string.R_1000000002681)
        val linearLayout: LinearLayout = findViewById(R.id.workLocationButtonsLayout)
        // The action buttons layout is hidden, so this screen offers no actions from it.
        linearLayout.visibility = View.GONE
        // The double-bang throws if the intent has no extras, so the launcher must supply both the
        // LOCATION and UNIT_DETAILS extras.
        val bundle: Bundle = this.intent.extras!!
        val key: String? = bundle.getString("LOCATION")
        // The cast throws if UNIT_DETAILS is absent or holds another type; it sits outside any
        // try, so onCreate fails.
        this.workLocation = bundle.getSerializable("UNIT_DETAILS") as ESSWorkLocations
        // Reads the cached map of location key to requests, deserialized with the type from
        // LocationRequestMapToken; it throws if nothing is stored under this key name.
        val item1: Map<String, List<ESSWorkLocationRequest>> =
            this.storage.getObject(LocationRequestMapToken().type, "ALT_APPROVED_REQUEST")!!
        // Throws when the key is null or not present in the cached map.
        this.requests = item1[key!!]!!
        // With an empty list no tabs are built and nothing is fetched, leaving the detail fields
        // unfilled.
        if (!CollectionUtils2.isEmpty(this.requests as Collection<*>)) {
            try {
                val size: Int = this.requests.size
                // One array shared by every tab's click listener; it fills as the loop runs, and
                // taps only arrive after onCreate returns, by which time every slot is set.
                val textViews: Array<TextView?> = arrayOfNulls(size)
                for (i in 0 until size) {
                    val request: ESSWorkLocationRequest = requests[i]
                    val layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    val textView = TextView(this)
                    textViews[i] = textView
                    // The view id is the effective date key, so two requests with the same
                    // effective date get the same id.
                    textView.id = request.effDateSkey
                    layoutParams.weight = 1.0f
                    textView.layoutParams = layoutParams
                    // Padding is given in raw pixels, while the divider width below is converted
                    // from dp.
                    textView.setPadding(0, 8, 0, 8)
                    textView.gravity = Gravity.CENTER_HORIZONTAL
                    textView.setTextColor(ContextCompat.getColor(this, R.color.black))
                    // The first request starts out selected.
                    if (i == 0) {
                        val selectedBackgroundColor: Int = ThemeManager.getThemeAttrColor(
                            this,
                            com.google.android.material.R.attr.colorSecondary
                        )
                        textView.setBackgroundColor(selectedBackgroundColor)
                        val selectedTextColor: Int = ThemeManager.getThemeAttrColor(
                            this,
                            R.attr.colorSurface
                        )
                        textView.setTextColor(selectedTextColor)
                    }
                    // effDateSkey is an Int read as an eight-digit yyyyMMdd string and reformatted
                    // with the slash day-month-year pattern.
                    textView.text = DateUtils.formatDate(
                        request.effDateSkey.toString(),
                        "yyyyMMdd",
                        DatePatterns.ACCESSOR.slashDayMonthYear
                    )
                    textView.layoutParams = layoutParams
                    val divider = View(this)
                    val dividerLayoutParams =
                        LinearLayout.LayoutParams(DimensionUtils.dpToPx(2), LinearLayout.LayoutParams.MATCH_PARENT)
                    divider.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.divider_grey
                        )
                    )
                    divider.layoutParams = dividerLayoutParams
                    val requestContainer: LinearLayout = findViewById(R.id.requestContainer)
                    requestContainer.addView(textView)
                    // Divider between requests, left out after the last one.
                    if (i != requests.size - 1) {
                        val dividerParent: LinearLayout = findViewById(R.id.requestContainer)
                        dividerParent.addView(divider)
                    }
                    val outlineViews: Array<TextView?> = textViews
                    val requestClickListener = WorkRequestClickListener(this, outlineViews, requests, i)
                    textView.setOnClickListener(requestClickListener)
                }
            } catch (exception: Exception) {
                // An exception stops building the remaining tabs, but the fetch below still runs.
                AppLogger.error(Companion.TAG, exception)
            }
            // Loads the first request's details, matching the first tab being drawn as selected.
            this.fetchRequest(this.requests[0].requestNo)
        }
    }

    /** Puts every request tab back to the unselected look. */
    fun resetViews(views: Array<TextView?>, data: List<*>) {
        // Null slots are skipped through the safe calls, so a partly filled array is tolerated.
        for (view in views) {
            view?.setBackgroundColor(Color.TRANSPARENT)
            view?.setTextColor(ContextCompat.getColor(this, R.color.black))
        }
    }

    /** Gives the tapped request tab the selected look, as the first tab gets when built. */
    fun highlightView(textView: TextView) {
        textView.setBackgroundColor(ThemeManager.getThemeAttrColor(this, com.google.android.material.R.attr.colorSecondary))
        textView.setTextColor(ThemeManager.getThemeAttrColor(this, R.attr.colorSurface))
    }

    /**
     * Starts the progress bar, builds the ShareRequestApi service and enqueues the lookup by
     * request number; the result arrives later in EmployeeShareRequestsCallback, built with this
     * activity for both parameters. Errors while building or enqueuing the call are only logged.
     */
    internal fun fetchRequest(i: Int) {
        try {
            this.startProgressBar()
            val apiService: ShareRequestApi = ApiClient.createService(ShareRequestApi::class.java)
            val shareRequestsCall = apiService.getShareRequestByRequestNo(i)
            val shareRequestCallback = EmployeeShareRequestsCallback(this, this)
            shareRequestsCall.enqueue(shareRequestCallback)
        } catch (exception: Exception) {
            AppLogger.error(Companion.TAG, exception)
        }
    }

    /**
     * Any missing piece (no entry for the location's unitId, or a null location) throws at a
     * double-bang; the catch logs it and leaves the fields as they were.
     */
    internal fun showRequestDetails(essEmployeeShareRequestsData: ESSEmployeeShareRequestsData) {

        try {
            // Re-keys the response's detail entries by each one's unitId field so the entry for
            // this screen's location can be found directly.
            val requestsMap: Map<String, ESSShareRequestDetailsData> =
                CollectionUtils2.toMapByField(
                    essEmployeeShareRequestsData.shareRequestDetailsMap,
                    "unitId"
                ) as Map<String, ESSShareRequestDetailsData>
            val shareRequestDetails: ESSShareRequestDetailsData? = requestsMap[
                workLocation!!.unitId]

            val editText: EditText = findViewById(R.id.locationFromDateEdt)
            // Clearing focusability keeps the keyboard from opening on these fields, so they act
            // as read-only displays.
            editText.isFocusable = false
            val editText2: EditText = findViewById(R.id.locationToDateEdt)
            editText2.isFocusable = false
            val editText3: EditText = findViewById(R.id.locationDescEdt)
            editText3.isFocusable = false
            val editText4: EditText = findViewById(R.id.locationCommentEdt)
            editText4.isFocusable = false
            val textView: TextView = findViewById(R.id.addMoreLocationsTv)
            textView.visibility = View.GONE
            val editText5: EditText = findViewById(R.id.locationFromDateEdt)
            editText5.setText(
                DateUtils.formatDate(
                    shareRequestDetails!!.effDateSkey.toString(),
                    "yyyyMMdd",
                    DatePatterns.ACCESSOR.slashDayMonthYear
                )
            )
            val editText6: EditText = findViewById(R.id.locationToDateEdt)
            editText6.setText(
                DateUtils.formatDate(
                    shareRequestDetails.endDateSkey.toString(),
                    "yyyyMMdd",
                    DatePatterns.ACCESSOR.slashDayMonthYear
                )
            )
            val editText7: EditText = findViewById(R.id.locationDescEdt)
            editText7.setText(essEmployeeShareRequestsData.shareGroupDesc)
            val editText8: EditText = findViewById(R.id.locationCommentEdt)
            // Looks the entry up again by its own unitId, which yields the same details chosen
            // above.
            editText8.setText(requestsMap[shareRequestDetails.unitId]!!.empComment)
            val textView1: TextView = findViewById(R.id.selectedLocationHdrTv)
            textView1.text = getString(R.string.R_1000000002724)
            // One-element list, or empty if no location is set, handed to the adapter below.
            val arrayList: MutableList<ESSWorkLocations> = ArrayList()
            val essWorkLocations = workLocation
            if (essWorkLocations != null) {
                arrayList.add(essWorkLocations)
            }
            val linearLayoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            val recyclerView: RecyclerView = findViewById(R.id.selectedLocationsList)
            recyclerView.setLayoutManager(linearLayoutManager)
            val recyclerView2: RecyclerView = findViewById(R.id.selectedLocationsList)
            val essWorkLocationAdapter =
                ESSWorkLocationAdapter(arrayList, this)
            recyclerView2.setAdapter(essWorkLocationAdapter)
        } catch (exception: Exception) {
            AppLogger.error(Companion.TAG, exception)
        }
    }

    /**
     * Gives the first workLocations.size tabs a colorSurface background and black text; an array
     * shorter than the list, or a null slot, throws and is logged, leaving earlier tabs restyled.
     */
    private fun resetViewStyles(outlineViews: Array<TextView?>, workLocations: List<ESSWorkLocationRequest>?) {
        try {
            val size: Int = workLocations!!.size
            for (i in 0 until size) {
                val unselectedBackgroundColor: Int = ThemeManager.getThemeAttrColor(this, R.attr.colorSurface)
                outlineViews[i]!!.setBackgroundColor(unselectedBackgroundColor)
                val unselectedTextColor: Int = ContextCompat.getColor(this, R.color.black)
                outlineViews[i]!!.setTextColor(unselectedTextColor)
            }
        } catch (exception: Exception) {
            AppLogger.error(Companion.TAG, exception)
        }
    }

    /**
     * Applies the same selected colors as highlightView and the first tab in onCreate, with theme
     * lookup errors logged instead of thrown.
     */
    private fun styleSelectedView(selectedView: TextView) {
        try {
            val i: Int = ThemeManager.getThemeAttrColor(
                this,
                com.google.android.material.R.attr.colorSecondary
            )
            selectedView.setBackgroundColor(i)
            val color: Int = ThemeManager.getThemeAttrColor(
                this,
                R.attr.colorSurface
            )
            selectedView.setTextColor(color)
        } catch (exception: Exception) {
            AppLogger.error(Companion.TAG, exception)
        }
    }

    /**
     * Read-only list of work locations: each row hides its remove control and status area and
     * shows the unit id and full address.
     */
    class ESSWorkLocationAdapter(
        private val locationList: List<ESSWorkLocations>,
        private val mContext: Context
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        companion object {
            /**
             * Same dollar-wrapped tag pattern as the activity, built from this adapter's simple
             * name.
             */
            val TAG: String =
                "\$" + ESSWorkLocationAdapter::class.java.simpleName + "\$"
        }

        override fun getItemCount(): Int {
            return this.locationList.size
        }

        /**
         * Each bind hides the remove and status views, writes the unit id and address, and adds 8
         * dp of bottom padding to the address; a failure is logged and the row keeps whatever was
         * set before it.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            val locationViewHolder = holder as LocationViewHolder
            val location: ESSWorkLocations = locationList[i]

            try {
                val textView =
                    locationViewHolder.itemView.findViewById<TextView>(R.id.removeLocationImageView)
                textView.visibility = View.GONE
                val linearLayout =
                    locationViewHolder.itemView.findViewById<LinearLayout>(R.id.locationStatusLayout)
                linearLayout.visibility = View.GONE
                val textView2 =
                    locationViewHolder.itemView.findViewById<TextView>(R.id.addLocationUnitIdTv)
                textView2.text = location.unitId
                val textView3 =
                    locationViewHolder.itemView.findViewById<TextView>(R.id.addLocationUnitNameTv)
                textView3.text = location.unitCompleteAddress
                val textView4 =
                    locationViewHolder.itemView.findViewById<TextView>(R.id.addLocationUnitNameTv)
                textView4.setPadding(0, 0, 0, DimensionUtils.dpToPx(8))
            } catch (exception: Exception) {
                AppLogger.error(Companion.TAG, exception)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            i: Int
        ): RecyclerView.ViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // is passed only so the row's layout params resolve.
            val v: View = LayoutInflater.from(this.mContext).inflate(
                R.layout.add_location_list_item,
                parent, false
            )
            return LocationViewHolder(
                v
            )
        }

        /**
         * Caches no child views, so onBindViewHolder looks each one up by id on every bind.
         */
        inner class LocationViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView)
    }
}
