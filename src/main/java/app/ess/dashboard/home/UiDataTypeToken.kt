/*
 * Captures the full ESSUICData type as a Gson TypeToken for generic deserialization.
 */
package app.ess.dashboard.home

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUICData

class UiDataTypeToken : TypeToken<ESSUICData>()
