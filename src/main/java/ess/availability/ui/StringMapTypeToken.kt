/*
 * Gson type token for a map whose keys and values are both strings.
 */
package ess.availability.ui

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
