/*
 * Gson type token that keeps the nullable map of nullable activity codes available at runtime.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSActivityCodes

class ActivityCodesMapTypeTokenA : TypeToken<Map<String?, ESSActivityCodes?>?>() {
}
