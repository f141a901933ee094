/*
 * Runtime Type of Map<String, ESSDepartment>, which erasure would otherwise hide from Gson.
 */
package app.login.callbacks

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSDepartment

internal class DepartmentMapType : TypeToken<Map<String, ESSDepartment>>()
