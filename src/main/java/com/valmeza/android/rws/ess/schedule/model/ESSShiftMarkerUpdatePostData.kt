/*
 * Builds a shift-marker update request: callers fill it through the setters, and Gson reads the
 * private fields by reflection because there are no getters. The outer fields carry no
 * @SerializedName, so their JSON keys are the property names as written unless the Gson instance
 * applies a naming policy. The two nested classes hold the entries for the note and attribute
 * lists.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName

class ESSShiftMarkerUpdatePostData {

    private var markerId : String ?= null
    private var description : String ?= null
    private var unitId : String ?= null
    private var priorityCode : String ?= null
    private var statusCode : String ?= null
    /**
     * Starts as an empty list, so with default Gson settings an untouched list is sent as [] while
     * unset scalar fields, being null, are left out.
     */
    private var markerInstanceAttibutes :List<MarkerInstanceAttibutesPostData> ?= ArrayList()
    private var notes :List<NotesPostData> ?= ArrayList()
    private var dateSkey : Int ?= null
    private var idealStart : Int ?= null

    /**
     * Each setter takes a non-null value, so once a field is set it cannot be cleared back to null
     * through this class.
     */
    fun setMarkerId(markerId: String) {
        this.markerId = markerId
    }

    fun setDescription(description: String) {
        this.description = description
    }

    fun setUnitId(unitId: String) {
        this.unitId = unitId
    }

    fun setPriorityCode(priorityCode: String) {
        this.priorityCode = priorityCode
    }

    fun setStatusCode(statusCode: String) {
        this.statusCode = statusCode
    }

    fun setMarkerInstanceAttibutes(markerInstanceAttibutes: List<MarkerInstanceAttibutesPostData>) {
        this.markerInstanceAttibutes = markerInstanceAttibutes
    }

    fun setNotes(notes: List<NotesPostData>) {
        this.notes = notes
    }

    fun setDateSkey(dateSkey: Int) {
        this.dateSkey = dateSkey
    }

    fun setIdealStart(idealStart: Int) {
        this.idealStart = idealStart
    }

    class NotesPostData constructor(seqNo: Int?, note: Any?){
        @SerializedName("seqNo")
        var seqNo : Int? = seqNo
        @SerializedName("note")
        var note : Any? = note
    }

    class MarkerInstanceAttibutesPostData constructor(attrId: String, attrVal :String, lastUpdateTime : Long?){

        @SerializedName("attrId")
        var attrId :String ? = attrId
        @SerializedName("attrVal")
        var attrVal :String ? = attrVal
        @SerializedName("lastUpdateTime")
        var lastUpdateTime :Long ? = lastUpdateTime
    }
}
