package app.worklocation.ui

import com.google.gson.reflect.TypeToken

/**
 * Google GSON lib uses this class to determine the collection or map type
 */
class StringMapToken2 : TypeToken<Map<String, String>>()
