/*
 * Gives Gson the generic Map<String, ESSDepartment> type for deserializing.
 */
package app.store.schedule

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSDepartment

class DepartmentMapTypeToken : TypeToken<Map<String, ESSDepartment>>()
