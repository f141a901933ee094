/*
 * Gson type token that carries Map<String, String> past generic type erasure.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken

class StringMapType2 : TypeToken<Map<String, String>>()
