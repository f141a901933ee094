/*
 * Captures the String-to-String map type, both type arguments included, for Gson.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken

class StringMapType2 : TypeToken<Map<String?, String?>?>()
