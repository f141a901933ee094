package app.worklocation.ui

import com.google.gson.reflect.TypeToken

/**
 * TypeToken for Gson to parse Map<String, String>.
 */
class StringMapTokenA : TypeToken<MutableMap<String?, String?>?>()
