/*
 * Supplies Gson with a type token that captures ESSAbsenceFilterModel for deserialization.
 */
package absence.calendar.view

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.absenceCalendar.model.ESSAbsenceFilterModel

class AbsenceFilterModelToken : TypeToken<ESSAbsenceFilterModel>()
