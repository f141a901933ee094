/*
 * Builds a full-screen dialog that lists associates eligible for a shift swap and loads that list
 * from the server. refresh inflates the layout, sets the title and buttons, and wires the clear,
 * corner, negative and positive buttons, two tabs and the search box, then starts
 * loadSwapAssociates. Both loaders reset the views to a loading state, set the error text and
 * enqueue a request. Each request's callback receives this popup and the context as
 * ServiceCallHandler. A non-blank storeFilter switches loading to the cross-store endpoint for
 * that unit and hides the tabs.
 */
package app.norsalin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.ess.api.EssApiService
import app.network.ApiClient
import app.popup.note.BasePopupDialog
import app.popup.note.PopupSize
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds
import com.google.android.material.tabs.TabLayout
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.model.ESSSwapAssociatesPostObj
import com.valmeza.android.rws.ess.model.ESSSwapAssociatesResponse
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import retrofit2.Call
import unnamed.SwapDialogClickListener

/**
 * Full-screen popup for selecting a swap associate from a list of eligible
 * associates. Displays tabs, a search filter, and a scrollable RecyclerView
 * of associates.
 */
class SwapAssociateSelectionPopup(
    val prevPopup: BasePopupDialog,
    val data: ESSShiftDetailData,
    val pContext: Context,
    private val storeFilter: String?,
    val callback: ResultCallback<ESSPostShiftRequestMetaObject>
) : BasePopupDialog(pContext) {

    /**
     * Each call inflates a fresh layout, adds it as content and ends by starting a new associate
     * load.
     */
    override fun refresh() {
        super.refresh()
        val view = LayoutInflater.from(context)
            .inflate(R.layout.norsalin_swap_shift_associate_selection, null, false)
        addContent(view)

        // Dialog configuration
        setDialogTitle(context.getString(R.string.R_1000000002634))
        setCornerVisible(true)
        setPositiveText(context.getString(R.string.R_1000000002151))
        setNegativeText(context.getString(R.string.R_1000000002591))
        setSize(PopupSize.FULL_SCREEN)

        // loadSwapAssociates sets this same text again, while loadNonHomeStores switches it to a
        // different message.
        val errorView = findViewById<View>(ViewIds.errorTV) as TextView
        errorView.text = context.getString(R.string.R_1000000002635)

        // Set up button click listeners
        (findViewById<View>(ViewIds.clearBtn) as ImageView).setOnClickListener(SwapDialogClickListener(0, this))
        (findViewById<View>(ViewIds.ivCorner) as ImageView).setOnClickListener(SwapDialogClickListener(1, this))
        (findViewById<View>(ViewIds.tvButtonNegative) as TextView).setOnClickListener(SwapDialogClickListener(2, this))
        (findViewById<View>(ViewIds.tvButtonPositive) as TextView).setOnClickListener(SwapDialogClickListener(3, this))

        // Hide tabs if store filter is set or cross-site is not enabled
        if (storeFilter != null && !storeFilter.isBlank() ||
            ESSProductFeatures.get("ENABLE_CROSS_SITE") != "Y") {
            // Tabs are hidden when a non-blank storeFilter is given or when the ENABLE_CROSS_SITE
            // feature is anything but "Y". They are still created and given a listener below.
            findViewById<View>(ViewIds.tabs).visibility = View.GONE
        }

        // Set up RecyclerView
        val listView = findViewById<View>(ViewIds.listRecycler) as RecyclerView
        // The list gets its layout manager here, before any adapter is attached by a load
        // callback.
        listView.layoutManager = LinearLayoutManager(pContext)

        // Set up tabs
        val tabs = findViewById<View>(ViewIds.tabs) as TabLayout
        // Both tabs must exist before getTabAt(0) and getTabAt(1) run, or those lookups return
        // null and the !! throws.
        tabs.addTab(tabs.newTab())
        tabs.addTab(tabs.newTab())
        tabs.getTabAt(0)!!.setText(R.string.R_1000000002567)
        tabs.getTabAt(1)!!.setText(R.string.R_1000000002568)
        tabs.addOnTabSelectedListener(TabSelectionListener(this))

        // Set up search filter
        (findViewById<View>(ViewIds.searchBox) as EditText).addTextChangedListener(SearchTextWatcher(this))

        // Load eligible associates
        loadSwapAssociates()
    }

    /**
     * Loads eligible swap associates from the API.
     */
    fun loadSwapAssociates() {
        // Each load starts from the same state: loading indicator shown, list and no-data text
        // hidden.
        val loadingView = findViewById<View>(ViewIds.loadingIndicator) as LinearLayout
        loadingView.visibility = View.VISIBLE

        val listView = findViewById<View>(ViewIds.listRecycler) as RecyclerView
        listView.visibility = View.GONE

        val noDataView = findViewById<View>(ViewIds.noDataTV) as TextView
        noDataView.visibility = View.GONE

        val errorView = findViewById<View>(ViewIds.errorTV) as TextView
        errorView.text = context.getString(R.string.R_1000000002635)

        // A null or blank storeFilter means the shift's own unit. Otherwise the filter text is
        // sent as the unit id.
        val unitId = if (storeFilter == null || storeFilter.isBlank()) {
            data.unitId
        } else {
            storeFilter
        }

        val prefs = GlobalPreferences.getInstance()
        // Reads the logged-in associate cached under ASSOCIATE_BASIC_DETAIL. Loading requires that
        // entry to exist and to hold an ESSAssociateBasicDetails.
        val assocBasicDetails = prefs.getObject<Any>(
            AssociateBasicDetailsType3().type, "ASSOCIATE_BASIC_DETAIL"
        )!! as ESSAssociateBasicDetails
        val personId = assocBasicDetails.personId

        // The two flags after the unit id keep their default values
        val swapPostObj = ESSSwapAssociatesPostObj(
            unitId, loggedInPersonId = personId,
            genShiftId = data.genShiftId, shiftSeqNo = data.shiftSeqNo
        )

        val apiService = ApiClient.createService(EssApiService::class.java)
        // Same choice as unitId: without a filter it asks for eligible associates, with one for
        // cross-store eligible associates. Both send the shift's start date key and the post
        // object.
        val call: Call<ESSSwapAssociatesResponse> =
            if (storeFilter == null || storeFilter.isBlank()) {
                apiService.getEligibleAssociates(data.startDateSkey, swapPostObj)
            } else {
                apiService.getCrossStoreEligibleAssociates(data.startDateSkey, swapPostObj)
            }

        // The popup's context must implement ServiceCallHandler. The callback receives it together
        // with this popup.
        val serviceCallHandler = pContext as ServiceCallHandler
        call.enqueue(SwapAssociatesCallback(this, serviceCallHandler))
    }

    /**
     * Loads non-home store details for the current associate.
     */
    fun loadNonHomeStores() {
        // Same view reset as loadSwapAssociates, but with a different error message.
        val loadingView = findViewById<View>(ViewIds.loadingIndicator) as LinearLayout
        loadingView.visibility = View.VISIBLE

        val listView = findViewById<View>(ViewIds.listRecycler) as RecyclerView
        listView.visibility = View.GONE

        val noDataView = findViewById<View>(ViewIds.noDataTV) as TextView
        noDataView.visibility = View.GONE

        val errorView = findViewById<View>(ViewIds.errorTV) as TextView
        errorView.text = context.getString(R.string.R_1000000002637)

        val apiService = ApiClient.createService(EssApiService::class.java)
        val prefs = GlobalPreferences.getInstance()
        val assocBasicDetails = prefs.getObject<Any>(
            AssociateDetailsTypeA().type, "ASSOCIATE_BASIC_DETAIL"
        )!! as ESSAssociateBasicDetails

        // The shift's start date key is passed as both date arguments.
        val call = apiService.getSharedUnitDetailsForAssociate(
            assocBasicDetails.personId, data.startDateSkey, data.startDateSkey
        )

        val serviceCallHandler = pContext as ServiceCallHandler
        call.enqueue(NonHomeStoreCallback(this, serviceCallHandler))
    }

    /**
     * Each helper only forwards to the given popup's own method or property.
     */
    companion object {
        fun reloadSwapAssociates(bb: SwapAssociateSelectionPopup) = bb.loadSwapAssociates()
        fun reloadNonHomeStores(bb: SwapAssociateSelectionPopup) = bb.loadNonHomeStores()
        fun getPopupContext(bb: SwapAssociateSelectionPopup): Context = bb.pContext
        fun getPrevPopup(bb: SwapAssociateSelectionPopup): BasePopupDialog = bb.prevPopup
        fun getData(bb: SwapAssociateSelectionPopup): ESSShiftDetailData = bb.data
        fun getCallback(bb: SwapAssociateSelectionPopup): ResultCallback<ESSPostShiftRequestMetaObject> = bb.callback
    }
}
