package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData

/**
 * Gson type token that keeps the ESSNorsalinCacheData type available at runtime.
 */
internal class NorsalinCacheDataType2 : TypeToken<ESSNorsalinCacheData>()
