/*
 * Gson type token telling the parser to build an ESSUnitBasicDetailsBO.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO

class UnitBasicDetailsToken : TypeToken<ESSUnitBasicDetailsBO>()
