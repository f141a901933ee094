/*
 * Shows one week of the store schedule as a vertical list grouped under department headers, with
 * seven weekday labels above it and pull-to-refresh. The factory stores the rows, notes, refresh
 * listener and day handler as plain fields. onViewCreated then labels the days, wires the
 * listeners and header decoration, sorts the rows and sets StoreScheduleWeekAdapter.
 * DayHeaderCallback, ShiftClickHandler and RefreshListener read these fields back from the
 * fragment.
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
import app.calendar.ui.SectionHeaderDecoration
import app.ess.base.ProgressFragment
import app.log.AppLogger
import app.config.CalendarSettings
import app.util.DimensionUtils
import app.util.collections.CollectionUtils2
import app.schedule.adapter.StoreScheduleWeekAdapter
import app.schedule.calendar.ScheduleRefreshListener
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.schedule.model.ESSShiftNoteData
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleWeekModel
import com.reflexisinc.reflexisess43.R
import java.util.ArrayList
import java.util.Collections
import unnamed.IndexClickListener

class StoreScheduleWeekFragment : ProgressFragment() {

    /**
     * DayHeaderCallback and ShiftClickHandler index this by adapter position, so it must be the
     * same list, in the same order, as the adapter's.
     */
    var weekViews: List<ESSStoreScheduleWeekModel> = ArrayList()
    /**
     * Notes grouped by shift start date; when null, no shift gets notes.
     */
    var shiftNotes: Map<String, List<ESSShiftNoteData>>? = null
    var scheduleListener: ScheduleRefreshListener? = null
    var dayClickHandler: ((Int) -> Unit)? = null

    companion object Factory {
        /**
         * Log tag: the simple class name wrapped in dollar signs.
         */
        private val TAG: String = "$" + StoreScheduleWeekFragment::class.java.simpleName + "$"
        fun create(
            weekViews: List<ESSStoreScheduleWeekModel>,
            shiftNotes: Map<String, List<ESSShiftNoteData>>?,
            listener: ScheduleRefreshListener?,
            dayClickHandler: ((Int) -> Unit)?
        ): StoreScheduleWeekFragment {
            val fragment = StoreScheduleWeekFragment()
            fragment.weekViews = weekViews
            fragment.shiftNotes = shiftNotes
            fragment.scheduleListener = listener
            fragment.dayClickHandler = dayClickHandler
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_page_store_schedule_week_view, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Any exception during setup is logged and swallowed, so the steps after the failing one are
     * skipped and the page stays partly wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            populateWeekDays()
            // Each day label gets a listener carrying its column index 0 to 6, the same order
            // populateWeekDays uses for the labels.
            requireView().findViewById<TextView>(ViewIds.tvDay0).setOnClickListener(IndexClickListener(0, this))
            requireView().findViewById<TextView>(ViewIds.tvDay1).setOnClickListener(IndexClickListener(1, this))
            requireView().findViewById<TextView>(ViewIds.tvDay2).setOnClickListener(IndexClickListener(2, this))
            requireView().findViewById<TextView>(ViewIds.tvDay3).setOnClickListener(IndexClickListener(3, this))
            requireView().findViewById<TextView>(ViewIds.tvDay4).setOnClickListener(IndexClickListener(4, this))
            requireView().findViewById<TextView>(ViewIds.tvDay5).setOnClickListener(IndexClickListener(5, this))
            requireView().findViewById<TextView>(ViewIds.tvDay6).setOnClickListener(IndexClickListener(6, this))
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.srlStoreScheduleView)
                .setOnRefreshListener(RefreshListener(this))

            val viewManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(ViewIds.rvStoreScheduleList).apply {
                setLayoutManager(viewManager)
                // The header height is given in pixels converted from 35 dp.
                addItemDecoration(
                    SectionHeaderDecoration(
                        true,
                        DayHeaderCallback(this@StoreScheduleWeekFragment),
                        DimensionUtils.dpToPx(35)
                    )
                )
            }

            // Sorting must precede setting the adapter, because DayHeaderCallback opens a section
            // wherever adjacent rows differ in department, so each department forms one section
            // only when its rows are contiguous.
            CollectionUtils2.sortByField(weekViews, "departmentName", true)
            // The alias is the same list object as weekViews, so the adapter and the callbacks
            // index identical data.
            val sortedByDepartment = weekViews

            requireView().findViewById<RecyclerView>(ViewIds.rvStoreScheduleList).apply {
                adapter = StoreScheduleWeekAdapter(
                    sortedByDepartment,
                    this@StoreScheduleWeekFragment.context!!,
                    ShiftClickHandler(this@StoreScheduleWeekFragment)
                )
            }
        } catch (ex: Exception) {
            AppLogger.error(TAG, ex)
        }
    }


    /**
     * Puts the seven weekday names into the labels, starting from the configured first day of the
     * week.
     */
    private fun populateWeekDays() {
        val days = mutableListOf(
            getString(R.string.R_1000000002198),
            getString(R.string.R_1000000002199),
            getString(R.string.R_1000000002200),
            getString(R.string.R_1000000002201),
            getString(R.string.R_1000000002202),
            getString(R.string.R_1000000002203),
            getString(R.string.R_1000000002204)
        )
        // Collections.rotate moves element i to (i + distance) mod 7. With firstDayOfWeek 1 the
        // distance is 0 and the order stays; with 2 it is -1, so the second string lands in tvDay0
        // and the first moves to tvDay6.
        Collections.rotate(days, 1 - (CalendarSettings.firstDayOfWeek()))
        requireView().findViewById<TextView>(ViewIds.tvDay0).text = days[0]
        requireView().findViewById<TextView>(ViewIds.tvDay1).text = days[1]
        requireView().findViewById<TextView>(ViewIds.tvDay2).text = days[2]
        requireView().findViewById<TextView>(ViewIds.tvDay3).text = days[3]
        requireView().findViewById<TextView>(ViewIds.tvDay4).text = days[4]
        requireView().findViewById<TextView>(ViewIds.tvDay5).text = days[5]
        requireView().findViewById<TextView>(ViewIds.tvDay6).text = days[6]
    }

}
