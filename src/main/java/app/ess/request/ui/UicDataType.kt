/*
 * Gson TypeToken for a nullable ESSUICData.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUICData

class UicDataType : TypeToken<ESSUICData?>()
