package app.ess.api;

import com.valmeza.android.rws.ess.model.DashboardDataPostObj;
import com.valmeza.android.rws.ess.model.ESSDashboardData;
import com.valmeza.android.rws.ess.model.ESSSetupData;
import com.valmeza.android.rws.ess.model.ESSSetupPostData;
import com.valmeza.android.rws.ess.model.ESSStringResourceModel;

import o.b.a_2;
import o.b.c_2;
import o.b.e_2;
import o.b.f_2;
import o.b.n_2;
import o.b.r;

public interface AvailabilityService {
    @n_2 ("controller/ess/mobile/dashboard.json")
    o.b_2<ESSDashboardData> fetchDashboard(@a_2 DashboardDataPostObj data);

    @n_2 ("controller/ess/new/setupdata.json")
    o.b_2<ESSSetupData> fetchSetupData(@a_2 ESSSetupPostData postData);

    /**
     * The auth token is sent as the authToken field, and the response is read as a plain String.
     */
    @e_2
    @n_2 ("controller/rosom/authorization/invalidatesession.json")
    o.b_2<String> invalidateSession(@c_2 ("authToken") Object authToken);

    /**
     * The locale and last-modified value are part of the path, so a new last-modified value gives
     * a new URL, e.g. ESS/en_US/0.json.
     */
    @f_2 ("controller/rosom/mobile/resources/ESS/{locale}/{resourceLastModified}.json")
    o.b_2<ESSStringResourceModel> fetchStringResources(@r ("locale") String localeCode, @r ("resourceLastModified") long resourceLastModified);

}
