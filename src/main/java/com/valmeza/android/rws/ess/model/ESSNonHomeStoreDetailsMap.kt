/*
 * Wraps a string-keyed map of ESSUnitData, read from the JSON key unitContactInfoDetailsMap, which
 * differs from the property name.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.util.HashMap

class ESSNonHomeStoreDetailsMap {
    @SerializedName("unitContactInfoDetailsMap")
    var nonHomeContactInfoDataMap: HashMap<String, ESSUnitData>? = null
}
