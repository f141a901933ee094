/*
 * Gson TypeToken describing a string-keyed map of ESSActivityCodes, used to read the cached
 * activity codes.
 */
package app.search.dialog

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSActivityCodes

class ActivityCodesTypeToken : TypeToken<Map<String, ESSActivityCodes>>() {
}
