/*
 * Gives Gson the full generic type of a list of ESSAvpConflicts.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAvpConflicts

class ESSAvpConflictsToken : TypeToken<List<ESSAvpConflicts>>()
