/*
 * Holds request filter settings that Gson reads and writes under the exact JSON keys named in each
 * @SerializedName, and that can travel as one Java-serialized object. Four request statuses and
 * six request types each get a paired show and def Boolean flag, followed by two date strings.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson can build
 * through it, and keys absent from the JSON keep their defaults. For example, {"showTypeTA":false}
 * gives showTypeTA false, every other flag true and both dates "". All fields are var, so they can
 * change after creation.
 */
data class EssMobileRequestFilterList(
        @SerializedName("showPendingReq") var showPendingReq : Boolean = true,
        @SerializedName("defPendingReq") var defPendingReq : Boolean = true,
        @SerializedName("showDeclinedReq") var showDeclinedReq : Boolean = true,
        @SerializedName("defDeclinedReq") var defDeclinedReq : Boolean = true,
        @SerializedName("showApprovedReq") var showApprovedReq : Boolean = true,
        @SerializedName("defApprovedReq") var defApprovedReq : Boolean = true,
        @SerializedName("showCancelledReq") var showCancelledReq : Boolean = true,
        @SerializedName("defCancelledReq") var defCancelledReq : Boolean = true,

        @SerializedName("showTypeAvail") var showTypeAvail : Boolean = true,
        @SerializedName("defTypeAvail") var defTypeAvail : Boolean = true,
        @SerializedName("showTypeDayOff") var showTypeDayOff : Boolean = true,
        @SerializedName("defTypeDayOff") var defTypeDayOff : Boolean = true,
        @SerializedName("showTypeTimeOff") var showTypeTimeOff : Boolean = true,
        @SerializedName("defTypeTimeOff") var defTypeTimeOff : Boolean = true,
        @SerializedName("showTypeProfile") var showTypeProfile : Boolean = true,
        @SerializedName("defTypeProfile") var defTypeProfile : Boolean = true,
        @SerializedName("showTypeTA") var showTypeTA : Boolean = true,
        @SerializedName("defTypeTA") var defTypeTA : Boolean = true,
        @SerializedName("showTypeWorkLoc") var showTypeWorkLoc : Boolean = true,
        @SerializedName("defTypeWorkLoc") var defTypeWorkLoc : Boolean = true,

        @SerializedName("defToDate") var defToDate : String = "",
        @SerializedName("defFromDate") var defFromDate : String = ""
): Serializable
