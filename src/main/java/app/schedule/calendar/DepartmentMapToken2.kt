/*
 * Gson TypeToken carrying Map<String, ESSDepartment>, so Gson builds ESSDepartment values, not raw
 * maps.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSDepartment

class DepartmentMapToken2 : TypeToken<Map<String, ESSDepartment>>()
