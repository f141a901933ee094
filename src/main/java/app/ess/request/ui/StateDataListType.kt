/*
 * Gson TypeToken for a nullable list of nullable ESSStateData.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStateData

class StateDataListType : TypeToken<List<ESSStateData?>?>()
