/*
 * Captures the ESSEmployeeShareRequestsData type as a Gson TypeToken.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSEmployeeShareRequestsData

internal class ShareRequestsType : TypeToken<ESSEmployeeShareRequestsData>()
