/*
 * Gives Gson the generic type of a nullable special-pay list.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSSpecialPayData

class SpecialPayListTypeToken : TypeToken<List<ESSSpecialPayData?>?>() {

}
