/*
 * Describes one punch with eight mutable, Gson-mapped fields: three string IDs, four Int codes and
 * adjPunchTime as a Long.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * This is a plain class, not a data class, so it gets no generated equals, hashCode, toString or
 * copy.
 */
class ESSPunchDetail (
    @field:SerializedName("iterationType")
    var iterationType: Int,
    @field:SerializedName("deptId")
    var deptId: String,
    @field:SerializedName("unitId")
    var unitId: String,
    @field:SerializedName("weekInd")
    var weekInd: Int,
    @field:SerializedName("shiftSeqNo")
    var shiftSeqNo: Int,
    @field:SerializedName("adjPunchTime")
    var adjPunchTime: Long,
    @field:SerializedName("txnTypeId")
    var txnTypeId: Int,
    @field:SerializedName("staffGroupId")
    var staffGroupId: String): Serializable
