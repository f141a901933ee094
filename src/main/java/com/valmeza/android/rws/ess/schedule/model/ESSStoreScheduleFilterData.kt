package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName
import com.valmeza.android.rws.ess.model.ESSDepartment

import java.io.Serializable

/**
 * Class used to hold the current filter on the store schedule view.
 */
data class ESSStoreScheduleFilterData(
    @SerializedName("selectedDate") var selectedDate: String,
    @SerializedName("viewType") var viewType: Int,
    @SerializedName("isShowAllDays") var isShowAllDays: Boolean,
    @SerializedName("searchKey") var searchKey: String,// searched text in search box
    @SerializedName("selectedDepartmentList") var selectedDepartmentList: List<ESSDepartment>// checked department from the available department
) :Serializable
