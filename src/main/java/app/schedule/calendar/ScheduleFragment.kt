/*
 * Builds one list page from data handed over by the factory. The day cards go to a
 * ScheduleMonthAdapter together with note permissions read from ResourceControl. Pull to refresh
 * is turned on only when a refresh listener was supplied. The fragment keeps no state beyond those
 * fields, and any failure while wiring the view is logged instead of thrown.
 */
package app.schedule.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ess.base.ProgressFragment
import app.log.AppLogger
import app.schedule.adapter.ScheduleMonthAdapter
import app.ui.common.ResourceControl
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleDetailDayViewModel
import java.util.Date

/**
 * One day page of the schedule pager (and the single day of a store shift detail): the day's
 * cards (shifts, time off, day off, not scheduled) in a list that pulls to refresh.
 */
class ScheduleFragment : ProgressFragment() {
    /**
     * Factory methods assign fields directly because construction takes no arguments.
     */
    companion object ScheduleFragmentFactory {
        /**
         * Evaluates to a dollar sign, the fully qualified class name, then another dollar sign; it
         * is used only as the log tag.
         */
        private val TAG = "\$${ScheduleFragment::class.java.name}\$"

        /**
         * A page for pagerDate with its day cards; expandable lets the cards fold, expandListener
         * gets the fold taps, refresh the pull to refresh (none without it).
         */
        fun create(pagerDate: Date,
                   items: MutableList<ESSScheduleDetailDayViewModel>,
                   expandable: Boolean,
                   expandListener: ScheduleMonthAdapter.ExpandListener?,
                   refresh: ScheduleRefreshListener?): ScheduleFragment {
            val f = ScheduleFragment()
            f.pagerDate = pagerDate
            // The caller's list object is stored as it is, without copying.
            f.items = items
            f.expandable = expandable
            f.expandListener = expandListener
            f.refreshListener = refresh
            return f
        }
    }

    var pagerDate: Date = Date()
    var items: MutableList<ESSScheduleDetailDayViewModel> = mutableListOf()
    var expandable = false
    var expandListener: ScheduleMonthAdapter.ExpandListener? = null
    var refreshListener: ScheduleRefreshListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_page_schedule_day, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            val list = view.findViewById<RecyclerView>(ViewIds.rvScheduleList)
            list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Read, edit and delete are resolved to booleans here, while the add permission
            // reaches the adapter as its resource string. context!! throws if the fragment is
            // detached, and the catch below logs that.
            list.adapter = ScheduleMonthAdapter(items, expandable, context!!,
                    ResourceControl.isAllowed(getString(R.string.ALLOW_NOTES_READ)),
                    ResourceControl.isAllowed(getString(R.string.ALLOW_NOTES_EDIT)),
                    ResourceControl.isAllowed(getString(R.string.ALLOW_NOTES_DELETE)),
                    getString(R.string.ALLOW_NOTES_ADD),
                    expandListener)
            val swipe = view.findViewById<SwipeRefreshLayout>(ViewIds.srlWeekView)
            // Pages created without a refresh listener cannot be pulled at all.
            swipe.isEnabled = refreshListener != null
            swipe.setOnRefreshListener {
                // The spinner is stopped at once; the listener does the reload.
                swipe.isRefreshing = false
                refreshListener?.refresh()
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }
}
