/*
 * Gson model of one scheduled task or activity. Most keys are nullable and stay null when absent.
 * startTime, duration, taskId and activityType instead get fixed defaults, so reads of them need
 * no null check. isInProgress travels outside the annotated keys.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

class ESSWtaskDao {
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
    /**
     * -1 rather than null when the key is absent, so this stays non-null and is distinct from the
     * 0 defaults of startTime and duration.
     */
    @SerializedName("taskId")
    var taskId: Int = -1
    @SerializedName("taskSkey")
    var taskSkey: Int? = null
    @SerializedName("endTime")
    var endTime: Int? = null
    @SerializedName("unitSkey")
    var unitSkey: Int? = null
    /**
     * Defaults to "task" when the JSON gives no activity type.
     */
    @SerializedName("activityType")
    var activityType: String = "task"
    var isInProgress = false
}
