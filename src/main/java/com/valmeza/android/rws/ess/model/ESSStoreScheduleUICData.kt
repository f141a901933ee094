/*
 * Holds the default department and status filters as Java-serializable data that Gson maps by
 * annotated names.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Built without arguments, the department filter is "home" and the status filter list is empty.
 */
data class ESSStoreScheduleUICData (
    @SerializedName("defaultDepartmentFilter")
    var defaultDepartmentFilter: String = "home",
    @SerializedName("defaultStatusFilter")
    var defaultStatusFilter: List<String> = ArrayList()
): Serializable {

}
