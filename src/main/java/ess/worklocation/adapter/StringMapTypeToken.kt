/*
 * Captures a nullable String-to-String map type for Gson deserialization.
 */
package ess.worklocation.adapter

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String?, String?>?>()
