/*
 * Gson type token that supplies ESSUICData as a runtime Type to Gson.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUICData

class UiDataType : TypeToken<ESSUICData>()
