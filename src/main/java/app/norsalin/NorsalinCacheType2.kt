package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData

/**
 * Gson type token for reading the cached norsalin data.
 */
class NorsalinCacheType2 : TypeToken<ESSNorsalinCacheData>()
