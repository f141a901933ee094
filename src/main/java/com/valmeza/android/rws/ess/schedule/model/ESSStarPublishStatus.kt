/*
 * Pairs a week start date with a published flag and gives it value semantics, so two instances
 * with the same date text and flag compare equal and hash alike.
 */
package com.valmeza.android.rws.ess.schedule.model

import java.io.Serializable

/**
 * Class to represent the STAR [published] status object for the requested [weekStartDate]
 */
class ESSStarPublishStatus : Serializable{
    var weekStartDate : String ?= null
    var isPublished : Boolean = false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ESSStarPublishStatus) return false
        if (weekStartDate != other.weekStartDate) return false
        if (isPublished != other.isPublished) return false
        return true
    }

    override fun hashCode(): Int {
        // A null date contributes 0; for example, a null date with isPublished true gives 31*0+1 =
        // 1.
        var result = weekStartDate?.hashCode() ?: 0
        result = 31 * result + (if (isPublished) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ESSStarPublishStatus(weekStartDate=$weekStartDate, isPublished=$isPublished)"
    }


}
