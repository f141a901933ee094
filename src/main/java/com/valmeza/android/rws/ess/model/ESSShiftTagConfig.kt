/*
 * Describes one shift tag as Gson reads it from JSON, with every property nullable and null by
 * default, so missing keys stay null.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

class ESSShiftTagConfig {

    @SerializedName("colorCode")
    var colorCode: String? = null

    @SerializedName("lastUpdateTime")
    var lastUpdateTime: Long? = null

    @SerializedName("lastUser")
    var lastUser: String? = null

    @SerializedName("ownerId")
    var ownerId: Int? = null

    @SerializedName("sequenceNo")
    var sequenceNo: Int? = null

    @SerializedName("tagCategory")
    var tagCategory: String? = null

    @SerializedName("tagId")
    var tagId: String? = null

    @SerializedName("tagName")
    var tagName: String? = null

    @SerializedName("tagSkey")
    var tagSkey: Int? = null

    @SerializedName("tagType")
    var tagType: String? = null

    /**
     * userfld1 and userfld2 are Any?, so Gson stores any JSON value type here and callers must
     * check the runtime type before use.
     */
    @SerializedName("userfld1")
    var userfld1: Any? = null

    @SerializedName("userfld2")
    var userfld2: Any? = null

    @SerializedName("value")
    var value: String? = null
}
