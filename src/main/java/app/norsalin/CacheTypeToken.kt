/*
 * Gson TypeToken that keeps the ESSNorsalinCacheData type available at runtime.
 */
package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData

internal class CacheTypeToken : TypeToken<ESSNorsalinCacheData>()
