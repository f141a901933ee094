package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSEmployeeShareRequestsData

/**
 * Employee Share Type
 */
class EmployeeShareRequestsType : TypeToken<ESSEmployeeShareRequestsData>()
