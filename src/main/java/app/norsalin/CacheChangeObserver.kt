package app.norsalin

import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity

class CacheChangeObserver(
    private val holder: ESSNorsalinRequestDetailsActivity.NorsalinOtherResponsesAdapter
) : RecyclerView.AdapterDataObserver() {
    /**
     * Whenever the adapter data changes, reloads the norsalin cache from preferences. If nothing
     * is stored, it uses an empty cache.
     */
    override fun onChanged() {
        holder.norsalinCache = GlobalPreferences.getInstance().getObject(
            NorsalinCacheType().type,
            "NORSALIN_CACHE"
        ) ?: ESSNorsalinCacheData()
    }
}
