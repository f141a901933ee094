/*
 * Gson type token for a mutable map of nullable string keys to nullable string values.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken

class StringMapToken : TypeToken<MutableMap<String?,String?>>()
