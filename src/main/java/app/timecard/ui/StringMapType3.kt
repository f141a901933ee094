/*
 * Gson type token for a map of nullable strings to nullable strings.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken

class StringMapType3 : TypeToken<Map<String?, String?>?>()
