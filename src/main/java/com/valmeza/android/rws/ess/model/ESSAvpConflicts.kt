/*
 * Gson-mapped pair of strings that is Serializable.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both values are required and non-null in Kotlin.
 */
class ESSAvpConflicts(@SerializedName("first") val first: String, @SerializedName("second") val second:String)
    : Serializable
