/*
 * Handles the request-context call for RequestListFragment. A failure is only logged. An accepted
 * response passes the leave reason codes to the fragment's request-type filter and caches accrual
 * balances and reason codes as maps in its local store.
 */
package app.ess.request.ui

import app.log.AppLogger
import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.model.ESSRequestContext
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import ess.commons.callback.BaseCallback
import retrofit2.Call
import retrofit2.Response

class ReasonCodesCallback(val presenter: RequestListFragment) : BaseCallback<ESSRequestContext>() {

    override fun onFailure(call: Call<ESSRequestContext>?, t: Throwable?) {
        AppLogger.warn(RequestListFragment.TAG, t?.message)
    }

    override fun onResponse(call: Call<ESSRequestContext>?, response: Response<ESSRequestContext>?) {
        // The response is asserted non-null; checkHttpResponseCode decides whether the body is
        // used at all.
        if (checkHttpResponseCode(response!!)) {
            // A missing body or list becomes an empty list, so filterRequestTypes always receives
            // non-null lists.
            val rwsLeaveCodes: List<ESSRequestReasonCode> = response.body()?.rwsLeaveReasonCodes ?: arrayListOf()
            val rtaLeaveCodes: List<String> = response.body()?.rtaLeaveReasonCodes ?: arrayListOf()

            presenter.filterRequestTypes(rwsLeaveCodes, rtaLeaveCodes)

            // Balances are keyed by their tmoffCd field under "ACCRUAL_BALANCE", and reason codes
            // by requestTypeCode under "RWS_REASON_CODES".
            presenter.localStore.putObject(LeaveBalanceMapToken().type, "ACCRUAL_BALANCE",
                    CollectionUtils2.toMapByField(response.body()?.employeeAccrualBalanceBO, "tmoffCd"))
            presenter.localStore.putObject(ReasonCodeMapListToken().type, "RWS_REASON_CODES",
                    CollectionUtils2.toMapByField(response.body()?.rwsLeaveReasonCodes, "requestTypeCode"))
        }
    }

}
