/*
 * Keeps the generic Map type so Gson can deserialize leave-balance maps.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSEmpLeaveBalance

class LeaveBalanceMapTypeToken : TypeToken<Map<String, ESSEmpLeaveBalance>>()
