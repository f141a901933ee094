/*
 * Gson type token for the unit basic details model.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO

class UnitDetailsType : TypeToken<ESSUnitBasicDetailsBO?>()
