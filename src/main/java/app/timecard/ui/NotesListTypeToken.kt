/*
 * Subclassing TypeToken keeps the List<ESSTimecardNotes> element type available to Gson at
 * runtime.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardNotes

class NotesListTypeToken : TypeToken<List<ESSTimecardNotes>>()
