/*
 * Holds one row of a store's day view: a view type, two display labels and an optional shift, with
 * value equality over all four.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter is required, so Kotlin callers must pass both labels even when shift is null.
 */
class StoreWeekDayItem(
    @SerializedName("viewType") var viewType : Int,
    @SerializedName("startTimeLabel") var startTimeLabel : String,
    @SerializedName("endTimeLabel") var endTimeLabel : String,
    @SerializedName("shift") var shift : ESSShiftDetailData?
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreWeekDayItem) return false
        // Uses ESSShiftDetailData's equals for shift; two null shifts count as equal, and a null
        // shift adds 0 to the hash.
        if (viewType != other.viewType ||
            startTimeLabel != other.startTimeLabel ||
            endTimeLabel != other.endTimeLabel ||
            shift != other.shift
        ) return false
        return true
    }

    override fun hashCode(): Int {
        var result = viewType.hashCode()
        result = 31 * result + startTimeLabel.hashCode()
        result = 31 * result + endTimeLabel.hashCode()
        result = 31 * result + (shift?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StoreWeekDayItem(viewType=$viewType, startTimeLabel=$startTimeLabel, " +
                "endTimeLabel=$endTimeLabel, shift=$shift)"
    }

}
