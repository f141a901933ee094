/*
 * Captures the nested type Map<String, Map<String, String>> so Gson can deserialize into it.
 */
package ess.availability.ui

import com.google.gson.reflect.TypeToken

class StringMapTypeToken2 : TypeToken<Map<String, Map<String, String>>>()
