/*
 * Serializable attribute and value string pair for Gson; as a plain class, equals compares
 * references.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ESSMarkerAttributeHelper
(
    @SerializedName("attribute")
    var attribute: String,
    @SerializedName("attributeValue")
    var attributeValue: String
) : Serializable
