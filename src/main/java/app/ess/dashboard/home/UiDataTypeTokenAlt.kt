/*
 * Captures ESSUICData as a full generic type for Gson deserialization.
 */
package app.ess.dashboard.home

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUICData

class UiDataTypeTokenAlt() : TypeToken<ESSUICData>() {

}
