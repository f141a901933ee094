/*
 * Gson type token for a nullable list of nullable ESSTimecardNotes entries.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardNotes

internal class TimecardNotesListType : TypeToken<List<ESSTimecardNotes?>?>()
