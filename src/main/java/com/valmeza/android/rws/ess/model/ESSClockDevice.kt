/*
 * Gson-mapped, mutable description of a clock device: its dates, type, unit, location, IP
 * settings, status and primary device group.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only deviceId is nullable and has a default; it is read from the JSON key "device" rather than
 * "deviceId", while every other field is required.
 */
data class ESSClockDevice (
    @SerializedName("device") var deviceId: String? = null,
    @SerializedName("effectiveDate") var effectiveDate: String,
    @SerializedName("endDate") var endDate: String,
    @SerializedName("deviceTypeId") var deviceTypeId: Int,
    @SerializedName("unitId") var unitId: String,
    @SerializedName("location") var location: String,
    @SerializedName("ipType") var ipType: String,
    @SerializedName("ipAddress") var ipAddress: String,
    @SerializedName("status") var status: String,
    @SerializedName("commStatus") var commStatus: String,
    @SerializedName("primDvcGroupId") var primDvcGroupId: Int
) : Serializable
