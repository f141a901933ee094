/*
 * Models one department record from JSON, including its parent reference and selection state.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * As a data class, equals and hashCode cover isSelected too, so toggling it makes an otherwise
 * identical department unequal; staffGrpList is one String, not a list.
 */
data class ESSDepartment(
        @SerializedName("deptId")
        var deptId: String,
        @SerializedName("deptSkey")
        var deptSkey: Int,
        @SerializedName("deptType")
        var deptType: String,
        @SerializedName("deptName")
        var deptName: String,
        @SerializedName("effDate")
        var effDate: String,
        @SerializedName("endDate")
        var endDate: String,
        @SerializedName("deptLevel")
        var deptLevel: String,
        @SerializedName("parentDept")
        var parentDept: String,
        @SerializedName("deptCat")
        var deptCat: String,
        @SerializedName("staffGrpList")
        var staffGrpList: String,
        @SerializedName("isSelected")
        var isSelected: Boolean) :
        Serializable
