/*
 * Describes a shift marker and its configuration attributes as Gson reads them from JSON; every
 * property is nullable with a null default, so any key absent from the JSON leaves its property
 * null.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

class ESSShiftMarkerConfig {
    @SerializedName("baseTaskId")
    var baseTaskId: Int? = null

    @SerializedName("categoryCd")
    var categoryCd: String? = null

    /**
     * Typed Any?, so Gson fills it with whatever JSON type arrives, such as a String, a Double for
     * a number, or a map for an object.
     */
    @SerializedName("colorCode")
    var colorCode: Any? = null

    @SerializedName("configAttributes")
    var configAttributes: List<ConfigAttribute>? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("lastUpdateTime")
    var lastUpdateTime: Long? = null

    @SerializedName("lastUser")
    var lastUser: String? = null

    @SerializedName("markerId")
    var markerId: String? = null

    @SerializedName("markerSkey")
    var markerSkey: Int? = null

    @SerializedName("ownerId")
    var ownerId: Any? = null

    @SerializedName("priorityCd")
    var priorityCd: String? = null

    /**
     * Each attribute carries its own markerSkey and audit fields, and its defaultVal and ownerId
     * are Any?, so their runtime type depends on the JSON.
     */
    class ConfigAttribute {
        @SerializedName("attrId")
        var attrId: String? = null

        @SerializedName("defaultVal")
        var defaultVal: Any? = null

        @SerializedName("description")
        var description: String? = null

        @SerializedName("lastUpdateTime")
        var lastUpdateTime: Long? = null

        @SerializedName("lastUser")
        var lastUser: String? = null

        @SerializedName("markerSkey")
        var markerSkey: Int? = null

        @SerializedName("ownerId")
        var ownerId: Any? = null
    }
}
