/*
 * Holds a fuller record of the same request, adding numeric mapping and request numbers, per-store
 * update times, last users and comments, with each field bound by Gson to the JSON key of the same
 * name.
 */
package com.valmeza.android.rws.ess.workLocations.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and missing JSON keys
 * leave 0 or empty strings; effDateSkey and endDateSkey are Long here, unlike their String form in
 * ESSShareRequestDetails.
 */
data class ESSShareRequestDetailsData(
    @SerializedName(value = "mappingNo")
    var mappingNo: Int = 0,
    @SerializedName(value = "requestNo")
    var requestNo: Int = 0,
    @SerializedName(value = "effDateSkey")
    var effDateSkey: Long = 0,
    @SerializedName(value = "endDateSkey")
    var endDateSkey: Long = 0,
    @SerializedName(value = "sourceStoreLastUpdateTime")
    var sourceStoreLastUpdateTime: Long = 0,
    @SerializedName(value = "destStoreLastUpdateTime")
    var destStoreLastUpdateTime: Long = 0,
    @SerializedName(value = "unitId")
    var unitId: String = "",
    @SerializedName(value = "unitName")
    var unitName: String = "",
    @SerializedName(value = "sourceStoreStatus")
    var sourceStoreStatus: String = "",
    @SerializedName(value = "destStoreStatus")
    var destStoreStatus: String = "",
    @SerializedName(value = "sourceStoreLastUser")
    var sourceStoreLastUser: String = "",
    @SerializedName(value = "destStoreLastUser")
    var destStoreLastUser: String = "",
    @SerializedName(value = "empComment")
    var empComment: String = "",
    @SerializedName(value = "sourceStoreComment")
    var sourceStoreComment: String = "",
    @SerializedName(value = "destStoreComment")
    var destStoreComment: String = ""
) : Serializable
