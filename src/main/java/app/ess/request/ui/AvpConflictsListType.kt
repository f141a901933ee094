/*
 * Supplies the nullable list-of-ESSAvpConflicts type as a Gson TypeToken.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAvpConflicts

class AvpConflictsListType: TypeToken<List<ESSAvpConflicts?>?>() {
}
