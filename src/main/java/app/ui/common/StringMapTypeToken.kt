/*
 * Gson type token for string-to-string maps, as read by GeofenceChecker.
 */
package app.ui.common

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
