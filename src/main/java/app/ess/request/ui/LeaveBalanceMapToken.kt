/*
 * Gson type token for a string-keyed map of ESSEmpLeaveBalance entries, used for cached accrual
 * balances.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSEmpLeaveBalance

class LeaveBalanceMapToken : TypeToken<Map<String,ESSEmpLeaveBalance>>()
