package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData

/**
 * Gson type token for ESSNorsalinCacheData.
 */
class NorsalinCacheToken : TypeToken<ESSNorsalinCacheData>()
