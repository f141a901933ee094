/*
 * Gson TypeToken describing a list of ESSDepartment, used to read the cached departments.
 */
package app.search.dialog

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSDepartment

class DepartmentsTypeToken : TypeToken<List<ESSDepartment>>() {
}
