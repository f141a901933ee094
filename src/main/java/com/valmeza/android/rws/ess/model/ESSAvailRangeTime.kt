package com.valmeza.android.rws.ess.model

import java.io.Serializable

/**
 * Description: data class used to store available shift start & end time range
 *
 */
data class ESSAvailRangeTime(val startTime: Int = 0, val endTime: Int = 0) : Serializable
