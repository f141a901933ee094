/*
 * Retrofit API for one store unit's weekly schedule, with unitId and weekStartDate both placed in
 * the URL path. The companion's createService returns an implementation from ApiClient without the
 * caller passing the interface class.
 */
package schedule.api

import app.network.ApiClient
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface StoreScheduleApi {

    companion object {
        fun createService(): StoreScheduleApi {
            return ApiClient.createService(StoreScheduleApi::class.java)
        }
    }

    @GET("controller/ess/mobile/weeklyschedule/{unitId}/{weekStartDate}.json")
    fun fetchWeeklySchedule(
            @Path("unitId") unitId: String,
            @Path("weekStartDate") weekStartDate: String
    ): Call<ESSStoreScheduleData>
}
