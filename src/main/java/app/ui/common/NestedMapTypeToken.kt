/*
 * Gson type token for a map of string keys to string maps.
 */
package app.ui.common

import com.google.gson.reflect.TypeToken

class NestedMapTypeToken : TypeToken<Map<String, Map<String, String>>>()
