/*
 * Gson type token for a nullable map of nullable strings to nullable strings.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken

class NullableStringMapTypeToken : TypeToken<Map<String?, String?>?>() {
}
