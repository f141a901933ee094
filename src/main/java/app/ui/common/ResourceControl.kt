/*
 * Reports whether a key is enabled in the map stored under "RESOURCE_CONTROL_LIST" in
 * GlobalPreferences.
 */
package app.ui.common

import app.cache.GlobalPreferences
import app.log.AppLogger
import com.google.gson.reflect.TypeToken

class ResourceControl {

    companion object ControlChecker {
        private val TAG = "\$" + ResourceControl::class.java.simpleName + "\$"

        fun isAllowed(inputKey:String): Boolean {
            val data = GlobalPreferences.getInstance().getObject<Any>(
                object : TypeToken<Map<String, String?>?>() {}.type,
                "RESOURCE_CONTROL_LIST"
            )!! as Map<String, String>
            try {
                // Only an exact "Y" counts. A missing key, a null value or "y" all give false.
                if("Y" == data[inputKey]) {
                    return true
                }
            }catch (e:Exception){
                AppLogger.error(TAG,e)
            }
            return false
        }
    }

}
