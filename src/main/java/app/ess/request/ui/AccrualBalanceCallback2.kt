/*
 * Handles a successful leave-balance list response by storing the body in GlobalPreferences under
 * CHECK_ACCRUAL_BALANCE, typed through LeaveBalanceListTypeToken, and then stopping the activity's
 * progress bar.
 */
package app.ess.request.ui

import app.cache.GlobalPreferences
import com.valmeza.android.rws.ess.model.ESSEmpLeaveBalance
import com.valmeza.android.rws.ess.request.ESSRequestSelectActivity
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class AccrualBalanceCallback2(val activity: ESSRequestSelectActivity, handler: ServiceCallHandler) : ServiceCallback<List<ESSEmpLeaveBalance>>(handler) {
    override fun onResponseSuccess(call: Call<List<ESSEmpLeaveBalance>>, response: Response<List<ESSEmpLeaveBalance>>) {
        // The body is asserted non-null, so a null body throws here before the progress bar is
        // stopped.
        GlobalPreferences.getInstance().putObject(LeaveBalanceListTypeToken().type, "CHECK_ACCRUAL_BALANCE", response.body()!!)
        activity.stopProgressBar()

    }
}
