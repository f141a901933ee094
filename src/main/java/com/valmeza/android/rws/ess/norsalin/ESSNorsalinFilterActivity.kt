/*
 * Shows a filter layout that slides in, with a toolbar whose back arrow goes to
 * FilterCloseClickListener and whose menu items go to FilterDoneMenuListener. Both listeners get
 * this activity. getFilterData in the companion is the only non-private way to reach
 * buildRequestsFilter, which builds a fresh ESSNorsalinRequestsFilterData on every call.
 */
package com.valmeza.android.rws.ess.norsalin

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import app.ess.base.BaseActivity
import app.norsalin.FilterCloseClickListener
import app.norsalin.FilterDoneMenuListener

import com.valmeza.android.rws.ess.model.ESSNorsalinRequestsFilterData
import com.reflexisinc.reflexisess43.R

class ESSNorsalinFilterActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same slide_down animation is passed for both the enter and the exit transition.
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
        setContentView(R.layout.norsalin_filter_layout)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(FilterCloseClickListener(this))
        findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(FilterDoneMenuListener(this))
    }

    companion object {

        /**
         * The companion may call the private builder because it lies inside this class. Every call
         * returns a new object, so callers share no filter instance.
         */
        fun getFilterData(activity: ESSNorsalinFilterActivity): ESSNorsalinRequestsFilterData {
            return activity.buildRequestsFilter()
        }
    }

    private fun buildRequestsFilter(): ESSNorsalinRequestsFilterData {
        // Both filter parts always stay at their defaults: empty week start and end, and a default
        // ScheduleFilter.
        val norsalinFilter = ESSNorsalinRequestsFilterData.NorsalinFilter(
            weekStartDateSkey = "",
            weekEndDateSkey = ""
        )
        val filter = ESSNorsalinRequestsFilterData.ScheduleFilter()

        return ESSNorsalinRequestsFilterData(norsalinFilter, filter)
    }
}
