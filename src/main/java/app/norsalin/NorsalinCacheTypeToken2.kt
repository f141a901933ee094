package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData

/**
 * Carries the generic type ESSNorsalinCacheData so Gson can deserialize the cached norsalin
 * data.
 */
class NorsalinCacheTypeToken2 : TypeToken<ESSNorsalinCacheData>() {
}
