/*
 * Serializable value pairing a conflict perspective and category with a time range and day index.
 */
package com.valmeza.android.rws.ess.model

import java.io.Serializable

data class ESSAvailabilityConflictModel(val perspective:Int = 0, val category:Int = 0, val predefinedAvailRangeTime: ESSAvailRangeTime = ESSAvailRangeTime(), val dayIndex:Int = 0): Serializable
