/*
 * Takes a successful ESSSetupData response and copies each of its lookup tables into the shared
 * GlobalPreferences singleton. Each table goes under a fixed string key, paired with the matching
 * TypeToken type from this package. The timecard approval map is written first and
 * unconditionally. Every other table is written only when CollectionUtils2 reports it non-empty.
 * Any exception along the way is logged and turned into a failure result on the
 * ESSTimecardLevelSetup given at construction, but tables already written before the throw remain
 * stored.
 */
package app.ess.setup.types

import androidx.work.ListenableWorker
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.model.ESSPayCodeData
import com.valmeza.android.rws.ess.model.ESSSetupData
import com.valmeza.android.rws.ess.timecard.backdrop.ESSTimecardLevelSetup
import ess.commons.callback.WorkerCallback
import ess.commons.callback.WorkerResultHandler
import retrofit2.Call
import retrofit2.Response

/**
 * The handler is passed straight up to WorkerCallback. The timecardSetup is exposed as a JVM
 * field, and this class uses it only to deliver the failure result.
 */
class TimecardSetupCallback(
    @JvmField val timecardSetup: ESSTimecardLevelSetup,
    handler: WorkerResultHandler

) : WorkerCallback<ESSSetupData>(handler) {
    /**
     * Invoked through WorkerCallback when the call succeeds. The writes run in sequence, so a
     * throw part-way leaves the earlier keys updated and the later ones untouched.
     */
    @Override
    override fun onResponseSuccess(call: Call<ESSSetupData>,
                                   response: Response<ESSSetupData>) {
        try {
            // Store the Timecard Approval MAP
            val essTcLevelPreferences: GlobalPreferences = GlobalPreferences.getInstance()
            // The !! throws NullPointerException when the body or its approval map is null.
            // Control then jumps to the catch, so none of the tables below are written.
            essTcLevelPreferences.putObject(
                TimecardApprovalMapType().type, "TIMECARD_APPROVAL_MAP",
                response.body()?.timecardApprovalPolicyMap!!
            )

            // Store the transaction type description
            if (!CollectionUtils2.isEmptyMap(response.body()?.transactionTypeDescriptionMap)) {
                // When the map is empty the write is skipped, so any value stored earlier under
                // this key stays as it was rather than being cleared.
                essTcLevelPreferences.putObject(
                    TransactionTypeDescType().type, "TC_TRANSACTION_TYPE_DESC_MAP",
                    response.body()?.transactionTypeDescriptionMap ?: LinkedHashMap<String, String>()
                )
            }

            // Store the Activity Codes
            if (!CollectionUtils2.isEmpty(response.body()?.activityCodes)
                && !CollectionUtils2.isEmpty(response.body()?.activityCodes)
            ) {
                // The list is converted by CollectionUtils2.toMapByField using the field name
                // "activityCode". The result is stored with ActivityCodesType, whose declared type
                // is Map<String, ESSActivityCodes>.
                essTcLevelPreferences.putObject(
                    ActivityCodesType().type, "TC_ACTIVITY_CODES",
                    CollectionUtils2.toMapByField(response.body()?.activityCodes, "activityCode")
                )
            }

            // Store the Punch Reason Codes
            if (!CollectionUtils2.isEmptyMap(response.body()?.punchReasonCodeDescriptionMap)) {
                // Same guard-then-write pattern as above: the key is only overwritten when the
                // response carries entries.
                essTcLevelPreferences.putObject(
                    ReasonCodeDescType().type, "TC_REASON_CODE_DESC_MAP",
                    response.body()?.punchReasonCodeDescriptionMap ?: LinkedHashMap<String, String>()
                )
            }

            // Store the Audit Source Description MAP
            if (!CollectionUtils2.isEmptyMap(response.body()?.timecardAuditSourceDescMap)) {
                essTcLevelPreferences.putObject(
                    AuditSourceDescType().type, "TC_AUDIT_SOURCE_DESC_MAP",
                    response.body()?.timecardAuditSourceDescMap ?: LinkedHashMap<String, String>()
                )
            }

            // Store the Audit Action Description MAP
            if (!CollectionUtils2.isEmptyMap(response.body()?.timecardAuditActionDescMap)) {
                essTcLevelPreferences.putObject(
                    AuditActionDescType().type, "TC_AUDIT_ACTION_DESC_MAP",
                    response.body()?.timecardAuditActionDescMap ?: LinkedHashMap<String, String>()
                )
            }

            // Store the Audit Type Description MAP
            if (!CollectionUtils2.isEmptyMap(response.body()?.timecardAuditTypeDescMap)) {
                essTcLevelPreferences.putObject(
                    AuditTypeDescType().type, "TC_AUDIT_TYPE_DESC_MAP",
                    response.body()?.timecardAuditTypeDescMap ?: LinkedHashMap<String, String>()
                )
            }

            // Storing Profile ID Vs Name MAP
            if (!CollectionUtils2.isEmptyMap(response.body()?.profileIdVsProfileNameMap)) {
                essTcLevelPreferences.putObject(
                    ProfileNameMapType().type,
                    "PROFILE_ID_VS_NAME_MAP",
                    response.body()?.profileIdVsProfileNameMap ?: LinkedHashMap<String, String>()
                )
            }

            // Store the Pay Codes
            if (!CollectionUtils2.isEmpty(response.body()?.payCodes)) {
                // The conversion result is cast to a nullable MutableMap. A null result passes the
                // cast and falls back to an empty LinkedHashMap in the write below. A non-map
                // result would throw ClassCastException and end in the catch.
                val payCodeMap: MutableMap<String, ESSPayCodeData>? = CollectionUtils2.toMapByField(
                    response.body()?.payCodes, "payCode"
                ) as MutableMap<String, ESSPayCodeData>?
                essTcLevelPreferences.putObject(
                    PayCodeMapType().type, "TC_PAY_CODE_MAP",
                    payCodeMap ?: LinkedHashMap<String, ESSPayCodeData>()
                )
            }

            // Storing Error Code Vs Description MAP
            if (!CollectionUtils2.isEmptyMap(response.body()?.errorCodeDescriptionMap)) {
                // Key strings such as this one are the only link to the stored data, so renaming a
                // key or swapping its TypeToken changes what a later read under that key finds.
                essTcLevelPreferences.putObject(
                    ErrorCodeDescType().type,
                    "TC_ERROR_CODE_DESC_MAP",
                    response.body()?.errorCodeDescriptionMap ?: LinkedHashMap<String, String>()
                )
            }

            // Storing Review Warning Code Vs Description MAP
            if (!CollectionUtils2.isEmptyMap(
                    response.body()?.reviewWarningReasonCodeDescriptionMap
                )
            ) {
                essTcLevelPreferences.putObject(
                    ReviewWarningCodeDescType().type,
                    "TC_REVIEW_WARNING_ERROR_CODE_DESC_MAP",
                    response.body()?.reviewWarningReasonCodeDescriptionMap
                        ?: LinkedHashMap<String, String>()
                )
            }

            // Storing Audit Review Status Description MAP
            if (!CollectionUtils2.isEmptyMap(response.body()?.timecardAuditReviewStatusDescMap)) {
                essTcLevelPreferences.putObject(
                    AuditReviewStatusDescType().type, "TC_AUDIT_REVIEW_STATUS_DESC_MAP",
                    response.body()?.timecardAuditReviewStatusDescMap ?: LinkedHashMap<String, String>()
                )
            }

            //Store Pay Category Description Map
            if (!CollectionUtils2.isEmptyMap(response.body()?.payCategoryDescriptionMap)) {
                essTcLevelPreferences.putObject(
                    PayCategoryDescType().type, "TC_PAY_CATEGORY_DESC_MAP",
                    response.body()?.payCategoryDescriptionMap ?: LinkedHashMap<String, String>()
                )
            }

            //Store Job Codes Description Map
            if (!CollectionUtils2.isEmptyMap(response.body()?.jobCodesDescriptionMap)) {
                essTcLevelPreferences.putObject(
                    JobCodesDescType().type, "TC_JOB_DESC_MAP",
                    response.body()?.jobCodesDescriptionMap ?: LinkedHashMap<String, String>()
                )
            }

            //Store Special Pay Reason Code Description Map
            if (!CollectionUtils2.isEmptyMap(
                    response.body()?.specialPayReasonCodeDescriptionMap
                )
            ) {
                essTcLevelPreferences.putObject(
                    SpecialPayReasonCodeType().type, "TC_SPECIAL_PAY_REASON_CODE_MAP",
                    response.body()?.specialPayReasonCodeDescriptionMap
                        ?: LinkedHashMap<String, String>()
                )
            }

            // Unlike the map entries, this is a list, so it is checked with isEmpty rather than
            // isEmptyMap.
            if (!CollectionUtils2.isEmpty(response.body()?.unitTransactionTypes)) {
                // The elvis fallback gives a non-null List<Int> to match the declared type stored
                // under UnitTransactionTypesType.
                val unitTransactionTypes: List<Int> =
                    response.body()?.unitTransactionTypes ?: ArrayList()
                essTcLevelPreferences.putObject(
                    UnitTransactionTypesType().type,
                    "TC_UNIT_TRANSACTION_TYPES",
                    unitTransactionTypes
                )
            }
        } catch (e: Exception) {
            // Logged under ESSTimecardLevelSetup's logTag, so these errors appear alongside that
            // setup's own log output.
            AppLogger.error(ESSTimecardLevelSetup.logTag, e)
            // Any exception thrown by the writes above, including the NullPointerException from
            // the approval map, is reported to the setup as a failed worker result.
            timecardSetup.deliverResult(ListenableWorker.Result.failure())
            return
        }
    }
}
