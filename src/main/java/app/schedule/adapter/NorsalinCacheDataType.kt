package app.schedule.adapter

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData

/**
 * Keeps the full generic type of ESSNorsalinCacheData available at runtime for Gson.
 */
class NorsalinCacheDataType : TypeToken<ESSNorsalinCacheData>() {

}
