/*
 * Holds one entry of a day-based store schedule list. The property viewLAbel is bound to JSON key
 * viewLabel, associate and shift may be null, and the other fields are required.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

import java.io.Serializable

data class ESSStoreScheduleDayModel(
    @SerializedName("departmentName") var departmentName: String,
    @SerializedName("viewType") var viewType: Int,
    @SerializedName("associate") var associate: ESSAssociateBasicDetails?,
    @SerializedName("viewLabel") var viewLAbel: String,
    @SerializedName("scheduleInnerList") var scheduleInnerList: List<String>,
    @SerializedName("shift") var shift: ESSShiftDetailData?
) : Serializable
