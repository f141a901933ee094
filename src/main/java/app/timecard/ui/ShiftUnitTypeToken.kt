/*
 * Gives Gson the generic type of a nullable unit details object.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO

class ShiftUnitTypeToken : TypeToken<ESSUnitBasicDetailsBO?>() {

}
