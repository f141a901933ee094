/*
 * Keeps the generic List type so Gson can deserialize state lists.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStateData

class StateListTypeToken : TypeToken<List<ESSStateData>>()
