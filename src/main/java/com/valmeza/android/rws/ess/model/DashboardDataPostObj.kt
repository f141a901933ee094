/*
 * Carries four Gson-named flags that choose which dashboard sections a request asks for.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All four flags default to true, so a bare instance requests every section; only fetchTodayShifts
 * can change later.
 */
class DashboardDataPostObj(
    @SerializedName(value = "fetchTodayShifts")
    var fetchTodayShifts: Boolean = true,
    @SerializedName(value = "fetchUpcomingShifts")
    val fetchUpcomingShifts: Boolean = true,
    @SerializedName(value = "fetchActuals")
    val fetchActuals: Boolean = true,
    @SerializedName(value = "fetchUnprocessedPunches")
    val fetchUnprocessedPunches: Boolean = true
) : Serializable
