/*
 * Holds the same seven activity code fields as ESSActivityCodeData, but non-null, Gson-named and
 * defaulting to empty strings.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * As a data class it gets value-based equals, hashCode and copy, so two codes with matching fields
 * compare equal.
 */
data class ESSActivityCodes (
        @SerializedName("activityCode")
        var activityCode:String="",
        @SerializedName("description")
        var description:String="",
        @SerializedName("status")
        var status:String="",
        @SerializedName("unitMapType")
        var unitMapType:String="",
        @SerializedName("unitId")
        var unitId:String="",
        @SerializedName("deptMapType")
        var deptMapType:String="",
        @SerializedName("deptId")
        var deptId:String=""
) : Serializable
