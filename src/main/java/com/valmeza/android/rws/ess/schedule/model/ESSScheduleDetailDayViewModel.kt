/*
 * Holds one day row of a schedule detail list, where the integer viewType tells which kind of row
 * it is and the other fields carry the text and lists for that kind. The companion factories fix
 * the viewType code for each kind and fill only the fields that kind uses. The rest get empty
 * strings, empty lists or null. The class is Serializable, and its annotated properties carry
 * explicit Gson JSON names.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The viewType codes set by the factories are 0 for a shift, 1 for blank, 3 for empty, 5 for off
 * and 8 for a marker day; the time-off factory takes its code from the caller. Each
 * mutableListOf() default is evaluated per construction, so instances never share a default list.
 */
class ESSScheduleDetailDayViewModel(
    @SerializedName("viewType")
    val viewType: Int,
    // shift header
    @SerializedName("shiftStartDateHeader")
    val shiftStartDateHeader: String,
    @SerializedName("shiftTimeLabel")
    val shiftTimeLabel: String,
    storeUnitId: String,
    @SerializedName("departmentStaffGroupHeader")
    val departmentStaffGroupHeader: String,
    // time off, transfer or release entries
    @SerializedName("timeOffList")
    val timeOffList: List<String>,
    // shift task items
    shiftTaskList: List<ESSWTaskViewItem>,
    shiftNoteList: List<String>,
    // unit contact info
    unitContactInfo: ESSUnitContactInfoDetailData?,
    storeOpenCloseTime: String,
    var shiftDetailData: ESSShiftDetailData? = null,
    var notes: List<ESSShiftNoteData> = mutableListOf(),

    val releasedTranferStringList: MutableList<String> = mutableListOf(),

    val shiftMarkerList: List<ESSShiftMarkerData> = mutableListOf(),
    var shiftTag: String = "",
) : Serializable {
    /**
     * Most arguments below are positional, so reordering or inserting constructor parameters would
     * silently shift strings and lists into the wrong fields.
     */
    companion object {
        // Actual Shift
        fun createShiftDay(
            shiftStartDateHeader: String, shiftTimeLabel: String, storeUnitId: String,
            departmentStaffGroupHeader: String, shiftTaskList: List<ESSWTaskViewItem>,
            shiftNoteList: MutableList<String>,
            unitContactInfo: ESSUnitContactInfoDetailData?,
            shiftDetailData: ESSShiftDetailData,
            storeOpenCloseTime: String,
            releasedTransfer: MutableList<String>
        ) =
            ESSScheduleDetailDayViewModel(
                0, shiftStartDateHeader, shiftTimeLabel, storeUnitId,
                departmentStaffGroupHeader, mutableListOf(), shiftTaskList, shiftNoteList,
                unitContactInfo,  storeOpenCloseTime,  shiftDetailData, releasedTranferStringList = releasedTransfer)

        // off Day
        fun createOffDay(shiftStartDateHeader: String) =
            ESSScheduleDetailDayViewModel(
                5, shiftStartDateHeader, "",  "", "",
                mutableListOf(), mutableListOf(), mutableListOf(), null, ""
            )

        // blank Day
        fun createBlankDay(shiftStartDateHeader: String) =
            ESSScheduleDetailDayViewModel(
                1, shiftStartDateHeader, "", "",
                "", mutableListOf(), mutableListOf(),
                mutableListOf(), null, ""
            )

        // time off, transfer or release Day
        fun createTimeOffDay(
            viewType: Int, shiftStartDateHeader: String,
            timeOffTimeTransferReleaseHeader: String, timeOffTransferReleaseList: List<String>,
        ) =
            ESSScheduleDetailDayViewModel(
                viewType, shiftStartDateHeader, timeOffTimeTransferReleaseHeader,
                "", "", timeOffTransferReleaseList,
                mutableListOf(), mutableListOf(), null, ""
            )

        /**
         * This matches createOffDay and createBlankDay field for field, so the code 3 alone tells
         * the row apart.
         */
        fun createEmptyDay(shiftStartDateHeader: String) =
            ESSScheduleDetailDayViewModel(
                3, shiftStartDateHeader, "",  "", "",
                mutableListOf(), mutableListOf(), mutableListOf(), null, ""
            )

        /**
         * The null and two empty lists fill shiftDetailData, notes and releasedTranferStringList,
         * so the marker list lands in the fourteenth slot and shiftTag stays "".
         */
        fun createMarkerDay(
            shiftMarkerList: List<ESSShiftMarkerData>,
            shiftStartDateHeader: String
        ) =
            ESSScheduleDetailDayViewModel(
                8, shiftStartDateHeader, "",  "", "",
                mutableListOf(), mutableListOf(), mutableListOf(), null, "",   null,
                mutableListOf(),mutableListOf(),   shiftMarkerList
            )
    }
}
