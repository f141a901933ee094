/*
 * Gson type token for a map from string keys to ESSDepartment.
 */
package absence.calendar.view

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSDepartment

class DepartmentMapTypeToken : TypeToken<Map<String, ESSDepartment>>()
