/*
 * Captures Map<String, ESSDepartment> as a Gson type through a TypeToken subclass.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSDepartment

class DepartmentMapToken : TypeToken<Map<String, ESSDepartment>>()
