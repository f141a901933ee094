/*
 * On any result, calls notifyDataSetChanged on the adapter of owner's listRecycler; a missing
 * adapter means nothing happens.
 */
package app.norsalin

import androidx.recyclerview.widget.RecyclerView
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData

class ListRefreshCallback(val owner: SwapAssociatesCallback) : ResultCallback<ESSNorsalinCacheData> {
    override fun onResult(returnObject: ESSNorsalinCacheData) {
        owner.screen.findViewById<RecyclerView>(ViewIds.listRecycler).adapter?.notifyDataSetChanged()
    }

}
