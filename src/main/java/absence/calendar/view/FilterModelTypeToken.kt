/*
 * Gson type token that keeps ESSAbsenceFilterModel's type at runtime.
 */
package absence.calendar.view

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.absenceCalendar.model.ESSAbsenceFilterModel

class FilterModelTypeToken : TypeToken<ESSAbsenceFilterModel>()
