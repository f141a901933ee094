/*
 * Receives the store schedule service result for StoreScheduleFragment and updates the fragment's
 * UI from it. Both outcomes do nothing once the fragment is no longer added. On failure it
 * detaches the fragment's page listener and fills the pager with three fetch pages. On success it
 * stores the body, picks which filter to use and adjusts the view type to the screen orientation.
 * It then populates the schedule and stops the progress bar.
 */
package app.store.schedule

import android.content.res.Configuration
import androidx.viewpager.widget.ViewPager
import app.cache.GlobalPreferences
import app.schedule.calendar.ScheduleFetchFragment
import androidx.fragment.app.Fragment
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleData
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleFilterData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

internal class ScheduleResponseCallback(private val fragment: StoreScheduleFragment, private val requestTag: String, responseHandler: ServiceCallHandler) : ServiceCallback<ESSStoreScheduleData>(responseHandler) {
    public override fun onResponseFailure() {
        if (fragment.isAdded) {
            if (fragment.pageChangeListener != null) {
                // Detaches the schedule page listener before the pager is given fetch pages
                // instead of schedule pages.
                fragment.requireView().findViewById<ViewPager>(ViewIds.vpStoreScheduleSpace)!!.removeOnPageChangeListener(fragment.pageChangeListener!!)
            }
            // Three separate fetch pages are created, each bound to this fragment.
            val pagesFetchFragment: MutableList<Fragment> = java.util.ArrayList<Fragment>()
            pagesFetchFragment.add(ScheduleFetchFragment.create(fragment))
            pagesFetchFragment.add(ScheduleFetchFragment.create(fragment))
            pagesFetchFragment.add(ScheduleFetchFragment.create(fragment))
            fragment.setupPager(pagesFetchFragment)
        }
    }

    public override fun onResponseSuccess(call: Call<ESSStoreScheduleData>, response: Response<ESSStoreScheduleData>) {
        if (fragment.isAdded) {
            // This must be read before scheduleData is overwritten, because a null scheduleData
            // marks that no response has been stored yet.
            val firstLoad = fragment.scheduleData == null
            // body() can be null, in which case the next response counts as a first load again.
            fragment.scheduleData = response.body()
            // On the first load a saved filter takes precedence; the fragment's current filter is
            // used when nothing is stored and on every later load.
            val filterData: ESSStoreScheduleFilterData = if (firstLoad) GlobalPreferences.instance.getObject(StoreScheduleFilterTypeToken().type, "STORE_SCHEDULE_FILTER_DATA")
                    ?: fragment.filterData else fragment.filterData
            fragment.filterData = filterData

            // Three-day view (2) becomes week view (1) in landscape, week view becomes three-day view in portrait
            if (fragment.filterData.viewType == 2 && fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fragment.filterData.viewType = 1
            } else if (fragment.filterData.viewType == 1 && fragment.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                fragment.filterData.viewType = 2
            }

            // populateSchedule receives the filter after the orientation adjustment, and the
            // progress bar stops only once population has run.
            fragment.populateSchedule(fragment.filterData, fragment.scheduleData, requestTag)
            fragment.stopProgressBar()
        }
    }
}
