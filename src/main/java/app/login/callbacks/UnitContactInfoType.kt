/*
 * Gson token for the unit contact info detail data model.
 */
package app.login.callbacks

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.schedule.model.ESSUnitContactInfoDetailData

class UnitContactInfoType : TypeToken<ESSUnitContactInfoDetailData>()
