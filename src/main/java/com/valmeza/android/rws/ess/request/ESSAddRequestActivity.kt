/*
 * Builds the list of request kinds from the flags in the cached UIC_DATA and, in the background,
 * requests set-up data that includes the associate's basic details. Rows are plain titles, and
 * AddRequestItemSelectListener receives the taps. The companion's launch starts
 * ESSAddOtherRequestActivity with the tapped title as REQUEST_TITLE. The title strings are the
 * only link between this list and that screen, so both must use the same resources.
 */
package com.valmeza.android.rws.ess.request

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.ess.api.AvailabilityService
import app.ess.base.BaseActivity
import app.ess.request.ui.ActivityBackClickListener
import app.ess.request.ui.AddRequestItemSelectListener
import app.ess.request.ui.SetupDataCallback
import app.ess.request.ui.UicDataType
import app.log.AppLogger
import app.network.ApiClient
import app.request.adapter.AddRequestAdapter
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.model.ESSSetupPostData
import com.valmeza.android.rws.ess.model.ESSUICData
import com.valmeza.android.rws.ess.model.EssMobileRequestAddList

/**
 * The kinds of request the associate can add, one row for each flag of the UIC essMobileRequestAddList that is set
 * (every row without UIC data). A tapped row opens its screen (AddRequestItemSelectListener); the address, e-mail,
 * meal-waiver, notification and phone kinds share ESSAddOtherRequestActivity, told apart by the title. On opening,
 * the associate's basic details are refreshed from the set-up data (SetupDataCallback), behind the list.
 */
class ESSAddRequestActivity : BaseActivity() {

    /** One row of the list; its title also selects the screen it opens. */
    class RequestItem(val requestTitle: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ess_add_request_activity)
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(ActivityBackClickListener(this))
        /**
         * A missing UIC_DATA entry leaves uicData null, and the default flags of a fresh
         * EssMobileRequestAddList then decide the rows.
         */
        val uicData = GlobalPreferences.getInstance().getObject(UicDataType().type, "UIC_DATA") as ESSUICData?
        val shown = uicData?.essMobileRequestAddList ?: EssMobileRequestAddList()
        val items = ArrayList<RequestItem>()
        /**
         * Rows follow this fixed order whatever the flags hold, and each flag adds at most one
         * row.
         */
        if (shown.showAddressChange) items.add(RequestItem(getString(R.string.R_1000000002129)))
        if (shown.showAvailability) items.add(RequestItem(getString(R.string.R_1000000002124)))
        if (shown.showDayOff) items.add(RequestItem(getString(R.string.R_1000000002125)))
        if (shown.showEmailAdssChange) items.add(RequestItem(getString(R.string.R_1000000002130)))
        if (shown.showMealWaiver) items.add(RequestItem(getString(R.string.R_1000000002131)))
        if (shown.showMuteNotif) items.add(RequestItem(getString(R.string.R_1000000002132)))
        if (shown.showNotifChange) items.add(RequestItem(getString(R.string.R_1000000002133)))
        if (shown.showNoteToManager) items.add(RequestItem(getString(R.string.R_1000000002145)))
        if (shown.showPhoneChange) items.add(RequestItem(getString(R.string.R_1000000002134)))
        if (shown.showAltWorkLoc) items.add(RequestItem(getString(R.string.R_1000000002135)))
        val list = findViewById<RecyclerView>(ViewIds.addRequestRecyclerView)
        list.layoutManager = LinearLayoutManager(this)
        /**
         * The adapter gets the list built above, which is not rebuilt if UIC_DATA changes while
         * the screen is open.
         */
        list.adapter = AddRequestAdapter(this, items, AddRequestItemSelectListener(this))
        loadSetupData()
    }

    /** No progress is shown: SetupDataCallback stops it only on a failure. */
    private fun loadSetupData() {
        try {
            val setupPostData = ESSSetupPostData()
            // Only the basic-details part of the set-up data is requested.
            setupPostData.fetchAssociateBasicDetailsBO = true
            ApiClient.createService(AvailabilityService::class.java).fetchSetupData(setupPostData)
                .enqueue(SetupDataCallback(this, this))
        } catch (e: Exception) {
            // No progress was started, so there is none to stop; the failure is only logged.
            AppLogger.error(TAG, e)
        }
    }

    companion object {
        /**
         * The simple class name between two literal dollar signs.
         */
        val TAG = "\$" + ESSAddRequestActivity::class.java.simpleName + "\$"

        /** Opens the other-request form for the kind named by [title]. */
        fun launch(activity: ESSAddRequestActivity, title: String) {
            val intent = Intent(activity, ESSAddOtherRequestActivity::class.java)
            // ESSAddOtherRequestActivity compares this exact text against its string resources to
            // choose the section it shows.
            intent.putExtra("REQUEST_TITLE", title)
            activity.startActivity(intent)
        }
    }
}
