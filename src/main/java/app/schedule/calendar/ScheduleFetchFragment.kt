/*
 * A placeholder pager page that shows a retry row when it has a fetcher and hides the row
 * otherwise. Tapping the retry text goes through RetryClickListener, which calls the fetcher's
 * refresh. When this page sits at either pager edge, CalendarPageChangeListener reads its date to
 * update the calendar selection.
 */
package app.schedule.calendar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ess.base.ProgressFragment
import app.log.AppLogger
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import java.util.Date

/**
 * Placeholder page of the schedule pager; shows a retry option when a fetcher is set
 */
class ScheduleFetchFragment : ProgressFragment() {
    companion object ScheduleFetchFragmentFactory {
        /**
         * The tag is the class name wrapped in dollar signs, for example
         * $app.schedule.calendar.ScheduleFetchFragment$.
         */
        private val TAG = "\$${ScheduleFetchFragment::class.java.name}\$"

        /**
         * Creates a page for the given date that retries through the given fetcher
         */
        fun create(date: Date?, refresh: Boolean, fetcher: ScheduleRefreshListener?): ScheduleFetchFragment {
            val f = ScheduleFetchFragment()
            f.date = date
            f.setRefreshFlag(refresh)
            f.fetcher = fetcher
            return f
        }

        /**
         * Creates a page without a date that retries through the given fetcher
         */
        fun create(fetcher: ScheduleRefreshListener?): ScheduleFetchFragment {
            // The date stays null here, so such a page must not land at a pager edge, where its
            // date is dereferenced with !!.
            val f = ScheduleFetchFragment()
            f.fetcher = fetcher
            return f
        }
    }

    var date: Date? = null
    fun setRefreshFlag(refresh: Boolean) {
    }
    internal var fetcher: ScheduleRefreshListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_page_schedule_fetch, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // Failures while finding the retry views or setting the listener are logged under TAG
        // rather than thrown out of view creation.
        try {
            if (fetcher != null) {
                requireView().findViewById<LinearLayout>(ViewIds.llRetry).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.tvRetry).setOnClickListener(RetryClickListener(this))
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.llRetry).visibility = View.GONE
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

}
