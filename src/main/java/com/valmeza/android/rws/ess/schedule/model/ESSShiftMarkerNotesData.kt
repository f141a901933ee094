/*
 * Holds one sequenced marker note; note is typed Any, so Gson fills it with whatever JSON type
 * arrives.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ESSShiftMarkerNotesData :Serializable{

    @SerializedName("seqNo")
    var seqNo : Int ?= null
    @SerializedName("note")
    var note : Any ?= null
}
