/*
 * Saves the associate basic details from a setup-data response into GlobalPreferences under
 * "ASSOCIATE_BASIC_DETAIL", typed by AssociateBasicDetailsType2. A null body stores nothing. On
 * failure the base ServiceCallback handling runs first, and then the progress bar is stopped.
 */
package app.ess.request.ui

import com.valmeza.android.rws.ess.model.ESSSetupData
import com.valmeza.android.rws.ess.request.ESSAddRequestActivity
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import app.cache.GlobalPreferences
import retrofit2.Call
import retrofit2.Response

class SetupDataCallback(val activity: ESSAddRequestActivity, callbackHandler: ServiceCallHandler)
    : ServiceCallback<ESSSetupData>(callbackHandler)
{
    override fun onFailure(call: Call<ESSSetupData>, t: Throwable)
    {
        super.onFailure(call, t)
        activity.stopProgressBar()
    }

    override fun onResponseSuccess(call: Call<ESSSetupData>, response: Response<ESSSetupData>)
    {
        response.body()?.apply {
            GlobalPreferences.getInstance()
                .putObject(
                    AssociateBasicDetailsType2().type,
                    "ASSOCIATE_BASIC_DETAIL",
                    associateBasicDetailsBO)
        }
    }
}
