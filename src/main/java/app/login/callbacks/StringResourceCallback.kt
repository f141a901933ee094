package app.login.callbacks

import app.cache.GlobalPreferences
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import com.valmeza.android.rws.ess.login.ESSLoginActivity
import com.valmeza.android.rws.ess.model.ESSStringResourceModel
import o.b_2
import o.u

class StringResourceCallback(private val activity: ESSLoginActivity, private val locale: String, logger: ServiceCallHandler) : ServiceCallback<ESSStringResourceModel>(logger) {
    public override fun onResponseSuccess(call: b_2<ESSStringResourceModel>, r: u<ESSStringResourceModel>) {
        // Cached tables are updated only when the response holds resources; otherwise the existing
        // cache is reapplied.
        if (r.b?.resource != null) {
            val prefs = ESSLoginActivity.getPrefs(activity)
            val characterEncoded = r.b?.charset ?: ""
            prefs.putString("STRING_CHAR_SET", characterEncoded)
            // A missing timestamp is stored as zero.
            ESSLoginActivity.getPrefs(activity).putLong("RESOURCE_LAST_MODIFIED_TIME", r.b?.resourceLastModified ?: 0L)
            val resMap = r.b?.resource ?: mutableMapOf()
            // Starts from the existing per-locale table so other locales are kept.
            val prefs1 = ESSLoginActivity.getPrefs(activity).getObject(LastUpdatedTableType().type, "LAST_UPDATED_TIME") as MutableMap<String, MutableMap<String, String>>? ?: mutableMapOf()
            val resMap2 = mutableMapOf<String, String>()
            for (entry in resMap.entries) {
                val key = entry.key
                val value = entry.value
                // Every key gets an "R_" prefix, for example "title" becomes "R_title".
                resMap2["R_$key"] = value
            }
            // Replaces this locale's whole table; entries absent from the response are dropped.
            prefs1[locale] = resMap2
            ESSLoginActivity.getPrefs(activity).putObject(StoredLocaleTableType().type, "LAST_UPDATED_TIME", prefs1)
        }

        val currentLocale = e.a.a.f_2.a()
        // Reads back the stored table, so a failed update still applies the last cached strings.
        val tmpTable = GlobalPreferences.getInstance().getObject(CachedLocaleTableType().type, "LAST_UPDATED_TIME") as Map<String, Map<String, String>>?
        val table = tmpTable?.get(GlobalPreferences.getInstance().getString("LANGUAGE", "")) ?: mutableMapOf()

        e.a.a.f_2.a(currentLocale, table)
        ESSLoginActivity.onResourceLoaded(activity)
    }

    override fun onResponseFailure() {
        activity.stopProgressBar()
        ESSLoginActivity.onResourceError(activity)
    }
}
