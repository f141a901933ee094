/*
 * Gson type token that keeps the ESSUnitBasicDetailsBO type for deserialisation.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO

class UnitBasicDetailsToken2: TypeToken<ESSUnitBasicDetailsBO>()
