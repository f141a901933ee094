/*
 * Groups StoreWeekDayItem lists under integer keys for one department and an optional associate,
 * for Gson and Java serialization.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

import java.io.Serializable

data class ESSStoreScheduleWeekModel (
    @SerializedName("departmentName") var departmentName: String,
    @SerializedName("associate") var associate: ESSAssociateBasicDetails?,
    @SerializedName("scheduleWeekMap") var scheduleWeekMap: Map<Int, List<StoreWeekDayItem>>
) : Serializable
