/*
 * Holds one shift marker decoded by Gson from JSON, with its attributes, linked shifts and notes
 * as nested lists. Gson can use the implicit no-arg constructor here, so every property starts
 * null and stays null when its key is missing from the payload.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ESSShiftMarkerData : Serializable{

    /**
     * Bound to JSON key markerInstSkey, not to the property name, so the property can be renamed
     * freely but the key string must match the payload.
     */
    @SerializedName("markerInstSkey")
    var markerInstanceSkey : Int ?= null
    @SerializedName("markerId")
    var markerId : String ?= null
    @SerializedName("description")
    var description : String ?= null
    @SerializedName("unitId")
    var unitId : String ?= null
    @SerializedName("dateSkey")
    var dateSkey : Int ?= null
    @SerializedName("idealStart")
    var idealStart : Int ?= null
    @SerializedName("duration")
    var duration : Int ?= null
    @SerializedName("priorityCode")
    var priorityCode : String ?= null
    @SerializedName("statusCode")
    var statusCode : String ?= null
    @SerializedName("markerInstanceAttibutes")
    var markerInstanceAttibutes : List<ESSMarkerInstanceAttibute> ?= null
    @SerializedName("markerShifts")
    var markerShifts : List<ESSMarkerShift> ?= null
    @SerializedName("notesData")
    var notesData : List<ESSShiftMarkerNotesData> ?= null
}
