/*
 * Holds one response record as read from JSON by Gson, with each field bound to its
 * @SerializedName key. It is Serializable, so a whole record, task list included, can be written
 * out with Java serialization. Any key missing from the JSON leaves its field at the initializer:
 * zero for numbers and null for strings.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ESSOtherResponseData : Serializable {
    @SerializedName("requestNo")
    var requestNo:Int = 0

    @SerializedName("requestType")
    var requestType:String? = null

    @SerializedName("responderId")
    var responderId:Int = 0

    @SerializedName("responderName")
    var responderName:String? = null

    /**
     * Both response dates are Long while shiftDate and every Skey field are Int, so only these two
     * can hold values beyond Int range.
     */
    @SerializedName("responseDate")
    var responseDate:Long = 0L

    @SerializedName("displayResponseDate")
    var displayResponseDate:Long = 0L

    @SerializedName("shiftDate")
    var shiftDate:Int = 0

    @SerializedName("responseStatus")
    var responseStatus:String? = null

    @SerializedName("responseTimeInMins")
    var responseTimeInMins:Int = 0

    @SerializedName("responderNotes")
    var responderNotes:String? = null

    @SerializedName("responsePreference")
    var responsePreference:String? = null

    @SerializedName("actionFlag")
    var actionFlag:String? = null

    @SerializedName("duration")
    var duration:Int = 0

    @SerializedName("genShiftId")
    var genShiftId:Int = 0

    @SerializedName("responderStaffGrp")
    var responderStaffGrp:String? = null

    @SerializedName("shiftSeqNo")
    var shiftSeqNo:Int = 0

    @SerializedName("startTime")
    var startTime:Int = 0

    @SerializedName("endTime")
    var endTime:Int = 0

    @SerializedName("shiftDateSkey")
    var shiftDateSkey:Int = 0

    @SerializedName("unitId")
    var unitId:String? = null

    @SerializedName("unitSkey")
    var unitSkey:Int = 0

    @SerializedName("weekInd")
    var weekInd:Int = 0

    @SerializedName("responseDateSkey")
    var responseDateSkey:Int = 0

    @SerializedName("iterationType")
    var iterationType:Int = 0

    /**
     * Starts as an empty list, so a record whose JSON has no taskList key yields no tasks rather
     * than null.
     */
    @SerializedName("taskList")
    var taskList:List<ESSWtaskData> = listOf()
}
