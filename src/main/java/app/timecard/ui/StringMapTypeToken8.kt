/*
 * Gson type token for a nullable mutable map of nullable Strings.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken

class StringMapTypeToken8 : TypeToken<MutableMap<String?, String?>?>() {
}
