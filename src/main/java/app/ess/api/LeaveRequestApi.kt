/*
 * Declares Retrofit endpoints for day-off and time-off requests, contact-detail updates, and reads
 * of leave context, accruals, availability and monthly requests. Each method only builds a Call,
 * which sends nothing until the caller executes or enqueues it, and each Call can run only once.
 * Paths are relative to the base URL of the Retrofit instance that creates the interface, and
 * Retrofit URL-encodes each path argument into a single segment. Day-off routes name a request by
 * date and status, and time-off routes add the start time between those two.
 */
package app.ess.api

import com.google.gson.JsonObject
import com.valmeza.android.rws.ess.model.ESSAddRequestPost
import com.valmeza.android.rws.ess.model.ESSAddressData
import com.valmeza.android.rws.ess.model.ESSContactContext
import com.valmeza.android.rws.ess.model.ESSEmailId
import com.valmeza.android.rws.ess.model.ESSEmpLeaveBalance
import com.valmeza.android.rws.ess.model.ESSMobilePhone
import com.valmeza.android.rws.ess.model.ESSMonthlyRequest
import com.valmeza.android.rws.ess.model.ESSRequestContext
import com.valmeza.android.rws.ess.model.ESSRequestContextPost
import com.valmeza.android.rws.ess.model.ESSRequestOprerationPostData
import com.valmeza.android.rws.ess.model.ESSResponseData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface LeaveRequestApi {

    @POST("controller/ess/dayoff.json")
    fun addDayOff(@Body request: ESSAddRequestPost): Call<ESSResponseData>

    @POST("controller/ess/employeeInfo/update/addressDetails.json")
    fun updateAddressDetails(@Body request: ESSAddressData): Call<ESSResponseData>

    @POST("controller/ess/employeeInfo/update/emailId.json")
    fun updateEmailId(@Body request: ESSEmailId): Call<ESSResponseData>

    @POST("controller/ess/employeeInfo/update/mobileInfo.json")
    fun updateMobileInfo(@Body request: ESSMobilePhone): Call<ESSResponseData>

    @POST("controller/ess/request/essleaverequestcontext.json")
    fun getLeaveRequestContext(@Body postData: ESSRequestContextPost): Call<ESSRequestContext>

    /**
     * Uses the same URL template as AccrualBalanceApi.getAccrualBalances, but reads the body as a
     * list of ESSEmpLeaveBalance.
     */
    @POST("controller/ess/associate/requests/accruals/{effDateSKey}.json")
    fun getLeaveAccruals(@Path("effDateSKey") effDateSKey: String): Call<List<ESSEmpLeaveBalance>>

    /**
     * The delete names the day off by the same date and status pair used in updateDayOff and
     * operateDayOff, and sends no body.
     */
    @DELETE("controller/ess/dayoff/{effDateSKey}/{reqStatus}.json")
    fun deleteDayOff(
        @Path("effDateSKey") effDateSKey: String,
        @Path("reqStatus") reqStatus: String
    ): Call<ESSResponseData>

    /**
     * This is the full edit: the body carries the replacement request, and the path still names
     * the existing one by its date and status code.
     */
    @PUT("controller/ess/dayoff/{dateSKey}/{requestStatusCd}.json")
    fun updateDayOff(
        @Path("dateSKey") dateSKey: String,
        @Path("requestStatusCd") requestStatusCd: String,
        @Body request: ESSAddRequestPost
    ): Call<ESSResponseData>

    /**
     * The URL shape and the PUT verb match updateDayOff, so only the body type,
     * ESSRequestOprerationPostData instead of ESSAddRequestPost, separates this call from that
     * one.
     */
    @PUT("controller/ess/dayoff/{effDateSKey}/{reqStatus}.json")
    fun operateDayOff(
        @Path("effDateSKey") effDateSKey: String,
        @Path("reqStatus") reqStatus: String,
        @Body request: ESSRequestOprerationPostData
    ): Call<ESSResponseData>

    /**
     * startTime sits between the date and the status. All three parameters are Strings, so
     * swapping two of them still compiles.
     */
    @DELETE("controller/ess/timeoff/{effDateSKey}/{startTime}/{reqStatus}.json")
    fun deleteTimeOff(
        @Path("effDateSKey") effDateSKey: String,
        @Path("startTime") startTime: String,
        @Path("reqStatus") reqStatus: String
    ): Call<ESSResponseData>

    @PUT("controller/ess/timeoff/{dateSKey}/{startTime}/{requestCd}.json")
    fun updateTimeOff(
        @Path("dateSKey") dateSKey: String,
        @Path("startTime") startTime: String,
        @Path("requestCd") requestCd: String,
        @Body request: ESSAddRequestPost
    ): Call<ESSResponseData>

    @PUT("controller/ess/timeoff/{effDateSKey}/{startTime}/{reqStatus}.json")
    fun operateTimeOff(
        @Path("effDateSKey") effDateSKey: String,
        @Path("startTime") startTime: String,
        @Path("reqStatus") reqStatus: String,
        @Body request: ESSRequestOprerationPostData
    ): Call<ESSResponseData>

    @POST("controller/ess/timeoff.json")
    fun addTimeOff(@Body request: ESSAddRequestPost): Call<ESSResponseData>

    /**
     * Uses the same URL as ProfileApi.updateNotificationPreference. The preference travels only as
     * a path segment, so Retrofit sends an empty POST body.
     */
    @POST("controller/ess/associate/update/notificationPreference/{preference}.json")
    fun updateNotificationPreferenceForLeave(
        @Path("preference") preference: String
    ): Call<ESSResponseData>

    /**
     * The elements stay raw JsonObject trees, so callers read the fields by name themselves.
     */
    @GET("controller/ess/list/availability/{monthStartDate}/{monthEndDate}.json")
    fun getAvailabilityList(
        @Path("monthStartDate") monthStartDate: String,
        @Path("monthEndDate") monthEndDate: String
    ): Call<List<JsonObject>>

    @GET("controller/ess/list/associate/context/{unitId}.json")
    fun getAssociateContext(@Path("unitId") unitId: String): Call<ESSContactContext>

    /**
     * The path has a fixed B segment before the two month boundaries.
     */
    @GET("controller/ess/list/leaverequest/B/{monthStartDate}/{monthEndDate}.json")
    fun getMonthlyLeaveRequests(
        @Path("monthStartDate") monthStartDate: String,
        @Path("monthEndDate") monthEndDate: String
    ): Call<List<ESSMonthlyRequest>>
}
