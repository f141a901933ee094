/*
 * Gson type token for a String-keyed map of ESSDepartment.
 */
package absence.calendar.view

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSDepartment

class DepartmentMapType : TypeToken<Map<String, ESSDepartment>>()
