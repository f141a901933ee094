/*
 * Gson type token for ESSUICData, letting stored JSON deserialize into that type.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUICData

class UICDataTypeToken : TypeToken<ESSUICData>() {
}
