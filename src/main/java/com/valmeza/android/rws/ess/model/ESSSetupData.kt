/*
 * Holds the setup payload that Gson builds from a single JSON object, with each property filled
 * from the key named in its @SerializedName annotation. The JSON key, not the Kotlin name, decides
 * the match: departmentList reads "departments", so renaming a property is harmless but editing an
 * annotation string breaks the mapping. Gson does not call the Kotlin constructor, so a key
 * missing from the JSON can leave a property declared non-null holding null. Properties are var
 * and lists are mutable, so any holder of the object can change shared state in place.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName
import com.valmeza.android.rws.ess.schedule.model.ESSUnitContactInfoDetailData
import java.io.Serializable

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, and copy is
 * shallow, so a copy shares its lists and maps with the original. Implementing Serializable lets
 * the whole object go through Java serialization, but that works only if every nested type here,
 * such as ESSUICData or ESSDepartment, is itself Serializable; otherwise writing it throws
 * NotSerializableException at runtime. Map keys arrive as JSON strings and Gson converts them to
 * the declared key type, so in taskIdVsDescriptionMap a key "12" becomes the Int 12, while a
 * non-numeric key makes parsing fail.
 */
data class ESSSetupData(
        @SerializedName("associateBasicDetailsBO")
        var associateBasicDetailsBO: ESSAssociateBasicDetails,

        @SerializedName("unitBasicDetailsBO")
        var unitBasicDetailsBO: ESSUnitBasicDetailsBO,

        @SerializedName("currencyFormat")
        var currencyFormat: String,

        @SerializedName("dateFormat")
        var dateFormat: String,

        @SerializedName("dateTimeFormat")
        var dateTimeFormat: String,

        @SerializedName("loggedInUserProfileId")
        var loggedInUserProfileId: String,

        @SerializedName("dayStartTime")
        var dayStartTime: Int,

        @SerializedName("unitTimeZone")
        var unitTimeZone: String,

        @SerializedName("lastUpdateTime")
        var lastUpdateTime: Long,

        @SerializedName("maxOrgLevel")
        var maxOrgLevel: Int,

        @SerializedName("weekStart")
        var weekStart: Int,

        @SerializedName("uicMap")
        var uicMap: ESSUICData,

        @SerializedName("codesetIdVsValueVsDescriptionMap")
        var codesetIdVsValueVsDescriptionMap: Map<String, Map<String, String>>,

        @SerializedName("taskIdVsDescriptionMap")
        var taskIdVsDescriptionMap: Map<Int, String>,

        @SerializedName("staffGrpToDeptIdMap")
        var staffGrpToDeptIdMap: Map<String, Map<String, String>>,

        @SerializedName("productFeatures")
        var productFeatures: Map<String, String>,

        @SerializedName("resourceControlList")
        var resourceControlList: Map<String, Map<String, String>>,

        @SerializedName("departments")
        var departmentList: MutableList<ESSDepartment>,

        @SerializedName("staffGroups")
        var staffGroups: MutableList<ESSStaffGroupData>,

        @SerializedName("unitContactInfoDetails")
        var unitContactInfoDetails: ESSUnitContactInfoDetailData,

        @SerializedName("certificationIdVsDescriptionMap")
        var certificationIdVsDescriptionMap: Map<String, String>,

        @SerializedName("mobileWeeksCalendar")
        var mobileWeeksCalendar: MutableList<ESSMobileWeekCalendar>,

        @SerializedName("transactionTypeDescriptionMap")
        var transactionTypeDescriptionMap: Map<String, String>,

        @SerializedName("activityCodes")
        var activityCodes: MutableList<ESSActivityCodes>,

        @SerializedName("punchReasonCodeDescriptionMap")
        var punchReasonCodeDescriptionMap: Map<String, String>,

        @SerializedName("timecardAuditActionDescMap")
        var timecardAuditActionDescMap: Map<String, String>,

        @SerializedName("timecardAuditSourceDescMap")
        var timecardAuditSourceDescMap: Map<String, String>,

        @SerializedName("timecardAuditTypeDescMap")
        var timecardAuditTypeDescMap: Map<String, String>,

        @SerializedName("profileIdVsProfileNameMap")
        var profileIdVsProfileNameMap: Map<String, String>,

        @SerializedName("payCodes")
        var payCodes : MutableList<ESSPayCodeData>,

        @SerializedName("errorCodeDescriptionMap")
        var errorCodeDescriptionMap: Map<String, String>,

        @SerializedName("reviewWarningReasonCodeDescriptionMap")
        var reviewWarningReasonCodeDescriptionMap: Map<String, String>,

        @SerializedName("timecardAuditReviewStatusDescMap")
        var timecardAuditReviewStatusDescMap: Map<String, String>,

        @SerializedName("payCategoryDescriptionMap")
        var payCategoryDescriptionMap: Map<String, String>,

        @SerializedName("jobCodesDescriptionMap")
        var jobCodesDescriptionMap: Map<String, String>,

        @SerializedName("specialPayReasonCodeDescriptionMap")
        var specialPayReasonCodeDescriptionMap: Map<String, String>,

        @SerializedName("unitTransactionTypes")
        var unitTransactionTypes: MutableList<Int>,

        @SerializedName("requestTypeMap")
        var requestTypeMap:  Map<String, Map<String, String>>,

        @SerializedName("geoFenceMenuOptions")
        var geoFenceMenuOptions: Map<String, String>,

        @SerializedName("urlMap")
        var urlMap: Map<String, String>,

        @SerializedName("shiftTagsConfig")
        var shiftTagsConfig: Map<String, ESSShiftTagConfig>,

        @SerializedName("markersConfig")
        var markersConfig: Map<String, ESSShiftMarkerConfig>,

        @SerializedName("timecardApprovalPolicyMap")
        var timecardApprovalPolicyMap: Map<String, String>
) : Serializable
