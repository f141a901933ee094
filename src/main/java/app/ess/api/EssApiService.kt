/*
 * Declares the Retrofit endpoints the app uses for shift scheduling work. They fetch shift and
 * associate details; create, search, answer and delete shift requests; read and edit notes; and
 * update shift markers. Each method returns an unexecuted Retrofit Call, so nothing reaches the
 * network until the caller runs execute or enqueue, and a Call runs only once unless cloned.
 * Retrofit puts each @Path argument's string form into the relative route, resolved against the
 * Retrofit instance's base URL. It hands each @Body argument to the configured converter, and the
 * Call's type parameter tells that converter how to parse the reply.
 */
package app.ess.api

import com.valmeza.android.rws.ess.model.ESSAcceptRequestMetaInfo
import com.valmeza.android.rws.ess.model.ESSAdvShiftDetailsFilter
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSMyRequestsFilterObj
import com.valmeza.android.rws.ess.model.ESSNonHomeStoreDetailsMap
import com.valmeza.android.rws.ess.model.ESSNotesMetaObject
import com.valmeza.android.rws.ess.model.ESSNotesPostObj
import com.valmeza.android.rws.ess.model.ESSOtherResponseData
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.model.ESSSwapAssociatesPostObj
import com.valmeza.android.rws.ess.model.ESSSwapAssociatesResponse
import com.valmeza.android.rws.ess.model.ESSSwapShiftPostObj
import com.valmeza.android.rws.ess.model.ESSNorsalinAdditionalWorkPostObj
import com.valmeza.android.rws.ess.model.ESSNorsalinRequestResponse
import com.valmeza.android.rws.ess.model.ESSNorsalinRequestsFilterData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.model.ESSUnitContactInfoWithEventsResponse
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftMarkerUpdatePostData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftNoteData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface EssApiService {

    // ------------------------------------------------------------------ Schedule / Other Basic
    @GET("controller/rws/weekplan/mobile/schedule/shift/basic/{unitId}/{genshiftId}/{shiftSeqNo}.json")
    fun getShiftBasicDetails(@Path("unitId") unitId: String, @Path("genshiftId") genShiftId: String, @Path("shiftSeqNo") shiftSeqNo: Int): Call<ESSShiftDetailData>

    /**
     * The associate ids travel as the body and the date range in the path. The reply is parsed
     * into a mutable map with Int keys, so the converter must be able to read the JSON object's
     * keys as Int.
     */
    @POST("controller/rws/weekplan/mobile/associate/core/basic/map/{startDate}/{endDate}.json")
    fun getBasicAssociateMap(@Path("startDate") startDate: String, @Path("endDate") endDate: String, @Body associateIdsList: List<Int>): Call<MutableMap<Int, ESSAssociateBasicDetails>>

    /**
     * requestNo goes into the path and the list of response request ids goes in the body. The
     * reply is parsed as a list of ESSOtherResponseData.
     */
    @POST("controller/ess/shiftNorsaLin/response/{requestNo}.json")
    fun getOtherResponses(@Path("requestNo") requestNo: Int, @Body responseRequestIds: MutableList<String>): Call<MutableList<ESSOtherResponseData>>

    /**
     * There are no path parameters, so the whole search travels in the serialized
     * ESSNorsalinRequestsFilterData body.
     */
    @POST("controller/ess/mobile/shiftNorsaLin/search/getShiftNorsaLinFilterResultsForMob.json")
    fun searchNorsalinRequests(@Body searchData: ESSNorsalinRequestsFilterData): Call<ESSNorsalinRequestResponse>

    @GET("controller/ess/shiftNorsaLin/advanced/{genShiftId}/{requesterPersonId}/{unitId}/{shiftSeqNo}/{personId}.json")
    fun getAdvancedTradeDetails(@Path("genShiftId") genShiftId: Int, @Path("requesterPersonId") requesterPersonId: Int,
                                @Path("unitId") unitId: String, @Path("shiftSeqNo") shiftSeqNo: Int, @Path("personId") personId: Int): Call<MutableList<ESSShiftDetailData>>

    /**
     * The shift identity goes in the path and the notes in the body. The reply wraps an
     * ESSPostShiftRequestMetaObject in ESSResponseMetaData, the same reply type that
     * submitSwapShift and postExtraWork use.
     */
    @POST("controller/ess/advertised/{shiftUnitId}/{genShiftId}/{shiftSeqNo}.json")
    fun postAdvertisedShift(@Path("shiftUnitId") shiftUnitId: String, @Path("genShiftId") genShiftId: Int,
                            @Path("shiftSeqNo") shiftSeqNo: Int, @Body notes: ESSNotesPostObj): Call<ESSResponseMetaData<ESSPostShiftRequestMetaObject>>

    /**
     * The route order here is genShiftId, shiftSeqNo, unitId, while postAdvertisedShift puts the
     * unit first, so the same shift produces different path text on the two routes.
     */
    @POST("controller/ess/swapshift/{genShiftId}/{shiftSeqNo}/{unitId}.json")
    fun submitSwapShift(@Path("genShiftId") genShiftId: Int, @Path("shiftSeqNo") shiftSeqNo: Int,
                        @Path("unitId") unitId: String, @Body swapRequestDetails: ESSSwapShiftPostObj): Call<ESSResponseMetaData<ESSPostShiftRequestMetaObject>>

    /**
     * This takes the same body and reply types as getEligibleAssociates, and only the crossStore
     * path segment differs, so one ESSSwapAssociatesPostObj can be sent to either.
     */
    @POST("controller/rws/associate/map/eligibleAssociates/crossStore/{startDate}.json")
    fun getCrossStoreEligibleAssociates(@Path("startDate") startDate: String,
                                        @Body swapAssociatesPostObj: ESSSwapAssociatesPostObj): Call<ESSSwapAssociatesResponse>

    /**
     * The reply payload is typed Any, so the converter chooses a generic representation for
     * whatever the server returns inside the wrapper.
     */
    @DELETE("controller/ess/swapshift/request/{requestNo}.json")
    fun deleteSwapShiftRequest(@Path("requestNo") requestNo: Int): Call<ESSResponseMetaData<Any>>

    /**
     * This is a GET keyed only by requestNo. It returns the same ESSNorsalinShiftRequestData type
     * that searchMyRequests returns in a list.
     */
    @GET("controller/ess/shiftNorsaLin/request/withtaskdetails/{requestNo}.json")
    fun getTradeRequestWithTasks(@Path("requestNo") requestNo: Int): Call<ESSNorsalinShiftRequestData>

    /**
     * The notes are a bare String body, so how they are encoded depends on the converter.
     * updateRequestNotes uses this same route with responderId fixed at 0.
     */
    @POST("controller/ess/shiftNorsaLin/updateNotes/{requestNo}/{responderId}.json")
    fun updateTradeNotes(@Path("requestNo") requestNo: Int, @Path("responderId") responderId: Int,
                         @Body notes: String): Call<ESSResponseMetaData<Any>>

    /**
     * This returns a plain mutable list, unlike searchNorsalinRequests, which wraps its results in
     * ESSNorsalinRequestResponse.
     */
    @POST("controller/ess/mobile/shiftNorsaLin/search/getMyRequestsOrResponsesWithDetailsAndTasks.json")
    fun searchMyRequests(@Body searchData: ESSMyRequestsFilterObj): Call<MutableList<ESSNorsalinShiftRequestData>>

    /**
     * This matches updateTradeNotes(requestNo, 0, notes). With requestNo 15, both build
     * controller/ess/shiftNorsaLin/updateNotes/15/0.json.
     */
    @POST("controller/ess/shiftNorsaLin/updateNotes/{requestNo}/0.json")
    fun updateRequestNotes(@Path("requestNo") requestNo: Int, @Body notes: String): Call<ESSResponseMetaData<Any>>

    @POST("controller/ess/shiftNorsaLin/response/{requestNo}/{personId}.json")
    fun postNorsaLinResponse(@Path("requestNo") requestNo: Int, @Path("personId") personId: Int): Call<ESSResponseMetaData<Any>>
    /**
     * startDate and endDate are inserted as given, so the caller must already format them the way
     * the server expects.
     */
    @GET("controller/ess/sharerequests/getSharedUnitIdUnitDetailsMapForAssociate/{personId}/{startDate}/{endDate}.json")
    fun getSharedUnitDetailsForAssociate(@Path("personId") personId: Int, @Path("startDate") startDate: String,
                                         @Path("endDate") endDate: String): Call<ESSNonHomeStoreDetailsMap>

    /**
     * requestType is a free path segment. For example, requestType "offered" with requestNo 42
     * yields controller/ess/offered/response/42.json, so the caller's string picks the route.
     */
    @DELETE("controller/ess/{requestType}/response/{requestNo}.json")
    fun deleteResponse(@Path("requestType") requestType: String, @Path("requestNo") requestNo: Int): Call<ESSResponseMetaData<Any>>

    /**
     * This uses the weekplan web route rather than the ess routes, and identifies the note by
     * unit, genShiftId and noteId.
     */
    @DELETE("controller/rws/weekplan/web/schedule/notes/basic/deletenote/{unitId}/{genShiftId}/{noteId}.json")
    fun deleteScheduleNote(@Path("unitId") unitId: String, @Path("genShiftId") genShiftId: Int, @Path("noteId") noteId: Int): Call<ESSResponseMetaData<Any>>

    /**
     * getExtraWorkAlerts takes the same path parameters and body type as this method, so one
     * ESSNorsalinAdditionalWorkPostObj can be sent to both.
     */
    @POST("controller/ess/extrawork/{unitId}/{genShiftId}.json")
    fun postExtraWork(@Path("unitId") unitId: String, @Path("genShiftId") genShiftId: Int, @Body extraWorkPostData: ESSNorsalinAdditionalWorkPostObj): Call<ESSResponseMetaData<ESSPostShiftRequestMetaObject>>

    /**
     * This is the counterpart of getCrossStoreEligibleAssociates without the crossStore segment.
     */
    @POST("controller/rws/associate/map/eligibleAssociates/{startDate}.json")
    fun getEligibleAssociates(@Path("startDate") startDate: String, @Body eligibleAssociatesDetails: ESSSwapAssociatesPostObj): Call<ESSSwapAssociatesResponse>

    /**
     * deleteExtraWork, deleteOffer, deleteAdvertisedShift and deleteSwapShiftRequest all take only
     * requestNo and differ only in route. The caller must pick the method that matches the kind of
     * request.
     */
    @DELETE("controller/ess/extrawork/{requestNo}.json")
    fun deleteExtraWork(@Path("requestNo") requestNo: Int): Call<ESSResponseMetaData<Any>>

    @DELETE("controller/ess/offered/{requestNo}.json")
    fun deleteOffer(@Path("requestNo") requestNo: Int): Call<ESSResponseMetaData<Any>>

    @DELETE("controller/ess/advertised/{requestNo}.json")
    fun deleteAdvertisedShift(@Path("requestNo") requestNo: Int): Call<ESSResponseMetaData<Any>>

    /**
     * This is a GET, so it sends no body. shiftDatesKey is inserted into the path as text.
     */
    @GET("controller/ess/list/othersrequest/extrawork/respond/{shiftDatesKey}/{requestNo}.json")
    fun getOthersExtraWorkRequests(@Path("shiftDatesKey") shiftDatesKey: String, @Path("requestNo") requestNo: Int): Call<MutableList<ESSShiftDetailData>>

    /**
     * Although it reads notes, this is a POST with a list of ESSShiftNoteData as the body. The
     * reply wraps an ESSNotesMetaObject.
     */
    @POST("controller/rws/weekplan/web/schedule/notes/list/shiftlvl/{unitId}/{genShiftId}.json")
    fun getShiftLevelNotes(@Path("unitId") unitId: String, @Path("genShiftId") genShiftId: Int,
                           @Body shiftNotes: MutableList<ESSShiftNoteData>): Call<ESSResponseMetaData<ESSNotesMetaObject>>


    // ------------------------------------------------------------------ Shift marker
    @POST("controller/shiftmarker/basic/update.json")
    fun updateShiftMarker(@Body shiftMarkerPost: ESSShiftMarkerUpdatePostData): Call<ESSResponseData>

    // ------------------------------------------------------------------ Norsalin
    @POST("controller/ess/advertised/respond/{shiftUnitId}/{genShiftId}/{shiftSeqNo}/{requestNo}/{currentDate}/{minutes}.json")
    fun respondToAdvertisedShift(@Path("shiftUnitId") shiftUnitId: String, @Path("genShiftId") genShiftId: Int,
                                 @Path("shiftSeqNo") shiftSeqNo: Int, @Path("requestNo") requestNo: Int,
                                 @Path("currentDate") currentDate: String, @Path("minutes") minutes: Int,
                                 @Body notes: ESSNotesPostObj): Call<ESSResponseMetaData<ESSAcceptRequestMetaInfo>>

    /**
     * This has the same path parameters as respondToAdvertisedShift, under the available
     * norsalin route.
     */
    @POST("controller/ess/available/shiftNorsaLin/respond/{shiftUnitId}/{genShiftId}/{shiftSeqNo}/{requestNo}/{currentDate}/{minutes}.json")
    fun respondToAvailableShift(@Path("shiftUnitId") shiftUnitId: String,
                                @Path("genShiftId") genShiftId: Int, @Path("shiftSeqNo") shiftSeqNo: Int,
                                @Path("requestNo") requestNo: Int, @Path("currentDate") currentDate: String,
                                @Path("minutes") minutes: Int, @Body payload: ESSNotesPostObj): Call<ESSResponseMetaData<ESSAcceptRequestMetaInfo>>

    /**
     * The reply is parsed as a mutable list of plain strings.
     */
    @POST("controller/ess/extrawork/getAlertsGenerated/{unitId}/{genShiftId}.json")
    fun getExtraWorkAlerts(@Path("unitId") unitId: String, @Path("genShiftId") genShiftId: Int, @Body extraWorkPostData: ESSNorsalinAdditionalWorkPostObj): Call<MutableList<String>>

    @POST("controller/ess/swapshift/respond/{respondShiftUnitId}/{genShiftID}/{requestShiftSeqNo}/{RequestNo}/{responseDate}/{responseTime}/true.json")
    fun respondToSwapShift(@Path("respondShiftUnitId") respondShiftUnitId: String, @Path("genShiftID") genShiftId: Int,
                           @Path("requestShiftSeqNo") requestShiftSeqNo: Int, @Path("RequestNo") requestNo: Int,
                           @Path("responseDate") responseDate: String, @Path("responseTime") responseTime: Int,
                           @Body notes: ESSNotesPostObj): Call<ESSResponseMetaData<ESSAcceptRequestMetaInfo>>

    /**
     * This is the only PUT in the interface. Here requestNo comes before shiftSeqNo, and
     * responderUnitSkey is an Int while unitId is a String; both become plain path text.
     */
    @PUT("controller/ess/offered/{unitId}/{genShiftId}/{requestNo}/{shiftSeqNo}/{responseDateSkey}/{responseTimeInMins}/{responderUnitSkey}.json")
    fun acceptOfferedShiftRequest(@Path("unitId") unitId: String, @Path("genShiftId") genShiftId: Int,
                                  @Path("requestNo") requestNo: Int, @Path("shiftSeqNo") shiftSeqNo: Int,
                                  @Path("responseDateSkey") responseDateSkey: String,
                                  @Path("responseTimeInMins") responseTimeInMins: Int,
                                  @Path("responderUnitSkey") responderUnitSkey: Int, @Body notes: ESSNotesPostObj): Call<ESSResponseMetaData<ESSAcceptRequestMetaInfo>>

    /**
     * eventDate goes in the path and the list of unit keys is sent as the body.
     */
    @POST("controller/ess/unit/getUnitContactInfoDetailsWithStoreEvents/{eventDate}.json")
    fun getUnitContactInfoWithEvents(@Path("eventDate") eventDate: String, @Body finalUnitKeysList: MutableList<String>): Call<ESSUnitContactInfoWithEventsResponse>

    /**
     * This returns a full ESSScheduleData rather than ESSShiftDetailData, with
     * ESSAdvShiftDetailsFilter as the body.
     */
    @POST("controller/ess/mobile/shift/details/new/{unitId}/{genShiftId}/{shiftSeqNo}.json")
    fun getShiftDetailsNew(@Path("unitId") unitId: String, @Path("genShiftId") genShiftId: Int, @Path("shiftSeqNo") shiftSeqNo: Int, @Body advFilterObj: ESSAdvShiftDetailsFilter): Call<ESSScheduleData>

}
