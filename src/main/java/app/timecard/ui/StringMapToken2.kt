/*
 * Gson type token that keeps the Map<String, String> generic type for deserialisation.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken

class StringMapToken2: TypeToken<Map<String, String>>()
