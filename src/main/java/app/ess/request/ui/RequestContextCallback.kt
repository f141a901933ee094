/*
 * Handles the request context call for AddDayOffFragment. On success, it filters the request types
 * by the RWS and RTA reason codes and stores accrual balances keyed by tmoffCd and RWS reason
 * codes keyed by requestTypeCode in the fragment's store. It then keeps the body as the fragment's
 * request context. A failure, a rejected status and a completed success each end by stopping the
 * progress bar.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.model.ESSRequestContext
import ess.commons.callback.BaseCallback

class RequestContextCallback(val presenter: AddDayOffFragment) : BaseCallback<ESSRequestContext>() {

    override fun onFailure(call: retrofit2.Call<ESSRequestContext>?, t: Throwable?) {
        presenter.stopProgressBar()
    }

    override fun onResponse(call: retrofit2.Call<ESSRequestContext>?, response: retrofit2.Response<ESSRequestContext>?) {

        if (checkHttpResponseCode(response!!)) {

            // Both reason code lists must be present in the body; a missing one throws before the
            // progress bar is stopped.
            val rwsReasonCodes = response.body()?.rwsLeaveReasonCodes!!
            val rtaReasonCodes = response.body()?.rtaLeaveReasonCodes!!
            presenter.filterRequestTypes(rwsReasonCodes, rtaReasonCodes)

            //store accrual balance
            presenter.dataModuleStore.putObject(
                LeaveBalanceMapTypeToken().type, "ACCRUAL_BALANCE",
                CollectionUtils2.toMapByField(response.body()?.employeeAccrualBalanceBO, "tmoffCd")
            )
            presenter.dataModuleStore.putObject(
                ReasonCodeMapListToken().type, "RWS_REASON_CODES",
                CollectionUtils2.toMapByField(response.body()?.rwsLeaveReasonCodes, "requestTypeCode")
            )
            presenter.requestContext = response.body()

            presenter.stopProgressBar()
        } else {
            presenter.stopProgressBar()
        }
    }
}
