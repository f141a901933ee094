/*
 * Keeps Map<String, ESSDepartment> generics at runtime so Gson can deserialize department maps.
 */
package app.ess.clock

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSDepartment

class DepartmentMapTypeToken : TypeToken<Map<String, ESSDepartment>>()
