/*
 * Declares Retrofit endpoints for timecards. They cover reviewing audits, reading a week's
 * advanced timecard and a month's signing status, saving notes and accepting self-approval. They
 * also add, edit and delete adjusted time, and look up locations, departments, and user or unit
 * names. Routes are split between the rta and rosom controller prefixes under one base URL, and
 * each method returns an unexecuted Call. The add, edit and delete calls for adjusted time share
 * one shape: the person and the week start go in the path, the body is ESSAddLunchData, and the
 * response wraps a String-keyed map of ESSTimecardResponseData. Only the add, edit or delete path
 * segment selects the action.
 */
package app.ess.api

import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.timecard.model.ESSAddLunchData
import com.valmeza.android.rws.ess.timecard.model.ESSAuditApprovePost
import com.valmeza.android.rws.ess.timecard.model.ESSLocationsData
import com.valmeza.android.rws.ess.timecard.model.ESSNotesData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardResponseData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardSignStatusData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TimecardApi {

    @POST("controller/rta/mobile/associate/audits/reviewaudits.json")
    fun reviewAudits(@Body request: ESSAuditApprovePost): Call<ESSResponseData>

    @GET("controller/rosom/mobile/unit/list/locationDropdown/{unitId}.json")
    fun getLocationDropdown(@Path("unitId") unitId: String): Call<List<ESSLocationsData>>

    /**
     * month and year are Ints that Retrofit writes into the path as plain text, so month 3 becomes
     * "3", not "03".
     */
    @GET("controller/rta/mobile/timecard/signingStatusForMonth/{personId}/{month}/{year}.json")
    fun getSigningStatusForMonth(
        @Path("personId") personId: String,
        @Path("month") month: Int,
        @Path("year") year: Int
    ): Call<Map<String, ESSTimecardSignStatusData>>

    @POST("controller/rta/mobile/associate/time/adjusted/delete/{personId}/{weekStartDate}.json")
    fun deleteAdjustedTime(
        @Path("personId") personId: String,
        @Path("weekStartDate") weekStartDate: String,
        @Body data: ESSAddLunchData
    ): Call<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>

    @POST("controller/rta/mobile/associate/time/notes/{personId}/{weekStartDate}/{noteType}.json")
    fun saveTimeNotes(
        @Path("personId") personId: String,
        @Path("weekStartDate") weekStartDate: String,
        @Path("noteType") noteType: String,
        @Body note: ESSNotesData
    ): Call<ESSResponseData>

    /**
     * The path fixes the approval type as SELF_APPROVAL, and callers supply the timecard id and
     * both week bounds.
     */
    @POST("controller/rta/mobile/actuals/core/advanced/accept/{personId}/{timecardId}/SELF_APPROVAL/{weekStartDate}/{weekEndDate}.json")
    fun acceptSelfApproval(
        @Path("personId") personId: String,
        @Path("timecardId") timecardId: String,
        @Path("weekStartDate") weekStartDate: String,
        @Path("weekEndDate") weekEndDate: String
    ): Call<ESSResponseData>

    /**
     * Retrofit writes the Boolean into the path as "true" or "false".
     */
    @GET("controller/rta/mobile/associate/timecard/advanced/{personId}/{startDate}/{tcBoolean}.json")
    fun getAdvancedTimecard(
        @Path("personId") personId: String,
        @Path("startDate") startDate: String,
        @Path("tcBoolean") tcBoolean: Boolean
    ): Call<ESSTimecardData>

    /**
     * JSON object keys are strings, so callers look up each Int id from the body by its string
     * form, for example 42 as "42".
     */
    @POST("controller/rosom/users/map/useridtoname.json")
    fun getUserIdNameMap(@Body ids: List<Int>): Call<Map<String, String>>

    @GET("controller/rosom/mobile/dept/list/details/{unitId}.json")
    fun getDepartmentDetails(@Path("unitId") unitId: String): Call<List<ESSDepartment>>

    @POST("controller/rta/mobile/associate/time/adjusted/edit/{personId}/{weekStartDate}.json")
    fun editAdjustedTime(
        @Path("personId") personId: String,
        @Path("weekStartDate") weekStartDate: String,
        @Body data: ESSAddLunchData
    ): Call<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>

    /**
     * The body sends the ids as Strings, so it is a JSON array of strings rather than numbers as
     * in getUserIdNameMap.
     */
    @POST("controller/rosom/mobile/unit/map/getUnitIdNameMap.json")
    fun getUnitIdNameMap(@Body unitIds: List<String>): Call<Map<String, String>>

    /**
     * Uses the same URL and result type as getDepartmentDetails.
     */
    @GET("controller/rosom/mobile/dept/list/details/{unitId}.json")
    fun getDepartmentDetailsForUnit(@Path("unitId") unitId: String): Call<List<ESSDepartment>>

    @POST("controller/rta/mobile/associate/time/adjusted/add/{personId}/{weekStartDate}.json")
    fun addAdjustedTime(
        @Path("personId") personId: String,
        @Path("weekStartDate") weekStartDate: String,
        @Body data: ESSAddLunchData
    ): Call<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>
}
