/*
 * Receives the request context for the add-day-off screen and passes its RWS and RTA leave reason
 * codes to the activity for filtering. It then caches accrual balances and RWS reason codes as
 * maps in the activity's storage and hands the whole context to the activity. The progress bar is
 * stopped on success, on a rejected status and on failure.
 */
package app.ess.request.ui

import com.valmeza.android.rws.ess.model.ESSRequestContext
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity
import ess.commons.callback.BaseCallback
import retrofit2.Call
import retrofit2.Response
import app.util.collections.CollectionUtils2

/**
 * @desc    get [ESSRequestContext] object from server, and update reason code List
 */
class RequestContextCallback2(private val activity: ESSAddDayOfActivity) :
    BaseCallback<ESSRequestContext>() {

    override fun onResponse(call: Call<ESSRequestContext>?, response: Response<ESSRequestContext>?) {
        // The response, its body and both reason-code lists must be non-null; any null throws at
        // !! before the progress bar is stopped.
        if (checkHttpResponseCode(response!!)) {
            val rwsCodes: List<ESSRequestReasonCode> = response.body()!!.rwsLeaveReasonCodes!!
            val rtaCodes = response.body()!!.rtaLeaveReasonCodes
            activity.filterReasonCodes(rwsCodes, rtaCodes!!)
            val storage = activity.storage
            // Balances are keyed by their tmoffCd field under ACCRUAL_BALANCE, and reason codes by
            // requestTypeCode under RWS_REASON_CODES; each token supplies the generic map type for
            // storage.
            storage.putObject(
                    LeaveBalanceMapToken3().type,
                    "ACCRUAL_BALANCE", CollectionUtils2.toMapByField(response.body()?.employeeAccrualBalanceBO, "tmoffCd")
            )
            storage.putObject(
                    ReasonCodeMapToken().type, "RWS_REASON_CODES",
                    CollectionUtils2.toMapByField(response.body()?.rwsLeaveReasonCodes, "requestTypeCode")
            )
            activity.setRequestContext(response.body())
            activity.stopProgressBar()
        } else {
            activity.stopProgressBar()
        }
    }

    override fun onFailure(call: Call<ESSRequestContext>?, t: Throwable?) {
        activity.stopProgressBar()
    }

}
