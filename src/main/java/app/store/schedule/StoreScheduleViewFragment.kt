/*
 * Shows the store schedule for a selected date as a vertical list of rows grouped into department
 * sections. The factory stores the rows, the notes map, the date and a refresh callback on the
 * instance. onViewCreated then builds the refresh handler, the date label, the header decoration
 * and the adapter from those fields. Row taps go to DayNotesProvider, headers to
 * WeekHeaderCallback and swipes to ScheduleRefreshListener, and each of them reads this fragment's
 * fields directly.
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
import app.util.DimensionUtils
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.schedule.adapter.StoreScheduleAdapter3
import app.schedule.calendar.ScheduleRefreshListener as ScheduleRefreshCallback
import app.ui.ids.ViewIds
import app.util.StringUtils
import com.valmeza.android.rws.ess.schedule.model.ESSShiftNoteData
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleDayModel
import com.reflexisinc.reflexisess43.R
import app.calendar.ui.DatePatterns

class StoreScheduleViewFragment : ProgressFragment() {
    /**
     * Called on swipe refresh. When it is null, the gesture only resets the spinner.
     */
    var listener: ScheduleRefreshCallback? = null


    /**
     * The rows in the list. The adapter, DayNotesProvider and WeekHeaderCallback all index this
     * same list by position, so they must see the same order.
     */
    var dayViewList: List<ESSStoreScheduleDayModel> = ArrayList<ESSStoreScheduleDayModel>()
    /**
     * Shift notes keyed by shift start date. When the map is null, no notes are collected for any
     * row.
     */
    var shiftNotes: Map<String, List<ESSShiftNoteData>>? =
        null

    /**
     * Expected in yyyyMMdd form, since onViewCreated parses it with that pattern.
     */
    var selectedDate: String = ""


    companion object Factory {
        private val TAG = StringUtils.buildTag(StoreScheduleViewFragment::class.java, StringUtils.newBuilder("\$"), "\$")

        /**
         * The values are set as plain properties and are not saved in a Bundle. An instance the
         * system recreates starts with an empty list, null notes, no listener and an empty date.
         */
        fun newInstance(
            dayViewList: List<ESSStoreScheduleDayModel>,
            shiftNotes: Map<String, List<ESSShiftNoteData>>?,
            selectedDate:String,
            listener: ScheduleRefreshCallback?
        ): StoreScheduleViewFragment {
            val inst = StoreScheduleViewFragment()
            inst.dayViewList = dayViewList
            inst.shiftNotes = shiftNotes
            inst.listener = listener
            inst.selectedDate = selectedDate
            return inst
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_page_store_schedule_view, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // A swipe hides the spinner and then calls listener.
            view.findViewById<SwipeRefreshLayout>(ViewIds.srlStoreScheduleView).setOnRefreshListener(ScheduleRefreshListener(this))
            val layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            view.findViewById<RecyclerView>(ViewIds.rvStoreScheduleList).layoutManager = layoutManager


            // Reformats the yyyyMMdd selectedDate with the slash day-month-year pattern for
            // display, so 20240315 becomes a slash-separated day, month and year.
            view.findViewById<TextView>(ViewIds.selectedDayTV).text = DateUtils.formatDate(selectedDate, "yyyyMMdd", DatePatterns.slashDayMonthYear)


            // Section headers are added only when the first row's viewType is neither 4 nor 5. An
            // empty list throws here, and the catch below then skips the rest of the setup.
            if (dayViewList[0].viewType != 4 && dayViewList[0].viewType != 5) {
                view.findViewById<RecyclerView>(ViewIds.rvStoreScheduleList).addItemDecoration(
                    SectionHeaderDecoration(
                        true,
                        WeekHeaderCallback(this),
                        DimensionUtils.dpToPx(35)
                    )
                )
            }
            // WeekHeaderCallback starts a new section wherever departmentName changes between
            // neighbouring rows. This call sorts on that field before the adapter is set.
            CollectionUtils2.sortByField(dayViewList, "departmentName", true)
            // The adapter reads the same list as the header callback. Its DayNotesProvider handles
            // row taps by position.
            view.findViewById<RecyclerView>(ViewIds.rvStoreScheduleList).adapter = StoreScheduleAdapter3(
                dayViewList,
                context!!,
                DayNotesProvider(this))
        } catch (e: Exception) {
            // Any failure during setup is only logged, so the view can be left partly set up.
            AppLogger.error(TAG, e)
        }
    }


}
