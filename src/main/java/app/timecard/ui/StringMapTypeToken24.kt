/*
 * Gson type token for a nullable map of nullable String keys and values.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken

class StringMapTypeToken24 : TypeToken<Map<String?, String?>?>()
