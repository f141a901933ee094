/*
 * Gson type token for a map from string keys to lists of ESSStateData.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStateData

class OfflinePunchesToken : TypeToken<Map<String, List<ESSStateData>>>() {}
