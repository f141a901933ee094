/*
 * Describes one day-off request, read from JSON through Gson key bindings and Java-serializable.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both date fields hold integers rather than date strings.
 */
class ESSDayOffBasicDetail(
        @SerializedName("effDateSkey")
        var effDateSkey: Int,
        @SerializedName("requestNo")
        var requestNo: Int,
        @SerializedName("endDateSkey")
        var endDateSkey: Int,
        @SerializedName("reasonCd")
        var reasonCd: String) :
        Serializable
