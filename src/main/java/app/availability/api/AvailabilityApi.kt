package app.availability.api

import com.valmeza.android.rws.ess.model.ESSDayWiseVailabilityData

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Contain the API to get the available day wise details
 */

interface AvailabilityApi {
       /**
        * The start and end dates go into the path, and the day-wise availability between them is
        * returned as a JSON list.
        */
       @GET("controller/ess/availability/daywisedetails/{startDate}/{endDate}.json")
       fun getDayWiseDetails(@Path("startDate") startDate: String,
                             @Path("endDate") endDate: String): Call<List<ESSDayWiseVailabilityData>>
}
