/*
 * Retrofit interface that fetches absence-calendar request data for one unit between a start and
 * an end date, each sent as a path segment, and returns a list of ESSAbsenceCalendarRequestData.
 */
package ess.absencecalendar.api

import app.network.ApiClient
import com.valmeza.android.rws.ess.absenceCalendar.model.ESSAbsenceCalendarRequestData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface AbsenceCalendarServices {
    //Get Data
    @GET("controller/ess/approval/request/absenceCal/mobile/{unitId}/{startDate}/{endDate}.json")
    fun getAbsenceCalendar(
        @Path("unitId") unitId: String,
        @Path("startDate") startDate: String,
        @Path("endDate") endDate: String
    ): Call<List<ESSAbsenceCalendarRequestData>>

    companion object {

        // Each read of this property calls ApiClient.createService again instead of keeping one
        // instance.
        val factory: AbsenceCalendarServices
            get() = ApiClient.createService(AbsenceCalendarServices::class.java)
    }
}
