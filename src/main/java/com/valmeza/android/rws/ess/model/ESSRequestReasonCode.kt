/*
 * Holds one reason code read from JSON, with read-only text fields and a mutable selection flag.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * isSelected is a constructor property, so toggling it changes equals and hashCode.
 */
data class ESSRequestReasonCode(
		@SerializedName("category") val category: String = "",
		@SerializedName("requestTypeCode") val requestTypeCode: String = "",
		@SerializedName("requestTypeDescription") val requestTypeDescription: String = "",
		@SerializedName("requestTypeName") val requestTypeName: String = "",
		@SerializedName("isSelected") var isSelected: Boolean = false
): Serializable
