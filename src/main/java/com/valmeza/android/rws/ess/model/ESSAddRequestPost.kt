package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * POJO class for POST service of addRequest
 */
data class ESSAddRequestPost(
        @SerializedName("reqStatusCd")
        var reqStatusCd:String="",
        @SerializedName("availCd")
        var availCd:String="",
        @SerializedName("effDateSkey")
        var effDateSkey:String="",
        @SerializedName("endDateSkey")
        var endDateSkey:String="",
        @SerializedName("reasonCd")
        var reasonCd:String="",
        @SerializedName("startTime")
        var startTime:Int=0,
        @SerializedName("endTime")
        var endTime:Int=0,
        @SerializedName("employeeAvailableHoursDetail")
        var mAvailableHoursList:List<ESSEmpAvailHours> = emptyList(),
        @SerializedName("dueByDateSkey")
        var dueByDateSkey:String="",
        @SerializedName("empComment")
        var empComment:String=""
):Serializable
