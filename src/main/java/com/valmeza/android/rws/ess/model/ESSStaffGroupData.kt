/*
 * Holds one staff group as Java-serializable data mapped from JSON by Gson; all four strings are
 * required constructor parameters with no defaults.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSStaffGroupData (
    @SerializedName("staffGroupId")
    var staffGroupId:String,
    @SerializedName("name")
    var name:String,
    @SerializedName("unitId")
    var unitId:String,
    @SerializedName("deptId")
    var deptId:String
    ) : Serializable{
}
