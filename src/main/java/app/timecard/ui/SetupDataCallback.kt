/*
 * Caches the timecard setup data from the service in GlobalPreferences under fixed keys, one entry
 * per lookup map or list, then reloads the timecard so the fragment reads the fresh values. Each
 * putObject pairs a Gson type token with a key and a value. Missing maps and lists mostly fall
 * back to empty ones, so later reads still find an entry. Any exception inside the try is logged
 * with the TimecardFragment tag and skips the reload.
 */
package app.timecard.ui

import app.cache.GlobalPreferences
import app.log.AppLogger
import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.model.ESSPayCodeData
import com.valmeza.android.rws.ess.model.ESSSetupData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback

internal class SetupDataCallback(val fragment: TimecardFragment, handler: ServiceCallHandler) : ServiceCallback<ESSSetupData?>(handler) {

    override fun onResponseSuccess(call: retrofit2.Call<ESSSetupData?>, response: retrofit2.Response<ESSSetupData?>) {
        try {
            GlobalPreferences.getInstance().apply {
                // The approval map has no fallback: when the body or the map is null this throws,
                // the catch logs it, and nothing is stored or reloaded.
                putObject(StringMapTokenE().type, "TIMECARD_APPROVAL_MAP", response.body()?.timecardApprovalPolicyMap ?: throw NullPointerException())
                putObject(StringMapTokenG().type, "TC_TRANSACTION_TYPE_DESC_MAP", response.body()?.transactionTypeDescriptionMap ?: LinkedHashMap())
                // Activity codes are keyed by each item's activityCode field through toMapByField,
                // and this entry has no empty fallback.
                putObject(ActivityCodesMapTokenB().type, "TC_ACTIVITY_CODES", CollectionUtils2.toMapByField(response.body()?.activityCodes, "activityCode"))
                putObject(StringMapTypeToken().type, "TC_REASON_CODE_DESC_MAP", response.body()?.punchReasonCodeDescriptionMap ?: LinkedHashMap())
                putObject(StringMapTypeToken2().type, "TC_AUDIT_SOURCE_DESC_MAP", response.body()?.timecardAuditSourceDescMap ?: LinkedHashMap())
                putObject(StringMapTypeToken3().type, "TC_AUDIT_ACTION_DESC_MAP", response.body()?.timecardAuditActionDescMap ?: LinkedHashMap())
                putObject(StringMapTypeToken4().type, "TC_AUDIT_TYPE_DESC_MAP", response.body()?.timecardAuditTypeDescMap ?: LinkedHashMap())
                putObject(StringMapTypeToken22().type, "PROFILE_ID_VS_NAME_MAP", response.body()?.profileIdVsProfileNameMap ?: LinkedHashMap())
                // Pay codes are keyed by their payCode field, so an item whose code is "REG" is
                // stored under the key "REG". A null conversion result falls back to an empty
                // LinkedHashMap.
                putObject(PayCodeMapType().type, "TC_PAY_CODE_MAP", (CollectionUtils2.toMapByField(response.body()?.payCodes, "payCode") as MutableMap<String, ESSPayCodeData>?) ?: LinkedHashMap())
                putObject(StringMapToken2().type, "TC_ERROR_CODE_DESC_MAP", response.body()?.errorCodeDescriptionMap ?: LinkedHashMap())
                putObject(StringMapToken2().type, "TC_REVIEW_WARNING_ERROR_CODE_DESC_MAP", response.body()?.reviewWarningReasonCodeDescriptionMap ?: LinkedHashMap())
                putObject(StringToStringMapToken().type, "TC_AUDIT_REVIEW_STATUS_DESC_MAP", response.body()?.timecardAuditReviewStatusDescMap ?: LinkedHashMap())
                putObject(StringMapTypeToken().type, "TC_PAY_CATEGORY_DESC_MAP", response.body()?.payCategoryDescriptionMap ?: LinkedHashMap())
                putObject(StringMapTypeTokenF().type, "TC_JOB_DESC_MAP", response.body()?.jobCodesDescriptionMap ?: LinkedHashMap())
                putObject(StringMapTokenB().type, "TC_SPECIAL_PAY_REASON_CODE_MAP", response.body()?.specialPayReasonCodeDescriptionMap ?: LinkedHashMap())
                putObject(IntegerListToken().type, "TC_UNIT_TRANSACTION_TYPES", response.body()?.unitTransactionTypes ?: ArrayList())

                // This is reached only after every entry above has been stored, so a failure on
                // any earlier line skips the reload.
                TimecardFragment.reloadTimecard(fragment)
            }
        } catch (e: Exception) {
            AppLogger.error(TimecardFragment.TAG, e)
        }
    }
}
