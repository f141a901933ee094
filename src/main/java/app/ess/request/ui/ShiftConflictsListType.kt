/*
 * Supplies the nullable list-of-ESSShiftConflicts type as a Gson TypeToken.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSShiftConflicts

class ShiftConflictsListType: TypeToken<List<ESSShiftConflicts?>?>() {
}
