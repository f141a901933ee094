/*
 * Fills the request-details screen from a successful ESSRequestContext response for one monthly
 * request. The context is first stored on ESSRequestDetailsActivity. Three independent sections
 * are then written: leave duration, reason text and accrual balance. The reason lookup reads the
 * reason-code map kept in the activity's storage under RWS_REASON_CODES and saves the matching
 * code back as CURRENT_SELECTED_REASON_OBJECT. The progress bar is stopped only after all fields
 * are set.
 */
package app.ess.request.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.EditText
import app.util.collections.CollectionUtils2
import app.ui.ids.ViewIds
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.model.ESSMonthlyRequest
import com.valmeza.android.rws.ess.model.ESSRequestContext
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import com.valmeza.android.rws.ess.request.ESSRequestDetailsActivity
import com.reflexisinc.reflexisess43.R
import retrofit2.Call
import retrofit2.Response
import java.util.Locale

class RequestDetailsResponseHandler(
    val activity: ESSRequestDetailsActivity,
    val monthlyRequest: ESSMonthlyRequest,
    handler: ServiceCallHandler
) : ServiceCallback<ESSRequestContext>(handler) {

    @SuppressLint("SetTextI18n", "DefaultLocale")
    override fun onResponseSuccess(call: Call<ESSRequestContext>, response: Response<ESSRequestContext>) {
        val requestContext = response.body()
        ESSRequestDetailsActivity.setRequestContext(activity, requestContext)
        // A null body or a total of zero leaves the duration field unchanged. A total of 1 uses
        // one string resource. Larger totals use another, lowercased in the default locale, so 3
        // gives "3 " followed by that text.
        if ((requestContext?.totalLeaveDays ?: 0) > 0) {
            if ((requestContext?.totalLeaveDays ?: 0) == 1) {
                activity.findViewById<EditText>(ViewIds.dayOffDurationTextField)
                    .setText(
                        requestContext?.totalLeaveDays.toString() + " " + activity.getString(
                            R.string.R_1000000002285
                        )
                    )
            } else {
                activity.findViewById<EditText>(ViewIds.dayOffDurationTextField)
                    .setText(
                        requestContext?.totalLeaveDays.toString() + " " + activity.getString(
                            R.string.R_1000000002425
                        ).lowercase(Locale.getDefault())
                    )
            }
        }

        // The map may be missing from storage, so it is read as nullable and each use checks for
        // null.
        val mReasonCodeMap = ESSRequestDetailsActivity.getStorage(activity)
            .getObject(ReasonCodeMapType().getType(), "RWS_REASON_CODES") as Map<String, ESSRequestReasonCode>?

        if (!CollectionUtils2.isEmpty(requestContext?.rwsLeaveReasonCodes)) {
            // Reason text is written only when the context lists leave reason codes. A reasonCd
            // not found in the map shows a single space instead.
            if (mReasonCodeMap != null && mReasonCodeMap.containsKey(monthlyRequest.reasonCd)) {
                activity.findViewById<EditText>(ViewIds.detailsReasonTextField)
                    .setText(mReasonCodeMap[monthlyRequest.reasonCd]?.requestTypeDescription)
            } else {
                activity.findViewById<EditText>(ViewIds.detailsReasonTextField).setText(" ")
            }

            // Saved only when the map has an entry for reasonCd, so a missing code leaves any
            // earlier saved object in place.
            mReasonCodeMap?.get(monthlyRequest.reasonCd)?.let {
                ESSRequestDetailsActivity.getStorage(activity)
                    .putObject(ReasonCodeType().getType(), "CURRENT_SELECTED_REASON_OBJECT", it)
            }
        }

        if (!CollectionUtils2.isEmpty(requestContext?.employeeAccrualBalanceBO)) {
            // Only the first accrual balance entry is shown, and any further entries are ignored.
            val accrualBO = requestContext!!.employeeAccrualBalanceBO[0]
            // Only a balance of exactly 0.0 hides the balance row. Any other value, negative
            // included, shows it.
            if (accrualBO.balance == 0.0) {
                activity.findViewById<TextInputLayout>(ViewIds.detailsBalanceInputLayout).visibility = View.GONE
            } else {
                activity.findViewById<TextInputLayout>(ViewIds.detailsBalanceInputLayout).visibility = View.VISIBLE
                val unitUsage = accrualBO.unitUsage
                // Example: a balance of 4.5 with unitUsage null or empty gives "4.5 " plus the
                // label. With unitUsage set, that unit goes between the number and the label.
                if (unitUsage == null || unitUsage.isEmpty()) {
                    activity.findViewById<EditText>(ViewIds.detailsBalanceTextField)
                        .setText(accrualBO.balance.toString() + " " + activity.getString(R.string.R_1000000002283))
                } else {
                    activity.findViewById<EditText>(ViewIds.detailsBalanceTextField)
                        .setText(accrualBO.balance.toString() + " " + accrualBO.unitUsage.toString() + " " + activity.getString(
                            R.string.R_1000000002283
                        ))
                }
            }
        }
        activity.stopProgressBar()
    }
}
