/*
 * Holds one coded value, with its code set, description, globalization key and parent id, for Gson
 * mapping and Java serialization.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter defaults to an empty string, so Kotlin also emits a no-argument constructor.
 */
data class ESSStateData (
    @SerializedName("codesetId")
    var codesetId:String = "",
    @SerializedName("codeValue")
    var codeValue:String = "",
    @SerializedName("codeDescription")
    var codeDescription:String = "",
    @SerializedName("globalizationKey")
    var globalizationKey:String = "",
    @SerializedName("parentId1")
    var parentId1:String = ""
) : Serializable
