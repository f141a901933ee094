/*
 * Holds the values that Gson writes under their annotated names; all six properties are private,
 * and unlike the other models this class is not Serializable.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

data class ESSSwapAssociatesPostObj (
    @SerializedName("unitId")
    private var unitId:String,
    @SerializedName("checkDeptCompatibility")
    private var checkDeptCompatibility:Boolean = true,
    @SerializedName("checkTaskEligibility")
    private var checkTaskEligibility:Boolean = true,
    @SerializedName("loggedInPersonId")
    private var loggedInPersonId:Int,
    @SerializedName("genShiftId")
    private var genShiftId:Int,
    @SerializedName("shiftSeqNo")
    private var shiftSeqNo:Int
){

}
