/*
 * Carries permission flags and three shift-request payloads read from JSON by Gson. Callers can
 * read its properties but cannot assign any of them.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

class ESSPostShiftRequestMetaObject {
    @SerializedName("approveDeclineAllowedToCurrentUser")
    var approveDeclineAllowedToCurrentUser: Boolean = false
        private set

    @SerializedName("editAllowedToCurrentUser")
    var editAllowedToCurrentUser: Boolean = false
        private set



    @SerializedName("addedAdvertisedShiftRequest")
    val addedAdvertisedShiftRequest: ESSNorsalinShiftRequestData = ESSNorsalinShiftRequestData()

    /**
     * The JSON key is all lowercase, unlike the camelCase property name and the other two request
     * keys.
     */
    @SerializedName("swapshiftrequest")
    val swapShiftRequest: ESSNorsalinShiftRequestData = ESSNorsalinShiftRequestData()

    @SerializedName("addedExtraWorkShiftRequest")
    val addedExtraWorkShiftRequest: ESSNorsalinShiftRequestData = ESSNorsalinShiftRequestData()

}
