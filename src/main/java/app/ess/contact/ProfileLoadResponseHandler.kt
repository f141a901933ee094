package app.ess.contact

import app.cache.GlobalPreferences
import app.ui.common.CircleIconLoader
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSProfileData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Handles service call responses for loading profile data.
 * Caches contact, state and country data from the response, then updates UI with the loaded profile including its profile image.
 *
 * @property fragment is instance of ProfileFragment.
 * @property handler is instance of ServiceCallHandler for handling service call events.
 */
class ProfileLoadResponseHandler(val fragment: ProfileFragment, handler: ServiceCallHandler) : ServiceCallback<ESSProfileData?>(handler) {
    
    /**
     * Handles success response of profile fetching service call.
     * Updates UI components with loaded profile data.
     *
     * @param call is Call object for associated service call.
     * @param response is Response object holding data returned from service on successful call.
     */
    override fun onResponseSuccess(call: Call<ESSProfileData?>, response: Response<ESSProfileData?>) {
        // Each !! throws NullPointerException if the body, context or field is null, and any
        // caches already written stay stored; the order of these writes matters.
        GlobalPreferences.getInstance().putObject(MobileCarrierMapType().type, "MOBILE_CARRIER", response.body()?.context?.mobileCarrierOptions!!)
        GlobalPreferences.getInstance().putObject(ContactProfileType().type, "PROFILE_CONTACT", response.body()?.contact!!)
        GlobalPreferences.getInstance().putObject(StatesMapType().type, "STATE_LIST", response.body()?.context?.states!!)
        GlobalPreferences.getInstance().putObject(StateCodeListType().type, "STATE_CODE_LIST", response.body()?.context?.stateCodes!!)
        GlobalPreferences.getInstance().putObject(CountryCodeListType().type, "COUNTRY_CODE_DATA", response.body()?.context?.countryCodes!!)
        // The image URL may be null here; this call is not guarded.
        ProfileFragment.setUnitId(fragment, response.body()?.profile?.profileImageURL)
        ProfileFragment.setVisibilityConfig(fragment, response.body()?.context?.uicMap ?: LinkedHashMap())
        // A missing profile throws here, after every cache above has already been written.
        ProfileFragment.populateDetailsFor(fragment, response.body()?.profile!!)
        // The stored basic details are read back and only their image URL is replaced, so other
        // fields keep their cached values.
        val basicDetail = (GlobalPreferences.getInstance().getObject(AssociateDetailsTypeToken2().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?)?.apply { profileImageURL = response.body()?.profile?.profileImageURL }
        // Throws if no basic details were cached under ASSOCIATE_BASIC_DETAIL before this
        // response.
        GlobalPreferences.getInstance().putObject(AssociateDetailsType().type, "ASSOCIATE_BASIC_DETAIL", basicDetail!!)
        
        // A null URL becomes an empty string; the icon arrives asynchronously through
        // ToolbarIconCallback.
        CircleIconLoader.loadIntoCallback(fragment.context, basicDetail.profileImageURL ?: "", ToolbarIconCallback(this))

        // Stopped only after every step above succeeds; an exception earlier leaves the progress
        // bar running.
        fragment.stopProgressBar()
    }

}
