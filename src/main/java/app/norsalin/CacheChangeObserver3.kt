package app.norsalin

import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData

class CacheChangeObserver3(val owner: NorsalinRequestAdapter) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        // When the "NORSALIN_CACHE" entry is missing, an empty cache object supplies the
        // associate map.
        owner.associateDetailsMap = (GlobalPreferences.getInstance().getObject(NorsalinCacheTypeToken4().getType(), "NORSALIN_CACHE")
                ?: ESSNorsalinCacheData()).associateBasicDetailsMap
        // The associate map is reset before filtering, so the filter reads current details.
        owner.filterRequests()
    }
}
