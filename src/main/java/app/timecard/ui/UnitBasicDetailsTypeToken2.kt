/*
 * Gson type token for a single nullable unit basic details object.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO

class UnitBasicDetailsTypeToken2 : TypeToken<ESSUnitBasicDetailsBO?>() {
}
