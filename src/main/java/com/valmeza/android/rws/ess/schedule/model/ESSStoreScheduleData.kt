/*
 * Holds one store schedule response: a publish flag, shifts grouped under integer keys,
 * associates, and notes grouped under string keys. equals, hashCode and toString cover all four
 * fields, so equality depends on the element types' own equals.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

import java.io.Serializable

class ESSStoreScheduleData : Serializable {
    @SerializedName("schedulePublished")
    var schedulePublished: Boolean = false

    /**
     * JSON object keys arrive as strings, and Gson parses them into Int keys, so a non-numeric key
     * makes deserialization fail.
     */
    @SerializedName("shifts")
    var shifts: Map<Int,List<ESSShiftDetailData>>? = null

    @SerializedName("associates")
    var associates: List<ESSAssociateBasicDetails>? = null

    @SerializedName("shiftNotes")
    var shiftNotes: Map<String, List<ESSShiftNoteData>>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ESSStoreScheduleData) return false
        if (schedulePublished != other.schedulePublished) return false
        if (shifts != other.shifts) return false
        if (associates != other.associates) return false
        if (shiftNotes != other.shiftNotes) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the flag as 1 or 0, then each field multiplies by 31 and adds its
        // own hash, with null adding 0; an unpublished, all-null instance hashes to 0.
        var result = if (schedulePublished) 1 else 0
        result = 31 * result + (shifts?.hashCode() ?: 0)
        result = 31 * result + (associates?.hashCode() ?: 0)
        result = 31 * result + (shiftNotes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ESSStoreScheduleData(schedulePublished=$schedulePublished, shifts=$shifts, associates=$associates, shiftNotes=$shiftNotes)"
    }

}
