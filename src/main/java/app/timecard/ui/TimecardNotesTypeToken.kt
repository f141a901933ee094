package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardNotes

/**
 * Captures the same type, List of ESSTimecardNotes, as TimecardNotesListTypeToken.
 */
class TimecardNotesTypeToken : TypeToken<List<ESSTimecardNotes>>()
