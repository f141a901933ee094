/*
 * Gson type token for a nullable list of nullable timecard notes.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardNotes

internal class TimecardNotesListTypeTokenB : TypeToken<List<ESSTimecardNotes?>?>() {
}
