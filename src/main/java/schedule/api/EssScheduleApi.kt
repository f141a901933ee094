/*
 * Retrofit declarations for the employee's own schedule. They cover fetching a week's schedule,
 * adding, updating and deleting shift feedback, and loading day-wise details between two date
 * keys. Each method returns an unexecuted Call that the caller must execute or enqueue. The paths
 * are relative to the base URL of the Retrofit instance that builds the service.
 */
package schedule.api

import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleData
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleMonthlyDetailsData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftFeedbackData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface EssScheduleApi {

    /**
     * The body is a map of fetch flags, like the one ScheduleRepository builds, sent as a JSON
     * object.
     */
    @POST("controller/ess/mySchedule/{shiftStartDate}.json")
    fun fetchMySchedule(
            @Path("shiftStartDate") shiftStartDate: String,
            @Body data: Map<String, Boolean>
    ): Call<ESSScheduleData>

    @POST("controller/rws/weekplan/mobile/schedule/employeefeedback/actions/update.json")
    fun updateEmployeeFeedback(
            @Body shiftFeedbackData: ESSShiftFeedbackData
    ): Call<ESSResponseMetaData<Map<String, ESSShiftFeedbackData>>>

    @POST("controller/rws/weekplan/mobile/schedule/employeefeedback/actions/add.json")
    fun addEmployeeFeedback(
            @Body shiftFeedbackData: ESSShiftFeedbackData
    ): Call<ESSResponseMetaData<Map<String, ESSShiftFeedbackData>>>

    /**
     * The feedback is identified by unit, generated shift id and sequence number, all placed in
     * the URL; no body is sent.
     */
    @DELETE("controller/rws/weekplan/mobile/schedule/employeefeedback/actions/delete/{unitId}/{genShiftId}/{shiftSeqNo}.json")
    fun deleteEmployeeFeedback(
            @Path("unitId") unitId: String,
            @Path("genShiftId") genShiftId: Int,
            @Path("shiftSeqNo") shiftSeqNo: Int
    ): Call<ESSResponseMetaData<Map<String, ESSShiftFeedbackData>>>

    @GET("controller/ess/myschedule/daywisedetails/{effDatesKey}/{endDatesKey}.json")
    fun fetchDayWiseDetails(
            @Path("effDatesKey") effDatesKey: String,
            @Path("endDatesKey") endDatesKey: String
    ): Call<ESSScheduleMonthlyDetailsData>
}
