/*
 * Gives Gson the type of a map whose String keys and values may be null.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken

class StringMapToken2 : TypeToken<Map<String?, String?>?>()
