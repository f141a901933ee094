/*
 * Keeps the nested string map type at runtime for Gson deserialization.
 */
package app.ess.clock

import com.google.gson.reflect.TypeToken

class NestedStringMapTypeToken : TypeToken<Map<String, Map<String, String>>>()
