/*
 * Declares Retrofit endpoints for share requests. They load one request by number or the mobile
 * context for a person and date range, and add, update, withdraw and delete requests or single
 * detail rows. A further read returns approved dated details. Each method returns an unexecuted
 * Call against the Retrofit base URL. Identifier types vary between methods: requestNo and
 * personId are Int in the first two reads but String in the delete and withdraw calls, so callers
 * convert the values to match.
 */
package app.ess.api

import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocationPost
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocationRequest
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocations
import com.valmeza.android.rws.ess.workLocations.model.ESSEditWorkLocation
import com.valmeza.android.rws.ess.workLocations.model.ESSEmployeeShareRequestsData
import com.valmeza.android.rws.ess.workLocations.model.ESSShareRequestDetailsData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ShareRequestApi {

    @GET("controller/ess/sharerequests/getShareRequestsByRequestNo/{requestNo}.json")
    fun getShareRequestByRequestNo(@Path("requestNo")requestNo:Int): Call<ESSEmployeeShareRequestsData>

    @GET("controller/ess/sharerequests/getMobileShareRequestContext/{personId}/{startDateSKey}/{endDateSKey}.json")
    fun getMobileShareRequestContext(
        @Path("personId") personId: Int,
        @Path("startDateSKey") startDateSKey: String,
        @Path("endDateSKey") endDateSKey: String,
    ): Call<ESSAltWorkLocationRequest>

    @POST("controller/ess/sharerequests/add/request.json")
    fun addShareRequest(
        @Body essAltWorkLocationPost: ESSAltWorkLocationPost
    ): Call<ESSResponseMetaData<Any>>

    @POST("controller/ess/sharerequests/update/request.json")
    fun updateShareRequest(
        @Body essEditWorkLocation: ESSEditWorkLocation
    ): Call<ESSResponseMetaData<Any>>

    /**
     * Only the effective date varies, because the end of the range is fixed in the path itself.
     */
    @GET("controller/ess/mobile/sharerequests/getMyApprovedDatedShareRequestDetails/{effDateSkey}/20991231.json")
    fun getMyApprovedDatedShareRequestDetails(
        @Path("effDateSkey") effDateSkey: String
    ): Call<ESSAltWorkLocations>

    /**
     * Removes one detail row with a GET, naming the row by both the request number and the mapping
     * number.
     */
    @GET("controller/ess/sharerequests/delete/shareRequestDetails/{requestNo}/{mappingNo}.json")
    fun deleteShareRequestDetails(
        @Path("requestNo") requestNo: String,
        @Path("mappingNo") mappingNo: String,
    ): Call<ESSResponseMetaData<Any>>

    /**
     * The response wraps a String-keyed map of ESSEmployeeShareRequestsData.
     */
    @POST("controller/ess/sharerequests/withdraw/IndividualRequest/{personId}/{endDateSKey}.json")
    fun withdrawIndividualRequest(
        @Path("personId") personId: String,
        @Path("endDateSKey") endDateSKey: String,
        @Body essShareRequestDetailsData: ESSShareRequestDetailsData
    ): Call<ESSResponseMetaData<Map<String,ESSEmployeeShareRequestsData>>>

    @GET("controller/ess/sharerequests/delete/{requestNo}.json")
    fun deleteShareRequest(
        @Path("requestNo") requestNo: String
    ): Call<ESSResponseMetaData<Any>>
}
