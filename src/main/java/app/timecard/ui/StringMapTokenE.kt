/*
 * Captures Map<String, String> for Gson; @JvmWildcard makes Kotlin emit the value type as a
 * wildcard.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken

class StringMapTokenE : TypeToken<Map<String, @JvmWildcard String>>()
