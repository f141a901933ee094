/*
 * Captures the generic ESSNorsalinCacheData type so Gson can deserialize it.
 */
package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData

class NorsalinCacheType : TypeToken<ESSNorsalinCacheData>() {}
