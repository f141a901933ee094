/*
 * Reads a value by key, as ESSProductFeatures[key], from the string map kept in GlobalPreferences
 * under PRODUCT_FEATURES.
 */
package com.valmeza.android.rws.ess.model

import app.cache.GlobalPreferences

import com.google.gson.reflect.TypeToken

object ESSProductFeatures {
    /**
     * The stored map is read again on each call. The result is an empty string, never null, when
     * no map is stored or the key is missing.
     */
    operator fun get(key: String) : String {
        val map = GlobalPreferences.getInstance().getObject(object : TypeToken<Map<String, String>>() {}.type, "PRODUCT_FEATURES") as Map<String, String>?
        return map?.get(key) ?: ""
    }
}
