/*
 * Gson type token for deserializing a mutable string-to-string map.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken

class StringMapType4 : TypeToken<MutableMap<String, String>>()
