/*
 * Builds my-schedule requests. fetchSchedule assembles the flag body and returns an unexecuted
 * Call. fetchedWeeks lives in the companion object, so it is shared across the process, and it
 * decides per week date whether schedule context is requested.
 */
package schedule.api

import com.valmeza.android.rws.ess.schedule.model.ESSScheduleData
import app.network.ApiClient
import retrofit2.Call

abstract class ScheduleRepository {

    companion object ScheduleFetcher {

        private val LOG_TAG = "$" + ScheduleRepository::class.java.simpleName + "$"
        private val fetchedWeeks = mutableMapOf<String, Boolean>()

        fun fetchSchedule(
                apiDate: String,
                fetchShiftTags: Boolean,
                fetchShiftMarkers: Boolean
        ): Call<ESSScheduleData> {
            val apiInterface = ApiClient.createService(EssScheduleApi::class.java)
            val scheduleParamMap = HashMap<String, Boolean>()
            // Context is requested unless fetchedWeeks maps apiDate to true; clearFetchedWeek
            // removes the entry, so the next fetch asks again.
            scheduleParamMap["fetchScheduleContext"] = fetchedWeeks[apiDate] != true
            scheduleParamMap["fetchShifts"] = true
            scheduleParamMap["fetchDayOffs"] = true
            scheduleParamMap["fetchTimeOffs"] = true
            scheduleParamMap["fetchShiftTrades"] = true
            scheduleParamMap["fetchShiftAlerts"] = false
            // Tags and markers are left out rather than sent as false: with only markers on, the
            // body has seven keys.
            if (fetchShiftTags) {
                scheduleParamMap["fetchShiftTags"] = true
            }
            if (fetchShiftMarkers) {
                scheduleParamMap["fetchShiftMarkers"] = true
            }
            return apiInterface.fetchMySchedule(apiDate, scheduleParamMap)
        }

        fun clearFetchedWeek(apiDate: String) {
            fetchedWeeks.remove(apiDate)
        }
    }
}
