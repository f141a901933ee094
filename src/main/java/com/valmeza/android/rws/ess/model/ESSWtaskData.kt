/*
 * Serializable twin of ESSWtaskDao with the same JSON keys, nullability and defaults, so an
 * instance can also be written by Java serialization.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ESSWtaskData : Serializable {
    @SerializedName("iterationType")
    var iterationType: Int? = null
    @SerializedName("genShiftId")
    var genShiftId: Int? = null
    @SerializedName("staffGroupId")
    var staffGroupId: String? = null
    @SerializedName("weekInd")
    var weekInd: Int? = null
    @SerializedName("shiftSeqNo")
    var shiftSeqNo: Int? = null
    @SerializedName("taskInstance")
    var taskInstance: Int? = null
    @SerializedName("rolePreference")
    var rolePreference: Int? = null
    @SerializedName("projectSkey")
    var projectSkey: Int? = null
    @SerializedName("startTime")
    var startTime: Int = 0
    @SerializedName("duration")
    var duration: Int = 0
    @SerializedName("personID")
    var personID: Int? = null
    @SerializedName("taskId")
    var taskId: Int = -1
    /**
     * Nullable, unlike taskId, so an absent key gives null instead of a number.
     */
    @SerializedName("taskSkey")
    var taskSkey: Int? = null
    @SerializedName("endTime")
    var endTime: Int? = null
    @SerializedName("unitSkey")
    var unitSkey: Int? = null
    @SerializedName("activityType")
    var activityType: String = "task"
    /**
     * Not annotated, so Gson uses the field name "isInProgress" as the key. Java serialization
     * also keeps it because it is not transient.
     */
    var isInProgress = false
}
