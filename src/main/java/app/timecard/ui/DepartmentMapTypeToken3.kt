/*
 * Gson type token for a nullable map from nullable keys to nullable departments.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSDepartment

class DepartmentMapTypeToken3 : TypeToken<Map<String?, ESSDepartment?>?>() {
}
