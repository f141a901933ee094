/*
 * Whenever the adapter reports a full data change, this reloads the adapter's basic details map
 * from the cached data stored under "NORSALIN_CACHE". It uses an empty cache object when nothing
 * is stored.
 */
package app.norsalin

import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData

class CacheChangeObserver2(val owner : AssociateSelectionAdapter) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        owner.basicDetailsMap = (GlobalPreferences.getInstance().getObject(NorsalinCacheType2().type, "NORSALIN_CACHE") as ESSNorsalinCacheData? ?: ESSNorsalinCacheData()).associateBasicDetailsMap
    }
}
