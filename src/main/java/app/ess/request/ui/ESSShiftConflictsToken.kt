/*
 * Gives Gson the full generic type of a list of ESSShiftConflicts.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSShiftConflicts

class ESSShiftConflictsToken : TypeToken<List<ESSShiftConflicts>>()
