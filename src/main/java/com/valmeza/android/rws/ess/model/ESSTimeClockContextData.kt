/*
 * Holds a time-clock context that Gson reads from JSON: the device, departments, activity codes,
 * UI options, the unit time zone, transaction ids, product features and messages. The outer class
 * and its nested types all implement Serializable, so the whole tree can be passed on as one
 * object. ESSTimeClockUicDao and ClockUIOptions have no-arg constructors, so their field
 * initializers run and keys missing from the JSON keep those defaults.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ESSTimeClockContextData(
    @SerializedName("device")
    var device : ESSClockDevice? = null,
    @SerializedName("departments")
    var departmentList :ArrayList<ESSDepartmentDao>,
    @SerializedName("activityCodes")
    var activityCodeDataList : ArrayList<ESSActivityCodeData>,
    @SerializedName("uicMap")
    var clockUICMap : ESSTimeClockUicDao,
    @SerializedName("unitTimeZone")
    var unitTimeZone: String,
    @SerializedName("txnIds")
    var txnIds: List<Int>,
    @SerializedName("productFeatures")
    var productFeatures: ProductFeatures,
    @SerializedName("storeMessages")
    var storeMessages : List<String>? = null,
    @SerializedName("deviceMessages")
    var deviceMessages : List<String>? = null,
    @SerializedName("transactionTypeDescriptionMap")
    var transactionTypeDescriptionMap : Map<String, String>? = null
)  : Serializable
{
    // Wraps the uicMap JSON object, whose only field holds the clock UI flags.
    class ESSTimeClockUicDao : Serializable
    {

         @SerializedName("clockUIOptions")
         var clockUIOptions : ClockUIOptions = ClockUIOptions()


         class ClockUIOptions : Serializable
        {
            // These JSON keys are upper-case, and SerializedName maps each one to a Kotlin
            // property; each flag stays false unless the JSON sets it.
            @SerializedName("ACTIVITY_SELECTION_MANDATORY")
            var isActivitySelectionMandatory : Boolean = false

            @SerializedName("DISPLAY_MGR_OVERRIDE")
            var isDisplayMgrOverride : Boolean = false

            @SerializedName("SHOW_DATETIME_OVRRDE_POPUP")
            var isShowDateTimeOverridePopup : Boolean = false

            @SerializedName("SHOW_PASSWORD_BOX")
            var isshowPasswordBox : Boolean = false
        }

    }

    // All three feature values are kept as raw strings and are not parsed into booleans or enums.
    data class ProductFeatures(
        @SerializedName("TIME_FORMAT")
        var timeFormat : String,
        @SerializedName("SEND_ACTIVITY_CODES_TO_CLK")
        var sendActivityCodesToClock : String,
        @SerializedName("DIS_ACTIVITY_CODE_GROUP")
        var disActivityCodeGrp : String
    ) : Serializable
}
