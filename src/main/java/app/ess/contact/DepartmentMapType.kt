/*
 * Gson type token for a nullable map from string keys to department data.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSDepartment

class DepartmentMapType : TypeToken<MutableMap<String?, ESSDepartment?>?>()
