/*
 * Holds a string-to-string resource map with its last-modified time and charset, as read-only,
 * Java-serializable values for Gson.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ESSStringResourceModel(
    @SerializedName("resource")
    val resource: Map<String, String>?,
    @SerializedName("resourceLastModified")
    val resourceLastModified: Long = 0,
    @SerializedName("charset")
    val charset: String?
) : Serializable
