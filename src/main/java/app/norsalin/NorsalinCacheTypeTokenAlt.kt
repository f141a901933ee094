package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData

/**
 * Another Gson type token for ESSNorsalinCacheData cache reads.
 */
class NorsalinCacheTypeTokenAlt : TypeToken<ESSNorsalinCacheData>()
