/*
 * Holds one day row of a week schedule view, with value equality over all ten properties and a
 * Gson key for each. Only isMidnightShift has a default, so there is no no-arg constructor; Gson
 * then creates instances without running the constructor, and a missing key leaves even a
 * non-null-typed property null.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class ESSWeekScheduleDayViewModel(
    @SerializedName("date") var date: Date,
    @SerializedName("viewType") var viewType: Int,
    @SerializedName("viewLabel") var viewLabel: String,
    @SerializedName("viewLabelSummary")var viewLabelSummary: String,
    @SerializedName("scheduleInnerList")var scheduleInnerList: List<String>,
    @SerializedName("essRequestType")var essRequestType: String?,
    @SerializedName("unitId")var unitId: String,
    @SerializedName("genShiftId")var genShiftId: Int,
    @SerializedName("shiftSequenceNo")var shiftSequenceNo: Int,
    @SerializedName("isMidnightShift") var isMidnightShift : Boolean = false
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ESSWeekScheduleDayViewModel) return false
        if (date != other.date ||
            viewType != other.viewType ||
            viewLabel != other.viewLabel ||
            viewLabelSummary != other.viewLabelSummary ||
            scheduleInnerList != other.scheduleInnerList ||
            essRequestType != other.essRequestType ||
            unitId != other.unitId ||
            genShiftId != other.genShiftId ||
            shiftSequenceNo != other.shiftSequenceNo ||
            isMidnightShift != other.isMidnightShift
        ) return false
        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + viewType.hashCode()
        result = 31 * result + viewLabel.hashCode()
        result = 31 * result + viewLabelSummary.hashCode()
        result = 31 * result + scheduleInnerList.hashCode()
        result = 31 * result + (essRequestType?.hashCode() ?: 0)
        result = 31 * result + unitId.hashCode()
        result = 31 * result + genShiftId.hashCode()
        result = 31 * result + shiftSequenceNo.hashCode()
        // Maps the flag to 1 or 0 instead of Boolean's own hash, so a midnight shift adds exactly
        // 1 to the final sum.
        result = 31 * result + (if (isMidnightShift) 1 else 0)
        return result
    }

    override fun toString(): String {
        // The label is printed as viewLAbel, so a search of logs must use that spelling.
        return "ESSWeekScheduleDayViewModel(date=$date, viewType=$viewType, viewLAbel=$viewLabel, " +
                "viewLabelSummary=$viewLabelSummary, scheduleInnerList=$scheduleInnerList, " +
                "essRequestType=$essRequestType, unitId=$unitId, " +
                "genShiftId=$genShiftId, shiftSequenceNo=$shiftSequenceNo, " +
                "isMidnightShift=$isMidnightShift)"
    }
}
