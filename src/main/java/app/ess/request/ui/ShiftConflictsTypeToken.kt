/*
 * Keeps the full List<ESSShiftConflicts> type for Gson deserialization.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSShiftConflicts

class ShiftConflictsTypeToken : TypeToken<List<ESSShiftConflicts>>()
