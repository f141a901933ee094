package app.norsalin

import androidx.recyclerview.widget.RecyclerView
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData

class AssociateMapUpdater(private val activityHolder: NorsalinRequestsCallback, private val adapter: NorsalinRequestAdapter) : ResultCallback<Any> {
    /**
     * response must be an ESSNorsalinCacheData. The map is set before the adapter is attached
     * and filtered, so rows can look up associate details when bound.
     */
    override fun onResult(response: Any) {
        val cacheData = response as ESSNorsalinCacheData
        adapter.associateDetailsMap = cacheData.associateBasicDetailsMap
        adapter.notifyDataSetChanged()
        val recordList = activityHolder.screen.requireView().findViewById<RecyclerView>(ViewIds.coverRV)
        recordList.adapter = adapter
        adapter.applyFilter(activityHolder.screen.coverFilter)
    }
}
