/*
 * Gson TypeToken subclass capturing the ESSUICData type for deserialization.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUICData

class UiDataTypeToken : TypeToken<ESSUICData>()
