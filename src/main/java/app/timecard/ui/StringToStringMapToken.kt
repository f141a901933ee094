/*
 * Gson type token that keeps the Map<String, String> generic type for deserialisation.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken

class StringToStringMapToken: TypeToken<Map<String, String>>()
