/*
 * One time range from startTime to endTime applied to a set of the seven days, linked to its
 * rotation; -1 means a time is unset.
 */
package com.valmeza.android.rws.ess.model

import java.io.Serializable
import java.util.ArrayList

class ESSAvailabilityRuleData(rotationData: ESSAvailabilityData.RotationData): Serializable {
    val applicableDays: MutableList<Boolean>
    var startTime: Int = -1
    var endTime: Int = -1
    var parentRotation: ESSAvailabilityData.RotationData = ESSAvailabilityData.RotationData()
    init {
        applicableDays = ArrayList(7)
        for (i in 0 until 7) {
            applicableDays.add(false)
        }
        this.parentRotation = rotationData
    }
}
