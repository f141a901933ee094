package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardNotes

/**
 * Captures the generic type List of ESSTimecardNotes as a Gson TypeToken.
 */
class TimecardNotesListTypeToken : TypeToken<List<ESSTimecardNotes>>()
