package app.worklocation.ui

import com.google.gson.reflect.TypeToken

/**
 * Gson reads the Map<String, String> type from this subclass, since a plain class literal loses
 * generic arguments.
 */
class LocationStringMapToken : TypeToken<Map<String, String>>()
