/*
 * Holds UI configuration flags read from JSON through Gson, with each property bound to its key by
 * SerializedName. Every property starts as an empty LinkedHashMap, a default nested object or
 * null. Because the class has a no-arg constructor, Gson keeps these defaults for keys missing
 * from the JSON. The companion get loads a stored copy and otherwise returns a fresh default
 * instance.
 */
package com.valmeza.android.rws.ess.model

import app.cache.GlobalPreferences

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import java.io.Serializable
import java.util.LinkedHashMap

class ESSUICData : Serializable {
    @SerializedName("ess20AppUpdate")
    var ess20AppUpdate: ESSAppUpdate? = null

    @SerializedName("essAppUpdate")
    var essAppUpdate: ESSAppUpdate? = null

    @SerializedName("syncCalOption")
    var syncCalOption: Map<String, Boolean> = LinkedHashMap()

    /**
     * The JSON key is matched literally, pipe characters included, so it must be spelled exactly
     * as the source sends it.
     */
    @SerializedName("ESS_ESS_STF_NOTICE_BOARD|D|SHIFTDISP_MEAL")
    var noticeBoardMealDisplayPreferences: Map<String, Boolean> = LinkedHashMap()

    @SerializedName("essStoreSchedule")
    var essStoreSchedule: ESSStoreScheduleUICData = ESSStoreScheduleUICData()

    @SerializedName("shiftDetailsConfig")
    var shiftDetailsConfig: Map<String, Boolean> = LinkedHashMap()

    @SerializedName("profileNotifications")
    var profileNotifications: Map<String, Boolean> = LinkedHashMap()

    /**
     * Gson fills values typed Any with its generic forms, such as Double for numbers and maps for
     * nested objects, so readers must cast accordingly.
     */
    @SerializedName("temporaryAvailUIOptions")
    var temporaryAvailUIOptions: Map<String, Any> = LinkedHashMap()

    @SerializedName("permanentAvailEndDateConfig")
    var permanentAvailEndDateConfig: Map<String, Any> = LinkedHashMap()

    @SerializedName("availibilityPreferences")
    var availibilityPreferences: Map<String, Boolean> = LinkedHashMap()

    @SerializedName("printOptions")
    var printOptions: ESSPrintOptionsUICData = ESSPrintOptionsUICData()

    @SerializedName("essMobileSchedule")
    var essMobileSchedule: Map<String, Any> = LinkedHashMap()

    @SerializedName("emailTextScheduleOptions")
    var emailTextScheduleOptions: Map<String, Boolean> = LinkedHashMap()

    @SerializedName("essMobileContext")
    var essMobileContext: Map<String, Boolean> = LinkedHashMap()

    @SerializedName("HideAdditionalWorkRequests")
    var hideAdditionalWorkRequests: HideAdditionalWorkRequests = HideAdditionalWorkRequests()

    @SerializedName("includeAdvanceVacationBalanceMap")
    var includeAdvanceVacationBalanceMap: Map<String, Boolean> = LinkedHashMap()

    @SerializedName("essVacBiddingOption")
    var essVacBiddingOption: Map<String, Boolean> = LinkedHashMap()

    @SerializedName("essMobileRequestFilterList")
    var essMobileRequestFilterList: EssMobileRequestFilterList = EssMobileRequestFilterList()

    @SerializedName("essMobileRequestAddList")
    var essMobileRequestAddList: EssMobileRequestAddList = EssMobileRequestAddList()

    @SerializedName("empAvailableHrs")
    var empAvailableHrs: Map<String, Boolean> = LinkedHashMap()

    @SerializedName("essSchUIOptions")
    var essSchUIOptions: Map<String, Boolean> = LinkedHashMap()

    @SerializedName("mobileGenericConfig")
    var mobileGenericConfig: Map<String, Boolean> = LinkedHashMap()

    @SerializedName("mobileTheme")
    var mobileTheme: Map<String, String> = LinkedHashMap()

    /**
     * When these keys are missing, the tab flag stays false and the swap search default stays "I".
     */
    class HideAdditionalWorkRequests {
        @SerializedName("HIDE_ADDITIONAL_WORK_TAB")
        var HIDE_ADDITIONAL_WORK_TAB: Boolean = false

        @SerializedName("SWAP_SEARCH_DEFAULT_OPTION")
        var SWAP_SEARCH_DEFAULT_OPTION: String = "I"
    }

    companion object {
        // Cached UI configuration, or defaults when nothing is stored
        fun get(): ESSUICData {
            // The anonymous TypeToken subclass captures the full type for Gson, and the early
            // return happens only when the value stored under "UIC_DATA" is non-null.
            GlobalPreferences.getInstance().getObject<ESSUICData>(object :
                TypeToken<ESSUICData>() {}.type, "UIC_DATA")?.let { return it }
            // The default is not written back, so each call made without stored data returns a
            // new, separate instance.
            return ESSUICData()
        }
    }
}
