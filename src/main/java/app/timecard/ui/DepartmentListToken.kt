/*
 * Captures List<ESSDepartment> for Gson, the type stored under TC_DEPT_LIST.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSDepartment

class DepartmentListToken : TypeToken<List<ESSDepartment>>()
