/*
 * Gson type token for ESSUICData, so the type stays readable at runtime.
 */
package app.ess.clock

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUICData

internal class UiConfigTypeToken : TypeToken<ESSUICData>()
