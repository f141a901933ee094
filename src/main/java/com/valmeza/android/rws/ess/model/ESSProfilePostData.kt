/*
 * Gson-mapped request holding a unit ID and three flags that choose whether basic details, profile
 * context and contact details are fetched.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * No defaults are given, so all four values must be passed.
 */
data class ESSProfilePostData(
        @field:SerializedName("fetchProfileBasicDetails")
        var fetchProfileBasicDetails: Boolean,
        @field:SerializedName("fetchProfileContext")
        var fetchProfileContext: Boolean,
        @field:SerializedName("fetchContactDetails")
        var fetchContactDetails: Boolean,
        @field:SerializedName("unitId")
        var unitId: String): Serializable
