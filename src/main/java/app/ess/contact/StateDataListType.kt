/*
 * Gson type token for a nullable list of nullable state data entries.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStateData

class StateDataListType : TypeToken<List<ESSStateData?>?>()
