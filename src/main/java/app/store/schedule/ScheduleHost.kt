/*
 * Lays out one week as two lists sized from dayWidth, which onViewCreated derives from the screen
 * width: a name list and a shift grid, each given its own adapter over the same weekModels.
 * Vertical scrolling is kept in step by two listeners that copy each other's movement;
 * scrollListener mutes the grid's listener while it copies, so the movement is not sent back.
 * Horizontal snapping depends on detach running at the end of each sideways scroll and re-arming
 * the scroll view's start-end listener.
 */
package app.store.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ess.base.ProgressFragment
import app.log.AppLogger
import app.schedule.adapter.StoreScheduleAdapter
import app.schedule.adapter.StoreScheduleAdapter2
import app.schedule.calendar.ScheduleRefreshListener
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.commons.ESSObservableHorizontalScrollView
import com.valmeza.android.rws.ess.schedule.model.ESSShiftNoteData
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleWeekModel
import java.util.Date

/**
 * The 3-day view of the store schedule (portrait): the associates' names on the left, and on the
 * right the week's seven day columns of which three fit the screen, scrolled sideways and snapped
 * to a day column when a scroll ends. Both lists scroll up and down together. A tap on a day
 * header opens that day (onPositionClick), a tap on a shift its detail (ShiftClickHandler2).
 */
class ScheduleHost : ProgressFragment() {
    /**
     * Factory methods assign fields directly because construction takes no arguments.
     */
    companion object Factory {
        private val TAG = "\$${ScheduleHost::class.java.simpleName}\$"

        /**
         * weekModels is stored as the caller's list object, not a copy; dayClick may be null.
         */
        fun newInstance(weekStart: Date,
                        weekModels: MutableList<ESSStoreScheduleWeekModel>,
                        shiftNotes: Map<String, List<ESSShiftNoteData>>?,
                        listener: ScheduleRefreshListener?,
                        dayClick: ((Int) -> Unit)?): ScheduleHost {
            val host = ScheduleHost()
            host.weekStart = weekStart
            host.weekModels = weekModels
            host.shiftNotes = shiftNotes
            host.refreshListener = listener
            host.onPositionClick = dayClick
            return host
        }

        /**
         * Called when a sideways scroll has ended: the grid snaps to the nearest day column and
         * waits for the next scroll end.
         */
        fun detach(host: ScheduleHost) {
            val scrollView = host.findViewById<ESSObservableHorizontalScrollView>(ViewIds.hsSchedule) ?: return
            // dayWidth stays 0 until onViewCreated sets it, so a scroll end before then skips the
            // snap and avoids dividing by zero.
            if (host.dayWidth > 0) {
                // Adding half a column before truncating rounds to the nearest column. With
                // dayWidth 300, a scrollX of 460 gives 610 / 300 = 2 and a target of 600; a
                // scrollX of 440 gives 590 / 300 = 1 and a target of 300.
                val column = ((scrollView.scrollX + host.dayWidth / 2) / host.dayWidth).toInt()
                scrollView.smoothScrollTo((column * host.dayWidth).toInt(), 0)
            }
            // A fresh AvatarCallbackHolder is set after every snap, the same kind onViewCreated
            // installs first.
            scrollView.setStartEndListener(AvatarCallbackHolder(host))
        }
    }

    var weekStart: Date = Date()
    var weekModels: List<ESSStoreScheduleWeekModel> = ArrayList()
    var shiftNotes: Map<String, List<ESSShiftNoteData>>? = null
    var refreshListener: ScheduleRefreshListener? = null
    var onPositionClick: ((Int) -> Unit)? = null
    var dayWidth = 0f

    /**
     * Kept in a field so the same instance can be removed and re-added around each mirrored
     * scroll.
     */
    private val gridScrollListener = ScheduleScrollListener(this)

    /**
     * Mirrors the name list's scroll onto the grid (ScheduleScrollListener does the reverse).
     */
    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val grid = requireView().findViewById<RecyclerView>(ViewIds.rvStoreScheduleList)
            // Without this removal, grid.scrollBy would fire the grid's listener, which copies the
            // movement back to the name list and starts a loop.
            grid.removeOnScrollListener(gridScrollListener)
            grid.scrollBy(dx, dy)
            grid.addOnScrollListener(gridScrollListener)
        }
    }

    /**
     * Returns null while the fragment has no view, which lets detach stop early once the view is
     * destroyed.
     */
    fun <T : View> findViewById(id: Int): T? = view?.findViewById(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.store_schedule_3_day_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // The header's layout width is taken as pixels. On a 1080-pixel screen with a
            // 240-pixel names column, each day is (1080 - 240) / 3 = 280 pixels wide, so three of
            // the seven columns fill the screen.
            val names = view.findViewById<View>(ViewIds.llHeader)
            // three day columns share the width left of the names column
            dayWidth = (resources.displayMetrics.widthPixels - names.layoutParams.width) / 3f
            view.findViewById<TextView>(ViewIds.tvWeekOf).text =
                    DateUtils.formatDate(weekStart, "MMM yyyy")
            val dayIds = intArrayOf(ViewIds.tvDay0, ViewIds.tvDay1, ViewIds.tvDay2, ViewIds.tvDay3,
                    ViewIds.tvDay4, ViewIds.tvDay5, ViewIds.tvDay6)
            for (i in dayIds.indices) {
                val dayView = view.findViewById<TextView>(dayIds[i])
                // Each of the seven headers is widened to the same column width the adapters get.
                // Each one also gets its index, 0 to 6, for the day click.
                dayView.layoutParams = dayView.layoutParams.apply { width = dayWidth.toInt() }
                dayView.text = DateUtils.formatDate(DateUtils.addDaysToDate(weekStart, i), "EEE dd")
                dayView.setOnClickListener(PositionClickListener(this, i))
            }

            val associateList = view.findViewById<RecyclerView>(ViewIds.rvStoreScheduleAssociateList)
            associateList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The name list and the grid are both given the same weekModels list.
            associateList.adapter = StoreScheduleAdapter(weekModels, context!!, dayWidth)
            associateList.addOnScrollListener(scrollListener)

            val grid = view.findViewById<RecyclerView>(ViewIds.rvStoreScheduleList)
            grid.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            grid.adapter = StoreScheduleAdapter2(weekStart, weekModels, context!!, ShiftClickHandler2(this), dayWidth)
            grid.addOnScrollListener(gridScrollListener)

            view.findViewById<ESSObservableHorizontalScrollView>(ViewIds.hsSchedule)
                    .setStartEndListener(AvatarCallbackHolder(this))

            val swipe = view.findViewById<SwipeRefreshLayout>(ViewIds.srlStoreScheduleView)
            // The spinner is cleared at once; without a refresh listener the pull does nothing
            // more.
            swipe.setOnRefreshListener {
                swipe.isRefreshing = false
                refreshListener?.refresh()
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }
}
