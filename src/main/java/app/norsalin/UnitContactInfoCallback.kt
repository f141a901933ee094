/*
 * Merges a unit contact-info response into the shared ESSNorsalinCacheData. For each unit key in
 * unitDetails, it builds an ordered map from event id to ESSEventData(start, end) using that
 * unit's "ST01" entry in unitEvents. It then stores the unit details with that map in unitDataMap.
 * Both success and network failure end in NorsalinFragment.onCacheLoaded with the same cache
 * object, so the listener is notified in either case.
 */
package app.norsalin

import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData
import com.valmeza.android.rws.ess.model.ESSUnitContactInfoWithEventsResponse
import com.valmeza.android.rws.ess.model.ESSUnitData
import app.ui.common.ResultCallback
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class UnitContactInfoCallback(
    val cacheData: ESSNorsalinCacheData,
    val listener: ResultCallback<ESSNorsalinCacheData>,
    handler: ServiceCallHandler,
    handler2: ServiceCallHandler
) : ServiceCallback<ESSUnitContactInfoWithEventsResponse?>(handler2) {

    override fun onResponseSuccess(
        call: Call<ESSUnitContactInfoWithEventsResponse?>,
        response: Response<ESSUnitContactInfoWithEventsResponse?>
    ) {
        // A null body or null unitDetails gives an empty list, so the cache is left unchanged but
        // onCacheLoaded is still called.
        val unitKeys = response.body()?.unitDetails?.keys?.toList() ?: emptyList()
        for (unit in unitKeys) {
            // LinkedHashMap keeps events in the order the response lists them.
            val map = LinkedHashMap<String, ESSNorsalinCacheData.ESSEventData>()
            // Units without events or without an "ST01" entry get an empty event map.
            val events = response.body()?.unitEvents?.get(unit) as Map<String, Any>?
            val st01 = events?.get("ST01") as Map<String, Any>?
            if (st01 != null) {
                for ((eventId, value) in st01.entries) {
                    val eventMap = value as Map<String, Any>
                    // Untyped JSON numbers arrive as Double and are truncated by toInt(). For
                    // example, startTime 540.0 with duration 60.0 gives ESSEventData(540, 600).
                    val startTime = (eventMap["startTime"] as Double).toInt()
                    val endTime = (eventMap["startTime"] as Double).toInt() + (eventMap["duration"] as Double).toInt()
                    map[eventId] = ESSNorsalinCacheData.ESSEventData(startTime, endTime)
                }
            }
            // An existing entry for the same unit is replaced. A unit whose details are null gets
            // a default ESSUnitData.
            cacheData.unitDataMap[unit] = Pair(response.body()?.unitDetails?.get(unit)
                ?: ESSUnitData(), map)
        }
        NorsalinFragment.onCacheLoaded(listener, cacheData)
    }

    /**
     * The superclass handles the failure first, and then the cache is delivered as it stands.
     */
    override fun onFailure(call: Call<ESSUnitContactInfoWithEventsResponse?>, t: Throwable) {
        super.onFailure(call, t)
        NorsalinFragment.onCacheLoaded(listener, cacheData)
    }
}
