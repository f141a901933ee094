/*
 * Declares Retrofit endpoints for a profile: reading details, updating contact info and the
 * notification preference, uploading or deleting the profile image, and emailing a mobile pass.
 * Each method returns an unexecuted Call that resolves against the Retrofit base URL. The image
 * upload is the only multipart request here, and the image delete is the only route under the rws
 * prefix.
 */
package app.ess.api

import com.valmeza.android.rws.ess.model.ESSProfileData
import com.valmeza.android.rws.ess.model.ESSProfilePostData
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.model.ESSUpdateContactInfo
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ProfileApi {

    @POST("controller/ess/mobile/profile/details.json")
    fun getProfileDetails(
        @Body profilePostRequest: ESSProfilePostData
    ): Call<ESSProfileData>

    @POST("controller/ess/employeeInfo/update/contactInfo.json")
    fun updateContactInfo(@Body request: ESSUpdateContactInfo): Call<ESSResponseData>

    @POST("controller/ess/associate/update/notificationPreference/{preference}.json")
    fun updateNotificationPreference(
        @Path("preference") preference: String
    ): Call<ESSResponseData>

    @Multipart
    @POST("controller/ess/profileImage/add.json")
    fun uploadProfileImage(
        @Part file: MultipartBody.Part
    ): Call<ESSResponseMetaData<Any>>

    @DELETE("controller/rws/associate/attachment/profileimage/delete/{personId}.json")
    fun deleteProfileImage(
        @Path("personId") personId: String
    ): Call<ESSResponseMetaData<Any>>

    /**
     * The email address goes into the path, so Retrofit percent-encodes characters such as a slash
     * instead of letting them split the segment.
     */
    @GET("controller/ess/mobile/emailMyMobilePass/{emailId}.json")
    fun emailMyMobilePass(
        @Path("emailId") emailId: String
    ): Call<ESSResponseMetaData<Any>>
}
