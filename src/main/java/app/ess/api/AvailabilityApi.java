/*
 * Retrofit declarations for deleting, adding and editing availability entries. Delete puts one
 * entry's request number in the URL path. Add and edit send a JSON array body and get back a
 * metadata-wrapped response.
 */
package app.ess.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valmeza.android.rws.ess.model.ESSResponseMetaData;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AvailabilityApi {

    @DELETE ("controller/ess/availability/delete/{requestNo}.json")
    retrofit2.Call<JsonObject> deleteAvailability(@Path ("requestNo") int requestNo);

    @POST ("controller/ess/availability/add.json")
    retrofit2.Call<ESSResponseMetaData<Object>> addAvailability(@Body JsonArray params);

    @PUT ("controller/ess/availability/edit.json")
    retrofit2.Call<ESSResponseMetaData<Object>> editAvailability(@Body JsonArray params);

}
