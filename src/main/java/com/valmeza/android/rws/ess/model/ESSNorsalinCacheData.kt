/*
 * Caches per-unit data paired with event opening and closing times by key, plus associate basic
 * details keyed by integer id.
 */
package com.valmeza.android.rws.ess.model

class ESSNorsalinCacheData {
    /**
     * Each value pairs unit data with its event map.
     */
    val unitDataMap: MutableMap<String, Pair<ESSUnitData, Map<String, ESSEventData>>> = mutableMapOf()
    val associateBasicDetailsMap: MutableMap<Int, ESSAssociateBasicDetails> = mutableMapOf()

    data class ESSEventData(
            val openingTime: Int = 0,
            val closeTime: Int = 0
    )
}
