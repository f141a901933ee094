package app.ess.theme

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUICData

/**
 * Type token for ESSUICData parsing
 */
class UicDataTypeToken : TypeToken<ESSUICData>()
