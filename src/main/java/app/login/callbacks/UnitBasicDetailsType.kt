/*
 * Internal Gson token describing ESSUnitBasicDetailsBO for JSON conversion.
 */
package app.login.callbacks

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO

internal class UnitBasicDetailsType : TypeToken<ESSUnitBasicDetailsBO>()
