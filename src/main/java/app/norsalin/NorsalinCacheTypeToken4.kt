package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData

/**
 * Carries the generic type so Gson can deserialize the cached norsalin data.
 */
class NorsalinCacheTypeToken4 : TypeToken<ESSNorsalinCacheData>()
