/*
 * Gson type token for reading nullable unit contact detail data.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.schedule.model.ESSUnitContactInfoDetailData

class UnitContactInfoType : TypeToken<ESSUnitContactInfoDetailData?>()
