/*
 * Gson type token for a list of timecard notes.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardNotes

class TimecardNotesListType3 : TypeToken<List<ESSTimecardNotes>>()
