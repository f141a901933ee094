/*
 * Gson type token for List<ESSEmpLeaveBalance>, keeping the element type that erasure would drop.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSEmpLeaveBalance

class LeaveBalanceListType : TypeToken<List<ESSEmpLeaveBalance>>()
