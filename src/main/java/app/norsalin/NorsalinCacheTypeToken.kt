package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData

/**
 * Gives Gson the full generic type for reading ESSNorsalinCacheData.
 */
class NorsalinCacheTypeToken : TypeToken<ESSNorsalinCacheData>() {
}
