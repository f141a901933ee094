/*
 * Gson type token for a nullable list of nullable state data, the same type as StateDataListType.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStateData

class StateListType : TypeToken<List<ESSStateData?>?>()
