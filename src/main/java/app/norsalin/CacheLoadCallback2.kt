/*
 * Runs once the cached detail data arrives: gives the adapter its associate details map, refreshes
 * it and attaches it to the cover list view.
 */
package app.norsalin

import androidx.recyclerview.widget.RecyclerView
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData

class CacheLoadCallback2(val parent: NorsalinRequestsRawCallback, val adapter: NorsalinRequestAdapter) : ResultCallback<Any> {

    override fun onResult(result: Any) {
        val cacheObj = result as ESSNorsalinCacheData
        adapter.associateDetailsMap = cacheObj.associateBasicDetailsMap
        adapter.notifyDataSetChanged()
        // requireView throws if the fragment no longer has a view when the cache arrives.
        val recycleView = parent.screen.requireView().findViewById<RecyclerView>(ViewIds.coverRV)
        recycleView.adapter = adapter
    }
}
