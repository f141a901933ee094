package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData

/**
 * Subclassing keeps ESSNorsalinCacheData as the generic type at runtime, so Gson can read it.
 */
class CacheDataTypeToken : TypeToken<ESSNorsalinCacheData>() {

}
