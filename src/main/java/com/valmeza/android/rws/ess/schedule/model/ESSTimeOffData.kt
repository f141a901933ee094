/*
 * Holds one time-off request as Gson fills it from JSON, and gives it value semantics: equals
 * compares all 19 properties, hashCode folds the same 19 in the same order, and toString prints
 * them all. Because every property is a var, an instance used as a HashMap key or Set element must
 * not be changed after insertion, or its hash no longer matches its bucket. Serializable lets it
 * travel in a Bundle or Intent extra, which also needs the two Any? fields to hold serializable
 * values.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson model of one time-off request. The implicit no-arg constructor keeps these initializers, so
 * an absent key leaves null or 0.
 */
class ESSTimeOffData : Serializable {
    @SerializedName("effDate") var effectiveDate: String? = null
    @SerializedName("endDate") var endDate: String? = null
    /**
     * Plain Int rather than Int?, so a key sent as 0 and a key left out read the same; startTime,
     * endTime and leaveReqId all behave this way.
     */
    @SerializedName("startTime") var startTime: Int = 0
    @SerializedName("endTime") var endTime: Int = 0
    @SerializedName("availCd") var availCd: String? = null
    @SerializedName("reasonCd") var reasonCd: String? = null
    @SerializedName("paidFlag") var paidFlag: String? = null
    @SerializedName("reqStatusCd") var reqStatusCd: String? = null
    @SerializedName("dueBy") var dueBy: String? = null
    @SerializedName("empComment") var employeeComment: String? = null
    @SerializedName("mgrComment") var managerComment: String? = null
    @SerializedName("leaveReqId") var leaveReqId: Int = 0
    /**
     * Typed Any?, so Gson fills it with its generic tree types (maps, lists, Double, String or
     * Boolean); equals and hashCode then rely on those types' own content-based equality.
     */
    @SerializedName("employeeAvailableHoursDetail") var employeeAvailableHoursDetail: Any? = null
    /**
     * The serialized key must match the JSON exactly as written here, not the property name, and
     * toString prints that same key as its label.
     */
    @SerializedName("employeeAvailabileShiftDetail")var employeeAvailableShiftDetail: Any? = null
    @SerializedName("requestedBy") var requestedBy: String? = null
    @SerializedName("apprDecBy") var apprDecBy: String? = null
    @SerializedName("effDateSkey") var effDateSkey: String? = null
    @SerializedName("endDateSkey") var endDateSkey: String? = null
    @SerializedName("dueByDateSkey") var dueByDateSkey: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this is check admits only ESSTimeOffData itself and equality
        // stays symmetric.
        if (other !is ESSTimeOffData) return false
        // Any single differing property, including the two Any? details, makes the objects
        // unequal; nulls on both sides count as equal through Kotlin's null-aware !=.
        if (effectiveDate != other.effectiveDate ||
                endDate != other.endDate ||
                startTime != other.startTime ||
                endTime != other.endTime ||
                availCd != other.availCd ||
                reasonCd != other.reasonCd ||
                paidFlag != other.paidFlag ||
                reqStatusCd != other.reqStatusCd ||
                dueBy != other.dueBy ||
                employeeComment != other.employeeComment ||
                managerComment != other.managerComment ||
                leaveReqId != other.leaveReqId ||
                employeeAvailableHoursDetail != other.employeeAvailableHoursDetail ||
                employeeAvailableShiftDetail != other.employeeAvailableShiftDetail ||
                requestedBy != other.requestedBy ||
                apprDecBy != other.apprDecBy ||
                effDateSkey != other.effDateSkey ||
                endDateSkey != other.endDateSkey ||
                dueByDateSkey != other.dueByDateSkey) return false
        return true
    }

    /**
     * Same fields in the same order as equals. A null adds 0, so two
     * default instances hash alike.
     */
    override fun hashCode(): Int {
        var result = effectiveDate?.hashCode() ?: 0
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + (availCd?.hashCode() ?: 0)
        result = 31 * result + (reasonCd?.hashCode() ?: 0)
        result = 31 * result + (paidFlag?.hashCode() ?: 0)
        result = 31 * result + (reqStatusCd?.hashCode() ?: 0)
        result = 31 * result + (dueBy?.hashCode() ?: 0)
        result = 31 * result + (employeeComment?.hashCode() ?: 0)
        result = 31 * result + (managerComment?.hashCode() ?: 0)
        result = 31 * result + leaveReqId.hashCode()
        result = 31 * result + (employeeAvailableHoursDetail?.hashCode() ?: 0)
        result = 31 * result + (employeeAvailableShiftDetail?.hashCode() ?: 0)
        result = 31 * result + (requestedBy?.hashCode() ?: 0)
        result = 31 * result + (apprDecBy?.hashCode() ?: 0)
        result = 31 * result + (effDateSkey?.hashCode() ?: 0)
        result = 31 * result + (endDateSkey?.hashCode() ?: 0)
        result = 31 * result + (dueByDateSkey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Labels use the JSON keys where they differ from the property names (effDate, empComment,
        // mgrComment, employeeAvailabileShiftDetail), so a logged line reads in wire names.
        return "ESSTimeOffData(effDate=$effectiveDate, endDate=$endDate, startTime=" +
                "$startTime, endTime=$endTime, availCd=$availCd, reasonCd=$reasonCd, " +
                "paidFlag=$paidFlag, reqStatusCd=$reqStatusCd, dueBy=$dueBy, " +
                "empComment=$employeeComment, mgrComment=$managerComment, " +
                "leaveReqId=$leaveReqId, employeeAvailableHoursDetail=$employeeAvailableHoursDetail, " +
                "employeeAvailabileShiftDetail=$employeeAvailableShiftDetail, " +
                "requestedBy=$requestedBy, apprDecBy=$apprDecBy, " +
                "effDateSkey=$effDateSkey, endDateSkey=$endDateSkey, dueByDateSkey=$dueByDateSkey)"
    }
}
