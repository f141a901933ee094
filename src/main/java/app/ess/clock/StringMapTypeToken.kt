/*
 * Gson TypeToken subclass that keeps the full MutableMap<String, String> generic type at runtime.
 */
package app.ess.clock

import com.google.gson.reflect.TypeToken

internal class StringMapTypeToken : TypeToken<MutableMap<String, String>>() {
}
