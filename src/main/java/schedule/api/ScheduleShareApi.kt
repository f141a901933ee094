/*
 * Retrofit calls that ask the server to send a shift's schedule by SMS or to an email id. Both
 * identify the shift by genShiftId in the path and send no body.
 */
package schedule.api

import com.valmeza.android.rws.ess.model.ESSResponseData
import retrofit2.Call
import retrofit2.http.Path
import retrofit2.http.POST

interface ScheduleShareApi {

    @POST("controller/rws/weekplan/web/schedule/ess/smsmyschedule/{genShiftId}.json")
    fun sendScheduleSms(
            @Path("genShiftId") genShiftId: Int
    ): Call<ESSResponseData>

    @POST("controller/rws/weekplan/web/schedule/ess/emailmyschedule/{genShiftId}/{emailId}.json")
    fun sendScheduleEmail(
            @Path("genShiftId") genShiftId: Int,
            @Path("emailId") emailId: String
    ): Call<ESSResponseData>
}
