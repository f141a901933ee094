/*
 * Holds a start time and duration pair for a unit event, compared and hashed by both values.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EventTime : Serializable {
    @SerializedName("startTime") var startTime: Int = 0
    @SerializedName("duration") var duration: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventTime) return false
        if (startTime != other.startTime ||
                duration != other.duration) return false
        return true
    }

    override fun hashCode(): Int {
        // For startTime 2 and duration 3 the hash is 31 * 2 + 3 = 65; swapping them gives 31 * 3 +
        // 2 = 95.
        var result = startTime.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventTime(startTime=$startTime, duration=$duration)"
    }


}
