/*
 * Receives contact lookup data for the other-request screen and caches four lookup collections in
 * the global preferences store, each under a fixed key with its own type object. Then, only when
 * the screen's title matches one string resource, it fills the state list, country field and
 * shared state selection from the same response. The progress bar is stopped last on every
 * successful response.
 */
package app.ess.request.ui

import android.widget.EditText
import app.cache.GlobalPreferences
import app.request.adapter.StateAdapter
import app.ui.ids.ViewIds
import app.util.collections.CollectionUtils2
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.model.ESSContactContext
import com.valmeza.android.rws.ess.model.ESSStateData
import com.valmeza.android.rws.ess.request.ESSAddOtherRequestActivity
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response
import java.util.ArrayList

class AddOtherContactLoadCallback(val activity: ESSAddOtherRequestActivity, handler: ServiceCallHandler) : ServiceCallback<ESSContactContext>(handler) {
    override fun onResponseSuccess(call: Call<ESSContactContext>, response: Response<ESSContactContext>) {
        // Store the contact lookup lists, falling back to empty ones when the response has none
        GlobalPreferences.getInstance().putObject(StringMapType().getType(), "MOBILE_CARRIER", response.body()?.mobileCarrierOptions
                ?: mutableMapOf<String, String>())
        GlobalPreferences.getInstance().putObject(StateDataListType().getType(), "COUNTRY_CODE_DATA", response.body()?.countryCodes
                ?: ArrayList<ESSStateData>())
        GlobalPreferences.getInstance().putObject(StateListTypeToken().getType(), "STATE_CODE_LIST", response.body()?.stateCodes
                ?: ArrayList<ESSStateData>())
        GlobalPreferences.getInstance().putObject(OfflinePunchesToken().getType(), "STATE_LIST", response.body()?.states
                ?: mutableMapOf<String, List<ESSStateData>>())
        // Indexes the response's state codes by their codeValue field for the activity's state
        // list.
        val stateNameList = CollectionUtils2.toMapByField(response.body()?.stateCodes, "codeValue")
        // The field setup runs only for the request type whose title equals this string resource;
        // any other title keeps just the cached lists.
        if (activity.requestTitle == activity.getString(R.string.R_1000000002129)) {
            ESSAddOtherRequestActivity.onStateListLoaded(activity, stateNameList)
            activity.findViewById<TextInputLayout>(ViewIds.countryInputLayout).isHintEnabled = true
            // Takes the first country code; an empty countryCodes list, a null body or a null list
            // yields null text.
            activity.findViewById<EditText>(ViewIds.countryEdt).setText(response.body()?.countryCodes?.getOrNull(0)?.codeDescription
            )
            // The shared selection takes the first country's codeValue, or an empty string when
            // there is none, so it stays in step with the country text set above.
            StateAdapter.selection.select((response.body()?.countryCodes?.getOrNull(0)?.codeValue ?: ""))
        }
        activity.stopProgressBar()
    }
}
