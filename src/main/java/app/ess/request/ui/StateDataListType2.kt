/*
 * Gson type token for List<ESSStateData>, preserving the element type despite erasure.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStateData

class StateDataListType2 : TypeToken<List<ESSStateData>>()
