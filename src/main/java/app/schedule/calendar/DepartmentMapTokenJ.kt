/*
 * Gson type token capturing a mutable String-keyed map of ESSDepartment values.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSDepartment

class DepartmentMapTokenJ : TypeToken<MutableMap<String, ESSDepartment>>()
