/*
 * Gson type token for a nullable map of nullable string keys to nullable strings.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken

class StringMapType : TypeToken<MutableMap<String?, String?>?>()
