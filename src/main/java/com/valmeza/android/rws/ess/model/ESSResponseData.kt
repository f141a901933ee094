/*
 * Generic response envelope that keeps metaInfo as a raw JsonObject for callers to parse.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSResponseData(
		@SerializedName("statusCode") var statusCode: String? = null,
		@SerializedName("metaInfo") var metaInfo: JsonObject? = null,
		@SerializedName("message") var message: String? = null
) : Serializable
