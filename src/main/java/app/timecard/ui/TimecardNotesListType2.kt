/*
 * Gson type token so that lists of ESSTimecardNotes deserialize with their element type.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardNotes

class TimecardNotesListType2 : TypeToken<List<ESSTimecardNotes>>()
