/*
 * Holds the schedule screen's filter state as mutable Serializable data: a selected date string, a
 * view type code, and show-all-days and summary toggles.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSScheduleFilterData(
        @SerializedName(value = "selectedDate")
        var selectedDate: String,
        @SerializedName(value = "viewType")
        var viewType: Int,
        @SerializedName(value = "isShowAllDays")
        var isShowAllDays: Boolean,
        @SerializedName(value = "isSummaryView")
        var isSummaryView: Boolean
) : Serializable
