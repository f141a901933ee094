/*
 * Gson TypeToken subclass keeping the generic List<ESSEmpLeaveBalance> type at runtime.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSEmpLeaveBalance

class LeaveBalanceListTypeToken : TypeToken<List<ESSEmpLeaveBalance>>()
