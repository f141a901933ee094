package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A department of the time clock context; the clock is sent its deptId.
 */
data class ESSDepartmentDao(
    @SerializedName("deptId") var deptId: String? = null
) : Serializable
