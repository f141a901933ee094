/*
 * Applies downloaded string resources during login. A reply with a resource map saves its charset
 * and modified time, then stores its strings, each key prefixed with R_, under the requested
 * locale in the table kept at LAST_UPDATED_TIME. In every success case the table for the saved
 * LANGUAGE goes to Restring and the landing screen opens; on failure the progress bar stops and an
 * error is shown.
 */
package app.login.callbacks

import app.cache.GlobalPreferences
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import com.valmeza.android.rws.ess.login.ESSLoginActivity
import com.valmeza.android.rws.ess.model.ESSStringResourceModel
import dev.b3nedikt.restring.Restring
import retrofit2.Call
import retrofit2.Response
import com.reflexisinc.reflexisess43.R

class StringResourceCallback(private val activity: ESSLoginActivity, private val locale: String, logger: ServiceCallHandler) : ServiceCallback<ESSStringResourceModel>(logger) {
    public override fun onResponseSuccess(call: Call<ESSStringResourceModel>, r: Response<ESSStringResourceModel>) {
        if (r.body()?.resource != null) {
            val prefs = activity.globalPrefs
            val characterEncoded = r.body()?.charset ?: ""
            prefs.putString("STRING_CHAR_SET", characterEncoded)
            activity.globalPrefs.putLong("RESOURCE_LAST_MODIFIED_TIME", r.body()?.resourceLastModified ?: 0L)
            val resMap = r.body()?.resource ?: mutableMapOf()
            val prefs1 = activity.globalPrefs.getObject(LastUpdatedTableType().type, "LAST_UPDATED_TIME") as MutableMap<String, MutableMap<String, String>>? ?: mutableMapOf()
            val resMap2 = mutableMapOf<String, String>()
            for (entry in resMap.entries) {
                val key = entry.key
                val value = entry.value
                // Example: resource 1000 -> Hello is stored as R_1000 -> Hello, matching names
                // such as R_1000000002060.
                resMap2["R_$key"] = value
            }
            // Replaces the whole table for that locale, so keys missing from this reply are
            // dropped and other locales stay.
            prefs1[locale] = resMap2
            activity.globalPrefs.putObject(StoredLocaleTableType().type, "LAST_UPDATED_TIME", prefs1)
        }

        val currentLocale = Restring.locale
        // The saved LANGUAGE need not equal locale; with no table for it, Restring gets an empty
        // map.
        val tmpTable = GlobalPreferences.getInstance().getObject(CachedLocaleTableType().type, "LAST_UPDATED_TIME") as Map<String, Map<String, String>>?
        val table = tmpTable?.get(GlobalPreferences.getInstance().getString("LANGUAGE", "")) ?: mutableMapOf()

        Restring.setStrings(currentLocale, table)
        activity.openLanding()
    }

    override fun onResponseFailure() {
        activity.stopProgressBar()
        activity.showError(activity.resources.getString(R.string.R_1000000002060))
    }
}
