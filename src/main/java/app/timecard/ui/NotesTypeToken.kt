/*
 * Captures ESSTimecardNotes as a Gson TypeToken for reading a single notes object.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardNotes

class NotesTypeToken : TypeToken<ESSTimecardNotes>()
