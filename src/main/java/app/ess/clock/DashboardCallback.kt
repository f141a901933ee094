/*
 * Applies a successful dashboard response to HomeFragment: it stores the schedule state, today's
 * shift, punches and upcoming shifts, then pushes them to the views. When punches exist but there
 * is no today shift, a fallback shift is filled in from the current store data. The pendingRefresh
 * flag set here is what TimeClockContextCallback checks before it shows the clock buttons.
 */
package app.ess.clock

import com.valmeza.android.rws.ess.model.ESSDashboardData
import com.valmeza.android.rws.ess.model.ESSShiftBasicDetail
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

internal class DashboardCallback(private val fragment: HomeFragment, handler: ServiceCallHandler) : ServiceCallback<ESSDashboardData>(handler) {
    override fun onResponseSuccess(call: Call<ESSDashboardData>, response: Response<ESSDashboardData>) {
        fragment.pendingRefresh = true
        val dashboardData: ESSDashboardData = response.body()!!
        // Only an explicit false passes false here; a null or true schedulePublished both pass
        // true.
        HomeFragment.setNotScheduled(fragment, (dashboardData.schedulePublished != false))
        var todayShift: ESSShiftBasicDetail?
        val todayShiftList: List<ESSShiftBasicDetail?>? = dashboardData.todayShift
        // Only the first shift is used, and a null or empty list leaves the fragment's earlier
        // today shift as it was.
        if ((todayShiftList != null) && !todayShiftList.isEmpty()) {
            todayShift = todayShiftList.get(0)
            HomeFragment.setTodayShift(fragment, todayShift)
        }
        HomeFragment.callSetPunches(fragment, dashboardData.todayPunches)
        fragment.upcomingShifts = dashboardData.upcomingShifts
        val todayPunchList = HomeFragment.getPunches(fragment)
        // The fallback applies only when the last punch's txnTypeId is not 2 and no today shift is
        // set.
        if ((todayPunchList.size > 0) && (todayPunchList.get(todayPunchList.size - 1).txnTypeId != 2) && (null == HomeFragment.getTodayShift(fragment))) {
            HomeFragment.setTodayShift(fragment, HomeFragment.getFallbackShift(fragment))
            if (null != HomeFragment.getStoreData(fragment)) {
                todayShift = HomeFragment.getTodayShift(fragment)
                todayShift!!.unitTimeZone = HomeFragment.getStoreData(fragment)!!.timeZone
                if (null != HomeFragment.getStoreData(fragment)!!.storeName) {
                    todayShift.unitName = HomeFragment.getStoreData(fragment)!!.storeName!!
                }
            }
        }
        HomeFragment.callSetCurrentShift(fragment, HomeFragment.getTodayShift(fragment))
        HomeFragment.updateShiftMessage(fragment)
        HomeFragment.callSetUpcomingShifts(fragment, fragment.upcomingShifts)
    }
}
