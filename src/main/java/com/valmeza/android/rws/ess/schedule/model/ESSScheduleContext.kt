/*
 * Lookup tables for a schedule, filled by Gson: unit contexts, staff groups and departments, each
 * a nullable map with string keys, so a JSON key that is absent leaves its map null.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.model.ESSStaffGroupData

import java.io.Serializable

class ESSScheduleContext
(
    @SerializedName("unitContext")
    var unitContext: Map<String, UnitContext>?,
    @SerializedName("staffGroups")
    var staffGroups: Map<String, ESSStaffGroupData>?,
    @SerializedName("departments")
    var departments: Map<String, ESSDepartment>?
) : Serializable
