/*
 * Supplies the nullable-key ESSEmpLeaveBalance map type used when ACCRUAL_BALANCE is stored.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSEmpLeaveBalance

class LeaveBalanceMapToken3: TypeToken<Map<String?, ESSEmpLeaveBalance?>?>()
