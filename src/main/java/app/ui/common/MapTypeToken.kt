/*
 * Gson type token that carries the full Map<String, String> type for deserialization.
 */
package app.ui.common

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<Map<String, String>>() {
}
