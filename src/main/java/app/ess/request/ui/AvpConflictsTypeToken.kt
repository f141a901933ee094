/*
 * Keeps the full List<ESSAvpConflicts> type for Gson deserialization.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAvpConflicts

class AvpConflictsTypeToken : TypeToken<List<ESSAvpConflicts>>()
