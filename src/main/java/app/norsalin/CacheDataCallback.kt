/*
 * Last step of a cache load: a service callback that merges associate details keyed by Int into an
 * existing ESSNorsalinCacheData, then hands that cache and the listener to
 * NorsalinFragment.onCacheLoaded. Success and failure both end in that same call, so the chain
 * that started the load always continues.
 */
package app.norsalin

import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData
import app.ui.common.ResultCallback
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Adds the loaded associate details into the given cache, then delivers the cache. Like
 * UnitContactInfoCallback it delivers even on failure, so the listener always gets a result.
 */
class CacheDataCallback(
    val cacheData: ESSNorsalinCacheData,
    val listener: ResultCallback<ESSNorsalinCacheData>,
    handler: ServiceCallHandler,
    handler2: ServiceCallHandler
) : ServiceCallback<MutableMap<Int, ESSAssociateBasicDetails>>(handler2) {
    override fun onResponseSuccess(
        call: Call<MutableMap<Int, ESSAssociateBasicDetails>>,
        response: Response<MutableMap<Int, ESSAssociateBasicDetails>>
    ) {
        // A null body adds nothing; putAll overwrites entries whose keys are already in the map,
        // so a repeated key keeps the newly loaded details.
        cacheData.associateBasicDetailsMap.putAll(response.body() ?: emptyMap())
        NorsalinFragment.onCacheLoaded(listener, cacheData)
    }

    override fun onFailure(call: Call<MutableMap<Int, ESSAssociateBasicDetails>>, t: Throwable) {
        // The base class's failure handling runs first; the cache is then delivered holding only
        // what it had before this call.
        super.onFailure(call, t)
        NorsalinFragment.onCacheLoaded(listener, cacheData)
    }
}
