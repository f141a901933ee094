/*
 * Gson type token for a nullable map from String keys to nullable String values.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken

internal class StringMapToken : TypeToken<Map<String, String?>?>()
