/*
 * Gson type token that keeps the Map<String, ESSDepartment> generic type for deserialisation.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSDepartment

class DepartmentMapToken2: TypeToken<Map<String, ESSDepartment>>()
