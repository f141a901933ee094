/*
 * Retrofit declarations for finding stores by search or by location, punching the clock, and
 * fetching a store's clock context. The store calls post a string map as the JSON body.
 * findGeoStores expects a list back, while searchStores expects a single result.
 */
package app.ess.api;

import com.valmeza.android.rws.ess.model.ESSStoreSearchDao;
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LocationService {

    @POST ("controller/rosom/unit/findGeoStores.json")
    retrofit2.Call<ArrayList<ESSStoreSearchDao>> findGeoStores(@Body Map<String, String> requestParams);

    @POST ("controller/rosom/unit/search.json")
    retrofit2.Call<ESSStoreSearchDao> searchStores(@Body Map<String, String> requestParams);

    /**
     * Every punch parameter goes in the query string and the body is empty. Retrofit leaves out
     * any query parameter whose value is null, and the reply is read as a plain string.
     */
    @POST ("servlet/ClockRequestManager")
    retrofit2.Call<String> punchClock(@Query ("devid") String deviceId, @Query ("txnmode") String txnmode, @Query ("txncat") String txncat,
            @Query ("time") String time, @Query ("txnId") String txnId, @Query ("chkEmpRestriction") String chkEmpRestriction,
            @Query ("devtype") String devtype, @Query ("latitude") String latitude, @Query ("longitude") String longitude,
            @Query ("txn") String txn, @Query ("fld1") String fld1);

    @GET ("controller/rta/web/device/mobileclockcontext/{storeId}.json")
    retrofit2.Call<ESSTimeClockContextData> fetchClockContext(@Path ("storeId") String storeId);

}
