/*
 * Gson type token that carries the nullable ESSEmployeeShareRequestsData type for serialization.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSEmployeeShareRequestsData

class EmployeeShareRequestsType2 : TypeToken<ESSEmployeeShareRequestsData?>() {

	}
