package app.ess.theme

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUICData

/**
 * Alternative type token for ESSUICData parsing
 */
class UicDataTypeTokenAlt : TypeToken<ESSUICData>()
