/*
 * Holds one norsalin shift request as Gson reads it from JSON, plus a nested details object that
 * turns the request into display text. Gson fills each field by its serialized name. The taskList
 * getter returns cloneTaskList in place of an empty taskList without changing the stored value.
 * ESSSwapRequestDetails.getAsString builds either a recurring-availability summary or a
 * single-date shift line, using the given Context for string resources and TimeFormatter for times
 * of day.
 */
package com.valmeza.android.rws.ess.model

import android.content.Context
import app.calendar.ui.DatePatterns
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import com.google.gson.annotations.SerializedName
import com.reflexisinc.reflexisess43.R
import java.io.Serializable
import java.util.Date

/**
 * Gson-mapped norsalin shift request; defaults of zero, empty or null apply to fields absent
 * from the response.
 */
class ESSNorsalinShiftRequestData : Serializable{
    /**
     * Fields typed Any? keep whatever JSON shape arrives; Gson stores a number as a Double and an
     * object as a map.
     */
    @SerializedName("actionFlag")
    var actionFlag: Any? = null

    @SerializedName("approvedOn")
    var approvedOn: Any? = null

    @SerializedName("approverNotes")
    var approverNotes: Any? = null

    @SerializedName("cloneTaskList")
    var cloneTaskList: List<ESSWtaskData>? = null

    @SerializedName("duration")
    var duration: Int = 0

    @SerializedName("endTime")
    var endTime: Int = 0

    @SerializedName("genShiftId")
    var genShiftId: Int = 0

    @SerializedName("isDerived")
    var isDerived: Any? = null

    @SerializedName("iterationType")
    var iterationType: Int = 0

    @SerializedName("lastUpdateTime")
    var lastUpdateTime: Long = 0

    @SerializedName("loggedInUserResponseObj")
    var loggedInUserResponseObj: ESSOtherResponseData? = null

    @SerializedName("numResponses")
    var numResponses: Int = 0

    @SerializedName("requestDate")
    var requestDate: Long = 0

    @SerializedName("requestDateSkey")
    var requestDateSkey: Long = 0

    @SerializedName("requestDetails")
    var requestDetails: ESSSwapRequestDetails?  = null

    @SerializedName("requestNo")
    var requestNo: Int = 0


