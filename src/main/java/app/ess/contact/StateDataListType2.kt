/*
 * Subclassing TypeToken keeps the List element type ESSStateData past generic erasure.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStateData

class StateDataListType2 : TypeToken<List<ESSStateData?>?>()
