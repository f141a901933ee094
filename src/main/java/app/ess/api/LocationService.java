package app.ess.api;

import com.valmeza.android.rws.ess.model.ESSStoreSearchDao;
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData;

import java.util.ArrayList;
import java.util.Map;

import o.b.a_2;
import o.b.f_2;
import o.b.n_2;
import o.b.r;
import o.b.s;

public interface LocationService {

    /**
     * Both store lookups take the same String-to-String map. findGeoStores returns a list, while
     * searchStores returns a single object.
     */
    @n_2 ("controller/rosom/unit/findGeoStores.json")
    o.b_2<ArrayList<ESSStoreSearchDao>> findGeoStores(@a_2 Map<String, String> requestParams);

    @n_2 ("controller/rosom/unit/search.json")
    o.b_2<ESSStoreSearchDao> searchStores(@a_2 Map<String, String> requestParams);

    /**
     * Every argument is a String, so the caller must format the time and the coordinates before
     * calling.
     */
    @n_2 ("servlet/ClockRequestManager")
    o.b_2<String> punchClock(@s ("devid") String deviceId, @s ("txnmode") String txnmode, @s ("txncat") String txncat,
            @s ("time") String time, @s ("txnId") String txnId, @s ("chkEmpRestriction") String chkEmpRestriction,
            @s ("devtype") String devtype, @s ("latitude") String latitude, @s ("longitude") String longitude,
            @s ("txn") String txn, @s ("fld1") String fld1);

    @f_2 ("controller/rta/web/device/mobileclockcontext/{storeId}.json")
    o.b_2<ESSTimeClockContextData> fetchClockContext(@r ("storeId") String storeId);

}
