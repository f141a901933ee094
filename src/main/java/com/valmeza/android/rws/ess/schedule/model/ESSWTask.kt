/*
 * Holds one scheduled task as Gson reads it, with equality, hashing and printing over all 16
 * properties. Fourteen properties are plain Int, so an absent key leaves 0 with no way to tell it
 * from a sent 0; only activityType and staffGroupId can be null. Since every property is a var, an
 * instance must not change while it sits in a hashed collection.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Has only the implicit no-arg constructor, so Gson runs the initializers below before setting the
 * keys it finds.
 */
class ESSWTask : Serializable {
    @SerializedName("taskId") var taskId: Int = 0
    @SerializedName("activityType") var activityType: String? = null
    /**
     * startTime, duration and endTime are stored separately; nothing here checks that endTime
     * equals startTime plus duration.
     */
    @SerializedName("startTime") var startTime: Int = 0
    @SerializedName("duration") var duration: Int = 0
    @SerializedName("staffGroupId") var staffGroupId: String? = null
    @SerializedName("rolePreference") var rolePreference: Int = 0
    @SerializedName("taskSkey") var taskSkey: Int = 0
    @SerializedName("projectSkey") var projectSkey: Int = 0
    @SerializedName("taskInstance") var taskInstance: Int = 0
    @SerializedName("personID") var personID: Int = 0
    @SerializedName("endTime") var endTime: Int = 0
    @SerializedName("unitSkey") var unitSkey: Int = 0
    @SerializedName("genShiftId") var genShiftId: Int = 0
    @SerializedName("shiftSeqNo") var shiftSeqNo: Int = 0
    @SerializedName("weekInd") var weekInd: Int = 0
    @SerializedName("iterationType") var iterationType: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ESSWTask) return false
        // Compares the same 16 properties hashCode folds; the class is final, so the is check
        // means exact type.
        if (taskId != other.taskId ||
                activityType != other.activityType ||
                startTime != other.startTime ||
                duration != other.duration ||
                staffGroupId != other.staffGroupId ||
                rolePreference != other.rolePreference ||
                taskSkey != other.taskSkey ||
                projectSkey != other.projectSkey ||
                taskInstance != other.taskInstance ||
                personID != other.personID ||
                endTime != other.endTime ||
                unitSkey != other.unitSkey ||
                genShiftId != other.genShiftId ||
                shiftSeqNo != other.shiftSeqNo ||
                weekInd != other.weekInd ||
                iterationType != other.iterationType) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from taskId and multiplies by 31 before adding each next property, letting Int
        // overflow wrap; a null adds 0, so two default tasks hash the same.
        var result = taskId.hashCode()
        result = 31 * result + (activityType?.hashCode() ?: 0)
        result = 31 * result + startTime.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + (staffGroupId?.hashCode() ?: 0)
        result = 31 * result + rolePreference.hashCode()
        result = 31 * result + taskSkey.hashCode()
        result = 31 * result + projectSkey.hashCode()
        result = 31 * result + taskInstance.hashCode()
        result = 31 * result + personID.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + unitSkey.hashCode()
        result = 31 * result + genShiftId.hashCode()
        result = 31 * result + shiftSeqNo.hashCode()
        result = 31 * result + weekInd.hashCode()
        result = 31 * result + iterationType.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints every property, nulls as the text null, in the order equals checks them.
        return "ESSWTask(taskId=$taskId, activityType=$activityType, startTime=$startTime, " +
                "duration=$duration, staffGroupId=$staffGroupId, rolePreference=$rolePreference, " +
                "taskSkey=$taskSkey, projectSkey=$projectSkey, taskInstance=$taskInstance, " +
                "personID=$personID, endTime=$endTime, unitSkey=$unitSkey, genShiftId=" +
                "$genShiftId, shiftSeqNo=$shiftSeqNo, weekInd=$weekInd, iterationType=" +
                "$iterationType)"
    }
}
