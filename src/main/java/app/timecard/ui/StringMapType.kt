/*
 * Gson type token for a nullable map from String to String, for generic deserialization.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken

internal class StringMapType : TypeToken<Map<String, String>?>()
