package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData

/**
 * Subclassing TypeToken keeps the generic type available at runtime so Gson can rebuild
 * ESSNorsalinCacheData.
 */
class NorsalinCacheTypeToken3 : TypeToken<ESSNorsalinCacheData>() {}
