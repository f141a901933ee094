/*
 * Sets up a filter screen for shift requests and returns the user's choices to whoever launched
 * it. createIntent packs a request list and a FilterObj into the intent, and onCreate reads both
 * back under the same keys. Two groups of filter buttons are built: the responded/not responded
 * group and the four request-type buttons. FilterApplyListener gets the shared counter cells, the
 * request list, both button lists and the user's home unit id. The saved FilterObj is applied to
 * the buttons only after both lists have been handed to their views.
 */
package com.valmeza.android.rws.ess.norsalin

import unnamed.CoverFilterClickListener
import kotlin.jvm.internal.Ref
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
    /**
     * Holds the filter state passed between screens; it is Serializable so it can travel as an
     * intent extra. Every flag defaults to true, so a fresh FilterObj shows all requests.
     * selectedDate is not read in this class.
     */
    data class FilterObj(
        var showResponded:Boolean = true, var showNonResponded:Boolean = true,
        var showOpen:Boolean = true, var showSwap:Boolean = true,
        var showAdv:Boolean = true, var showExtra:Boolean = true,
        var selectedDate: String = ""
    ):Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ess_requests_filter_activity)
        // The "requests" extra must be present: a null extra fails the cast and throws. The cast
        // to a generic list is unchecked, so wrong element types surface only where the elements
        // are used.
        val requests:MutableList<ESSNorsalinShiftRequestData> = intent.getSerializableExtra("requests") as MutableList<ESSNorsalinShiftRequestData>

        // All counts start at zero. The buttons get these zeros; FilterApplyListener shares the
        // counter cells and recounts them when a status button is clicked.
        val totalFiltered = Ref.IntRef()
        val openFilteredTotal = Ref.IntRef()
        val openTotal = Ref.IntRef()
        val advFilteredTotal = Ref.IntRef()
        val advTotal = Ref.IntRef()
        val swapFilteredTotal = Ref.IntRef()
        val swapTotal = Ref.IntRef()
        val extraFilteredTotal = Ref.IntRef()
        val extraTotal = Ref.IntRef()
        // If no associate details are stored, or the stored object has no homeUnitId, the listener
        // gets an empty string.
        var loggedUserJobId = GlobalPreferences.getInstance().getObject<ESSAssociateBasicDetails>(AssociateBasicDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL")?.homeUnitId ?: ""

        // Each button receives the Int values of the cells at this moment, not the cells
        // themselves. With every cell still 0, both responded buttons get 0 and 0.
        var responded = RUIFilterBtnList.FilterButton(this, "Responded", 0, totalFiltered.element, false)
        var notResponded = RUIFilterBtnList.FilterButton(this, "Not Responded", totalFiltered.element, totalFiltered.element, false)
        var res = listOf(
            responded,
            notResponded
        )
        // The order is open, extra, adv, swap. The index-based restore below depends on this
        // order, which differs from the field order in FilterObj.
        var items = listOf(
            RUIFilterBtnList.FilterButton(this, getString(R.string.R_1000000002419), openFilteredTotal.element, openTotal.element, true),
            RUIFilterBtnList.FilterButton(this, getString(R.string.R_1000000002728), extraFilteredTotal.element, extraTotal.element, true),
            RUIFilterBtnList.FilterButton(this, getString(R.string.R_1000000002418), advFilteredTotal.element, advTotal.element, true),
            RUIFilterBtnList.FilterButton(this, getString(R.string.R_1000000002175), swapFilteredTotal.element, swapTotal.element, true)
        )
        // The same counter cells, res and items lists are passed here, so the listener's recounts
        // act on the very buttons shown on screen.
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
        // The three CoverFilterClickListener instances share this activity and differ only by the
        // code 0, 1 or 2.
        findViewById<TextView>(R.id.deselectReqType).setOnClickListener(CoverFilterClickListener(0, this))
        findViewById<TextView>(R.id.deselectReqStatus).setOnClickListener(CoverFilterClickListener(1, this))
        // The header takes the sums of the four filtered counts and the four totals; all are still
        // 0 here, so it gets 0 and 0.
        findViewById<RUIFilterBtnList>(R.id.filterList).setItems(items, "All types of shift requests",
            openFilteredTotal.element + swapFilteredTotal.element + advFilteredTotal.element + extraFilteredTotal.element,
            openTotal.element + swapTotal.element + advTotal.element + extraTotal.element)
        // The "filter" extra must be present, or the cast throws. Checks are restored only after
        // setItems, so they apply to buttons already attached to their lists.
        var  filterObj = intent.getSerializableExtra("filter") as FilterObj
        responded.setChecked(filterObj.showResponded)
        notResponded.setChecked(filterObj.showNonResponded)
        // parentButton is nullable; when it is null this step is skipped. It is cleared before the
        // four child buttons are set.
        items[0].parentButton?.setChecked(false)
        items[0].setChecked(filterObj.showOpen)
        items[1].setChecked(filterObj.showExtra)
        items[2].setChecked(filterObj.showAdv)
        items[3].setChecked(filterObj.showSwap)
        // Apply reads the same res and items lists that the restore above just set.
        findViewById<TextView>(R.id.applyBtn).setOnClickListener(FilterSubmitListener(this, res, items))
        findViewById<TextView>(R.id.resetBtn).setOnClickListener(CoverFilterClickListener(2, this))
        findViewById<TextView>(R.id.cancelBtn).setOnClickListener { finish() }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
    }

    companion object CoverFilterLauncher {
        /**
         * The keys "requests" and "filter" must match the literals read in onCreate. The list is
         * cast to Serializable to pick that putExtra overload, so at runtime the list itself must
         * be serializable.
         */
        fun createIntent(context:Context, filter: FilterObj, requests:MutableList<ESSNorsalinShiftRequestData>):Intent
        {
            var intent = Intent(context, ESSCoverFilterActivity::class.java)
            intent.putExtra("requests", requests as Serializable)
            intent.putExtra("filter", filter)
            return intent
        }
    }
}
