/*
 * Holds an hours value and a leaveDateSkey, both strings, read from JSON keys of the same names.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field has a default, so Kotlin callers may omit any of them.
 */
data class ESSEmpAvailHours(
    @SerializedName("hours")
    var hours: String = "",

    @SerializedName("leaveDateSkey")
    var leaveDateSkey: String = "",
): Serializable
