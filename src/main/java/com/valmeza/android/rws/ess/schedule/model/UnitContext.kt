/*
 * Holds a unit's event map and contact details, compared and hashed by both.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UnitContext : Serializable {
    @SerializedName("unitEvents") var unitEvents: Map<String, Map<String, EventTime>>? = null
    @SerializedName("unitContactInfo") var unitContactInfo: ESSUnitContactInfoDetailData? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnitContext) return false
        // unitEvents compares by map content down to the EventTime values, but unitContactInfo has
        // no equals override, so two separately parsed contexts match only when both contact infos
        // are null or the same instance.
        if (unitEvents != other.unitEvents ||
                unitContactInfo != other.unitContactInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = unitEvents?.hashCode() ?: 0
        result = 31 * result + (unitContactInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UnitContext(storeEventMap=$unitEvents, unitContactInfo=$unitContactInfo)"
    }

}
