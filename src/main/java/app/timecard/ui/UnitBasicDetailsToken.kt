/*
 * Captures ESSUnitBasicDetailsBO as a Gson type through a TypeToken subclass.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO

class UnitBasicDetailsToken : TypeToken<ESSUnitBasicDetailsBO>()
