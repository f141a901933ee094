/*
 * Holds one shift note for both JSON and Java serialization; noteText, noteTypeId and noteDay have
 * no defaults, so Kotlin callers must pass them. Without a no-arg constructor, Gson creates
 * instances without running these defaults, so they apply only when the object is built in Kotlin.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSShiftNoteData(
    @SerializedName("weekInd")      var weekInd: Int            = 0,
    @SerializedName("genShiftId")   var genShiftId: Int         = 0,
    @SerializedName("iterationType") var iterationType: Int     = 0,
    @SerializedName("noteText")     var noteText: String,
    @SerializedName("noteTypeId")   var noteTypeId: Int,
    @SerializedName("unitId")       var unitId: String          = "",
    @SerializedName("noteDay")      var noteDay: String,
    @SerializedName("levelId")      var levelId: String         = "S",
    @SerializedName("noteId")       var noteId: Int             = -1
) :Serializable
