/*
 * Retrofit declarations for the dashboard, setup data, session invalidation and localized string
 * resources. The dashboard and setup calls send typed objects as JSON bodies; the other two are
 * explained at their methods.
 */
package app.ess.api;

import com.valmeza.android.rws.ess.model.DashboardDataPostObj;
import com.valmeza.android.rws.ess.model.ESSDashboardData;
import com.valmeza.android.rws.ess.model.ESSSetupData;
import com.valmeza.android.rws.ess.model.ESSSetupPostData;
import com.valmeza.android.rws.ess.model.ESSStringResourceModel;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AvailabilityService {
    @POST ("controller/ess/mobile/dashboard.json")
    retrofit2.Call<ESSDashboardData> fetchDashboard(@Body DashboardDataPostObj data);

    @POST ("controller/ess/new/setupdata.json")
    retrofit2.Call<ESSSetupData> fetchSetupData(@Body ESSSetupPostData postData);

    /**
     * The token is sent as a form-encoded field rather than a JSON body, and the reply is read as
     * a plain string.
     */
    @FormUrlEncoded
    @POST ("controller/rosom/authorization/invalidatesession.json")
    retrofit2.Call<String> invalidateSession(@Field ("authToken") Object authToken);

    /**
     * Both path values are part of the URL, so a new last-modified value gives a new resource URL.
     */
    @GET ("controller/rosom/mobile/resources/ESS/{locale}/{resourceLastModified}.json")
    retrofit2.Call<ESSStringResourceModel> fetchStringResources(@Path ("locale") String localeCode, @Path ("resourceLastModified") long resourceLastModified);

}
