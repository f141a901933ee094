/*
 * Shows a scrollable month calendar of availability and loads availability data from two services.
 * onCreateView inflates the layout, then onViewCreated runs setupCalendar. setupCalendar sizes the
 * day cells to the screen, attaches the day and header binders, the previous/next arrows, a month
 * scroll listener and a date-picker click handler, and scrolls to selectedDate. loadAvailability
 * and loadDayWiseAvailability start the progress bar and enqueue network requests whose callbacks
 * receive this fragment. When a matching activity result comes back, the first loaded availability
 * entry is reused to open the review screen.
 */
package ess.availability.ui

import android.content.Intent
import android.os.Bundle
import unnamed.CalendarNavClickListener
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.valmeza.android.rws.ess.model.ESSAvailabilityData
import com.valmeza.android.rws.ess.model.ESSDayWiseVailabilityData
import com.reflexisinc.reflexisess43.R
import app.ui.ids.ViewIds
import app.calendar.ui.TitledFragment
import app.ess.api.LeaveRequestApi
import app.availability.api.AvailabilityApi
import app.util.collections.CollectionUtils2
import app.log.AppLogger
import app.network.ApiClient
import app.config.CalendarSettings
import app.ess.api.ArrayHelper
import org.threeten.bp.LocalDate
import java.util.Calendar
import java.util.Date

class AvailabilityCalendarFragment : TitledFragment() {

    /**
     * Per-day availability keyed by string; it starts null, so readers must handle the unset
     * state.
     */
    internal var dayDataMap: Map<String, ESSDayWiseVailabilityData>? = null
    /**
     * Starts null and is set to a WeekChangeHandler only as the last step of setupCalendar, so a
     * date selection before setup finishes has no handler.
     */
    internal var onDateSelected: ((Date) -> Unit)? = null
    /**
     * Starts as today and is the date the calendar scrolls to during setup.
     */
    var selectedDate: LocalDate = LocalDate.now()
    internal var currentDate: Date = Date()
    /**
     * Starts empty; onActivityResult reuses its first entry.
     */
    internal var availabilityList: List<ESSAvailabilityData> = ArrayList()

    companion object {
        val TAG: String = "\$" + AvailabilityCalendarFragment::class.java.simpleName + "\$"

        fun newInstance(title: String): AvailabilityCalendarFragment =
            AvailabilityCalendarFragment().apply { this.title = title }
    }

    /**
     * Any exception from setupCalendar is logged and swallowed, so a failure leaves the page
     * inflated but without whatever listeners and binders come after the failing step.
     */
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        try {
            setupCalendar()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_page_approved_availability, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // Only request 1432 answered with result 5000 and a non-empty list goes further; every
            // other combination is ignored.
            if (1432 == requestCode) {
                if (5000 == resultCode) {
                    if (!CollectionUtils2.isEmpty(availabilityList)) {
                        val model = availabilityList[0]
                        // The first entry is changed in place, clearing its request number and
                        // both date keys before it is passed on, so the cleared values also remain
                        // in availabilityList.
                        model.requestNo = null
                        model.effDateSkey = null
                        model.endDateSkey = null
                        ESSReviewAvailabilityActivity.launcher.launch(
                            this,
                            2311,
                            model
                        )
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    private fun setupCalendar() {
        val ivPrevious = requireView().findViewById<ImageView>(ViewIds.ivPrevious)
        val ivNext = requireView().findViewById<ImageView>(ViewIds.ivNext)
        ivPrevious.setOnClickListener(CalendarNavClickListener(0, this))
        ivNext.setOnClickListener(CalendarNavClickListener(1, this))
        val displayMetrics = DisplayMetrics()
        val windowManager = activity!!.windowManager
        val defaultDisplay = windowManager.defaultDisplay
        defaultDisplay.getMetrics(displayMetrics)
        val calendar = requireView().findViewById<RfxCalendarView>(ViewIds.rfxCalendar).apply {
            // Each day cell gets a seventh of the screen width by integer division, e.g. 1080 px
            // gives 154 px per day, with the 2 leftover px unused.
            dayWidth = displayMetrics.widthPixels / 7
            dayHeight = this@AvailabilityCalendarFragment.resources
                .getDimensionPixelOffset(R.dimen.calendarDayHeight)
        }
        val firstDayOfWeek = CalendarSettings.firstDayOfWeek()
        // The scrollable range is built from dates 40 years before and 40 years after today.
        val startMonth = ArrayHelper.toBound(LocalDate.now().minusYears(40))
        val endMonth = ArrayHelper.toBound(LocalDate.now().plusYears(40))
        calendar.dayBinder = CalendarDayBinder(this)
        calendar.monthHeaderBinder = WeekdayHeaderBinder(this, firstDayOfWeek)
        // The week starts at the first entry of the day list built from the configured first day
        // of the week.
        calendar.setup(
            startMonth,
            endMonth,
            RfxCalendarView.daysOfWeekFrom(firstDayOfWeek).first()
        )
        calendar.scrollToDate(selectedDate)
        calendar.rfxMonthScrollListener = MonthHeaderUpdater(this)
        requireView().findViewById<TextView>(ViewIds.tvScheduleDateHeader)
            .setOnClickListener(CalendarPickerClickListener(this))
        onDateSelected = WeekChangeHandler(this)
    }

    /**
     * Starts the progress bar and then enqueues the list request; a null date throws at the !!
     * after the bar has already started, and the result arrives later through
     * AvailabilityResponseCallback.
     */
    internal fun loadAvailability(startDate: String?, endDate: String?) {
        startProgressBar()
        val api = ApiClient.createService(LeaveRequestApi::class.java)
        api.getAvailabilityList(startDate!!, endDate!!).enqueue(AvailabilityResponseCallback(this, this))
    }

    /**
     * Same flow as loadAvailability, but it requests per-day details handled by
     * DayAvailabilityCallback.
     */
    internal fun loadDayWiseAvailability(startDate: String?, endDate: String?) {
        startProgressBar()
        ApiClient.createService(AvailabilityApi::class.java).getDayWiseDetails(startDate!!, endDate!!)
            .enqueue(DayAvailabilityCallback(this, this))
    }

    /**
     * Counts WEEK_OF_MONTH rows from this date's week through the week of the day before the same
     * date next month; for the first of a month that day is the month's last day, so a month whose
     * 1st is in week 1 and whose last day is in week 5 gives 5 - 1 + 1 = 5.
     */
    internal fun Date.weeksInMonth(): Int {
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = this
        val currentWeek = calendar[Calendar.WEEK_OF_MONTH]
        calendar.add(Calendar.MONTH, 1)
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        val lastWeek = calendar[Calendar.WEEK_OF_MONTH]
        return lastWeek - currentWeek + 1
    }
}
