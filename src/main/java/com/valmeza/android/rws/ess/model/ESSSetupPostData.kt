/*
 * Holds the request body for a setup call, turned into JSON by Gson under the keys given in each
 * @SerializedName. Each Boolean is a flag that defaults to false, so a caller sets to true only
 * the items it wants. The remaining fields identify the request: localeCode defaults to "en_US",
 * applicationId to "ESS", deviceType to its fixed string, resourceLastModified to 0, and
 * deviceDetails to an empty map. Callers build an instance, change fields in place through the var
 * properties, then pass it to whatever sends the request.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also gives a no-argument constructor, and a call such
 * as ESSSetupPostData(fetchDepartments = true) leaves the other flags false. Gson can use that
 * constructor when reading this class, so keys missing from the JSON keep their defaults. The JSON
 * keys come from the annotations, so renaming a property leaves the wire format unchanged.
 * Implementing java.io.Serializable lets an instance travel in an Android Bundle or Intent. A data
 * class compares, hashes and copies by all these fields, and copy() shares the same deviceDetails
 * map, so a change to that map shows in both objects.
 */
data class ESSSetupPostData(
    @SerializedName("fetchAssociateBasicDetailsBO")
    var fetchAssociateBasicDetailsBO: Boolean = false,
    @SerializedName("fetchProductFeatures")
    var fetchProductFeatures: Boolean = false,
    @SerializedName("fetchTaskIdVsDescriptionMap")
    var fetchTaskIdVsDescriptionMap: Boolean = false,
    @SerializedName("fetchCodesetIdVsValueVsDescriptionMap")
    var fetchCodesetIdVsValueVsDescriptionMap: Boolean = false,
    @SerializedName("fetchCertificationIdVsDescriptionMap")
    var fetchCertificationIdVsDescriptionMap: Boolean = false,
    @SerializedName("fetchRTADetails")
    var fetchRTADetails: Boolean = false,
    @SerializedName("timesheetCodesMap")
    var timesheetCodesMap: Boolean = false,
    @SerializedName("timeSheetTypes")
    var timeSheetTypes: Boolean = false,
    @SerializedName("fetchUnitBasicDetailsBO")
    var fetchUnitBasicDetailsBO: Boolean = false,
    @SerializedName("fetchStaffGroups")
    var fetchStaffGroups: Boolean = false,
    @SerializedName("fetchDepartments")
    var fetchDepartments: Boolean = false,
    @SerializedName("fetchGeoFenceMenuOptions")
    var fetchGeoFenceMenuOptions: Boolean = false,
    @SerializedName("fetchStaffGrpToDeptIdMap")
    var fetchStaffGrpToDeptIdMap: Boolean = false,
    @SerializedName("fetchRequestTypeMap")
    var fetchRequestTypeMap: Boolean = false,
    @SerializedName("fetchUicMap")
    var fetchUicMap: Boolean = false,
    @SerializedName("weekStart")
    var weekStart: Boolean = false,
    @SerializedName("fetchTaEmpBadge")
    var fetchTaEmpBadge: Boolean = false,
    @SerializedName("currencyFormat")
    var currencyFormat: Boolean = false,
    @SerializedName("dateFormat")
    var dateFormat: Boolean = false,
    @SerializedName("dateTimeFormat")
    var dateTimeFormat: Boolean = false,
    @SerializedName("loggedInUserProfileId")
    var loggedInUserProfileId: Boolean = false,
    @SerializedName("fetchUserProfileList")
    var fetchUserProfileList: Boolean = false,
    @SerializedName("fetchUnitContactInfoDetails")
    var fetchUnitContactInfoDetails: Boolean = false,
    @SerializedName("weeksCalendar")
    var weeksCalendar: Boolean = false,
    @SerializedName("fetchUnitAttrMap")
    var fetchUnitAttrMap: Boolean = false,
    @SerializedName("maxOrgLevel")
    var maxOrgLevel: Boolean = false,
    @SerializedName("fetchRwsCurrency")
    var fetchRwsCurrency: Boolean = false,
    @SerializedName("loginWarningMsg")
    var loginWarningMsg: Boolean = false,
    @SerializedName("dayStartTime")
    var dayStartTime: Boolean = false,
    @SerializedName("unitTimeZone")
    var unitTimeZone: Boolean = false,
    @SerializedName("lastUpdateTime")
    var lastUpdateTime: Boolean = false,
    @SerializedName("fetchProfileIdVsProfileNameMap")
    var fetchProfileIdVsProfileNameMap: Boolean = false,
    @SerializedName("fetchAssociateCntractHrsDetails")
    var fetchAssociateCntractHrsDetails: Boolean = false,
    @SerializedName("fetchResourceControlList")
    var fetchResourceControlList: Boolean = false,
    @SerializedName("fetchResourceBundle")
    var fetchResourceBundle: Boolean = false,
    @SerializedName("fetchMobileWeeksCalendar")
    var fetchMobileWeeksCalendar: Boolean = false,
    @SerializedName("localeCode")
    var localeCode: String = "en_US",
    @SerializedName("resourceLastModified")
    var resourceLastModified: Int = 0,
    @SerializedName("registerDevice")
    var registerDevice: Boolean = false,
    @SerializedName("applicationId")
    var applicationId: String = "ESS",
    @SerializedName("deviceType")
    var deviceType: String = "ANDRIODPHONE",
    @SerializedName("deviceDetails")
    var deviceDetails: MutableMap<String,String> = mutableMapOf()


) : Serializable {

}
