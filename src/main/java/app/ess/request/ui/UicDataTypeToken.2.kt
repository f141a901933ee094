/*
 * Gives Gson a TypeToken for deserializing ESSUICData objects.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUICData

class UicDataTypeToken : TypeToken<ESSUICData>()
