package app.store.schedule

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSDepartment

/**
 * Keeps both key and value types so Gson builds ESSDepartment values, not generic maps.
 */
class DepartmentMapType : TypeToken<Map<String, ESSDepartment>>()
