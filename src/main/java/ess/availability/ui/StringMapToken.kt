/*
 * Gson type token for a flat map of string keys to string values.
 */
package ess.availability.ui

import com.google.gson.reflect.TypeToken

internal class StringMapToken : TypeToken<Map<String, String>>()
