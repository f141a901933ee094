/*
 * Decides whether a function may be used under geofencing, from per-function status codes in a
 * stored map.
 */
package app.ui.common

import app.cache.GlobalPreferences
import app.calendar.ui.AppUtils
import app.log.AppLogger
import com.valmeza.android.rws.ess.model.ESSProductFeatures

object GeofenceChecker {
    @JvmField
    var offlineEnabled = false

    @JvmStatic
    fun isGeofenced(func: String): Boolean {
        // When the feature flag is not "Y", every function is allowed.
        if (ESSProductFeatures.get("ENABLE_MOBILE_GEOFENCING") != "Y") return true
        val map: MutableMap<String, String> = GlobalPreferences.getInstance().getObject(StringMapTypeToken().type, "GEOFENCE_OPTIONS") ?: mutableMapOf()
        val status = try {
            if (map.containsKey(func)) map[func] ?: "S" else ""
        } catch (e: Exception) {
            AppLogger.error(AppUtils.TAG, e)
            ""
        }
        // For example, with offlineEnabled false, "G" gives true, "S" gives false and "OS" gives
        // true. Unknown functions or codes give false.
        return when (status) {
            "G" -> true
            "S" -> offlineEnabled
            "OS" -> offlineEnabled.not()
            else -> false
        }
    }

}