    /**
     * Every constructor parameter has a default, so keys missing from the JSON stay zero, empty or
     * null. shiftDays is a comma-separated list of day numbers counted from 1.
     */
    data class ESSSwapRequestDetails (

        @SerializedName("requestNo") var requestNo : Int = 0,
        @SerializedName("personId") var personId : Int = 0,
        @SerializedName("shiftStartTime") var shiftStartTime : Int = 0,
        @SerializedName("shiftEndTime") var shiftEndTime : Int = 0,
        @SerializedName("minDuration") var minDuration : Int = 0,
        @SerializedName("maxDuration") var maxDuration : Int = 0,
        @SerializedName("shiftDays") var shiftDays : String = "",
        @SerializedName("iterationType") var iterationType : Int = 0,
        @SerializedName("weekInd") var weekInd : Int = 0,
        @SerializedName("shiftSeqNo") var shiftSeqNo : Int = 0,
        @SerializedName("home") var home : String? = null

    ): Serializable {

        /**
         * Formats minutes as hours and minutes, dropping a zero minutes part: 90 gives "1h 30m",
         * 120 gives "2h", 45 gives "45m", and 0 gives "0h".
         */
        private fun getShortDurationText(min: Int): String {
            return "" + ((if (min < 60 && min != 0) "" else "" + min / 60 + "h")
                    + (if (min >= 60 && min % 60 != 0) " " else "")
                    + if (min % 60 != 0) "" + min % 60 + "m" else "")
        }

        fun getAsString(context: Context): String {
            var homeResId: Int
            // Short ("EEE") names of the current week's days, used as a lookup where day number n
            // in shiftDays reads element n-1.
            val daysShortName: List<String> = DateUtils.getAllDaysBetween(DateUtils.startOfWeek(Date()), DateUtils.endOfWeek(Date()), "EEE")
            // A shiftSeqNo of zero selects the recurring summary of days, duration range, time
            // window and home label. Any other value reads requestNo as a yyyyMMdd date, followed
            // by the start and end times.
            val daysNames =
                if (shiftSeqNo == 0) {
                    // An empty or complete list of days is shown as the generic text
                    val days = if (shiftDays == "" || shiftDays.trim(',').split(",").size >= 7) StringBuilder()
                        .append(context.getString(R.string.R_1000000002431))
                        .append(' ').append(context.getString(R.string.R_1000000002290).toLowerCase())
                        .append(", ")
                        .toString()
                    else {
                        var tmp = ""
                        val list: List<String> = shiftDays.split(",")
                        // Empty entries from leading, trailing or doubled commas are skipped, so
                        // "2,,4" yields the names at indices 1 and 3, joined by ", ".
                        for (day in list) {
                            if (day != "") {
                                if (tmp != "") tmp = tmp + ", "
                                tmp = tmp + daysShortName[day.toInt()-1]
                            }
                        }
                        // The trailing ", " separates the days from the duration part, the same as
                        // in the generic-text branch.
                        tmp + ", "
                    }
                    // A gap of exactly 1440 minutes between min and max shows fixed text.
                    // Otherwise both ends are shown, e.g. min 240 and max 480 gives "<label> 4h -
                    // 8h, ".
                    val duration = if ((maxDuration - minDuration) == 1440) context.getString(R.string.R_1000000002653) + ", "
                    else context.getString(R.string.R_1000000002562) + ' ' + getShortDurationText(minDuration) + " - " + getShortDurationText(maxDuration) + ", "
                    // A window whose length is a multiple of 1440 minutes, including zero when
                    // start equals end, shows fixed text. Otherwise start and end are formatted as
                    // times of day, and "; " closes the segment.
                    val flexTime =
                        if ((shiftEndTime - shiftStartTime) % 1440 == 0) context.getString(R.string.R_1000000002729) + "; " else context.getString(R.string.R_1000000002565) + " " + TimeFormatter.format(shiftStartTime, DatePatterns.ACCESSOR.timeOnly) + " - " + TimeFormatter.format(shiftEndTime, DatePatterns.ACCESSOR.timeOnly) + "; "
                    // A null home counts as "H". "B" and "N" pick their own labels, and any other
                    // value shares the "H" label.
                    when (home ?: "H") {
                            "B" -> homeResId = R.string.R_1000000002569
                            "N" -> homeResId = R.string.R_1000000002568
                            else -> homeResId = R.string.R_1000000002567
                    }
                    // Joins the three parts, then appends a label, ": " and the home text.
                    StringBuilder(days + duration + flexTime)
                        .append(context.getString(R.string.R_1000000002112)).append(": ")
                        .append(context.getString(homeResId))
                        .toString()


                } else {
                    "" + DateUtils.formatDate(requestNo.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear) + " " + context.getString(R.string.R_1000000002118).toLowerCase() + " " + TimeFormatter.format(shiftStartTime, DatePatterns.ACCESSOR.timeOnly) + " - " + TimeFormatter.format(shiftEndTime, DatePatterns.ACCESSOR.timeOnly)
                }
            return daysNames
        }
    }


    @SerializedName("requestorId")
    var requestorId: Int = 0

    @SerializedName("requestorNotes")
    var requestorNotes: String? = null

    @SerializedName("shiftDate")
    var shiftDate: Int = 0

    @SerializedName("shiftNoteCount")
    var shiftNoteCount: Int = 0

    /**
     * Separate from ESSSwapRequestDetails.shiftSeqNo; getAsString reads only the nested one.
     */
    @SerializedName("shiftSeqNo")
    var shiftSeqNo: Int = 0

    @SerializedName("startTime")
    var startTime: Int = 0

    @SerializedName("unitSkey")
    var unitSkey: Int = 0

    @SerializedName("weekInd")
    var weekInd: Int = 0

    @SerializedName("requestType")
    var requestType = ""

    @SerializedName("requestStatus")
    var requestStatus = ""

    // Falls back to cloneTaskList while taskList has no entries
    @SerializedName("taskList")
    var taskList: List<ESSWtaskData> = emptyList()
        get() = (if (field.isEmpty() && !cloneTaskList.isNullOrEmpty()) cloneTaskList else field)!!

    /**
     * Unlike the numeric keys above, this key is a string and defaults to "0".
     */
    @SerializedName("shiftDateSkey")
    var shiftDateSkey = "0"

    @SerializedName("unitId")
    var unitId: String = ""

    @SerializedName("requestorName")
    var requestorName: String = ""

    @SerializedName("staffGrpId")
    var staffGrpId: String = ""


}
