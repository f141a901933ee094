/*
 * Gson type token for a nullable map with nullable String keys and values.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken

class StringMapTokenB : TypeToken<MutableMap<String?, String?>?>()
