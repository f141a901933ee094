/*
 * Groups a shift's basic details, unit location, alerts, feedback, notes, punches and store events
 * into one object that Gson fills from JSON. It is Serializable so it can be passed whole through
 * Java serialization, and that also writes each non-null field value.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftFeedbackData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftNoteData

import java.io.Serializable

class ESSShiftAdvancedDetails : Serializable {

    /**
     * The JSON key shiftBasicDetails fills the property named shiftDetails.
     */
    @SerializedName("shiftBasicDetails")
    var shiftDetails: ESSShiftDetailData? = null

    /**
     * Starts as an empty unit (coordinates 0.0 and an empty address) so callers can read it
     * without a null check when the key is absent.
     */
    @SerializedName("unitDetails")
    var unitDetails: ESSUnitDetailsData = ESSUnitDetailsData()

    @SerializedName("shiftAlerts")
    var shiftAlerts: Any? = null

    @SerializedName("empShiftFeedback")
    var empShiftFeedback: ESSShiftFeedbackData? = null

    @SerializedName("shiftNotes")
    var shiftNotes: List<ESSShiftNoteData>? = emptyList()


    @SerializedName("todayPunches")
    var todayPunches: List<ESSPunchDetail>? = emptyList()

    /**
     * A three-level nested map that defaults to empty, so lookups on a response without
     * storeEvents simply find nothing.
     */
    @SerializedName("storeEvents")
    var storeEvents: Map<String, Map<String, Map<String, Any>>> = emptyMap()

    class ESSUnitDetailsData : Serializable {
        @SerializedName("latitude")
        var latitude: Double = 0.0

        @SerializedName("longitude")
        var longitude: Double = 0.0

        @SerializedName("unitCompleteAddress")
        var unitCompleteAddress: String = ""
    }
}
