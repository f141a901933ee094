package com.valmeza.android.rws.ess.norsalin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import app.cache.GlobalPreferences
import app.ess.base.BaseActivity
import app.norsalin.AssociateBasicDetailsTypeToken
import app.norsalin.FilterApplyListener
import app.norsalin.FilterSubmitListener

import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.util.RUIFilterBtnList
import com.reflexisinc.reflexisess43.R

import java.io.Serializable

class ESSCoverFilterActivity : BaseActivity() {
    data class FilterObj(
        var showResponded:Boolean = true, var showNonResponded:Boolean = true,
        var showOpen:Boolean = true, var showSwap:Boolean = true,
        var showAdv:Boolean = true, var showExtra:Boolean = true,
        var selectedDate: String = ""
    ):Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ess_requests_filter_activity)
        // Unchecked cast: a missing extra makes this throw NullPointerException, and a different
        // Serializable throws ClassCastException.
        val requests:MutableList<ESSNorsalinShiftRequestData> = intent.getSerializableExtra("requests") as MutableList<ESSNorsalinShiftRequestData>

        // All counts start at zero and are passed by value. The buttons and FilterApplyListener
        // get these zeros, not live totals.
        var totalFiltered = 0
        var openFilteredTotal = 0
        var openTotal = 0
        var advFilteredTotal = 0
        var advTotal = 0
        var swapFilteredTotal = 0
        var swapTotal = 0
        var extraFilteredTotal = 0
        var extraTotal = 0
        // Falls back to an empty string when no associate details are cached under
        // "ASSOCIATE_BASIC_DETAIL".
        var loggedUserJobId = GlobalPreferences.getInstance().getObject<ESSAssociateBasicDetails>(AssociateBasicDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL")?.homeUnitId ?: ""

        var responded = RUIFilterBtnList.FilterButton(this, "Responded", 0, totalFiltered, false)
        var notResponded = RUIFilterBtnList.FilterButton(this, "Not Responded", totalFiltered, totalFiltered, false)
        var res = listOf(
            responded,
            notResponded
        )
        // The order here fixes the indexes used below: 0 is open, 1 is extra, 2 is adv and 3 is
        // swap. Reordering these items breaks the checked-state mapping.
        var items = listOf(
            RUIFilterBtnList.FilterButton(this, getString(R.string.R_1000000002419), openFilteredTotal, openTotal, true),
            RUIFilterBtnList.FilterButton(this, getString(R.string.R_1000000002728), extraFilteredTotal, extraTotal, true),
            RUIFilterBtnList.FilterButton(this, getString(R.string.R_1000000002418), advFilteredTotal, advTotal, true),
            RUIFilterBtnList.FilterButton(this, getString(R.string.R_1000000002175), swapFilteredTotal, swapTotal, true)
        )
        // The listener is given res and items, so it can act on both button lists.
        findViewById<RUIFilterBtnList>(R.id.respondedFilterList).setItems(res,"", -1, 0, FilterApplyListener(
            openFilteredTotal,
            openTotal,
            advFilteredTotal,
            advTotal,
            swapFilteredTotal,
            swapTotal,
            extraFilteredTotal,
            extraTotal,
            requests,
            totalFiltered,
            res,
            loggedUserJobId,
            items
        ))
        findViewById<TextView>(R.id.deselectReqType).setOnClickListener { RUIFilterBtnList.selectUnselectAll(it, findViewById(R.id.filterList)) }
        findViewById<TextView>(R.id.deselectReqStatus).setOnClickListener { RUIFilterBtnList.selectUnselectAll(it, findViewById(R.id.respondedFilterList)) }
        findViewById<RUIFilterBtnList>(R.id.filterList).setItems(items, "All types of shift requests",
            openFilteredTotal + swapFilteredTotal + advFilteredTotal + extraFilteredTotal,
            openTotal + swapTotal + advTotal + extraTotal)
        // Checked states are restored only after both lists have their items. A missing "filter"
        // extra throws here.
        var  filterObj = intent.getSerializableExtra("filter") as FilterObj
        responded.checked = filterObj.showResponded
        notResponded.checked = filterObj.showNonResponded
        // Clears the "All" button before the saved per-type states are applied.
        items[0].allButton?.checked = false
        items[0].checked = filterObj.showOpen
        items[1].checked = filterObj.showExtra
        items[2].checked = filterObj.showAdv
        items[3].checked = filterObj.showSwap
        findViewById<TextView>(R.id.applyBtn).setOnClickListener(FilterSubmitListener(this, res, items))
        findViewById<TextView>(R.id.resetBtn).setOnClickListener { _ ->
            RUIFilterBtnList.resetUi(this, findViewById(R.id.respondedFilterList), 1)
            RUIFilterBtnList.resetUi(this, findViewById(R.id.filterList))
        }
        findViewById<TextView>(R.id.cancelBtn).setOnClickListener { finish() }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
    }

    /**
     * The extra keys "requests" and "filter" must match the reads in onCreate, which casts them
     * without checks.
     */
    companion object CoverFilterLauncher {
        fun createIntent(context:Context, filter: FilterObj, requests:MutableList<ESSNorsalinShiftRequestData>):Intent
        {
            var intent = Intent(context, ESSCoverFilterActivity::class.java)
            intent.putExtra("requests", requests as Serializable)
            intent.putExtra("filter", filter)
            return intent
        }
    }
}
