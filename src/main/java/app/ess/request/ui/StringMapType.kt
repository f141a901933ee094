/*
 * Gson TypeToken for a nullable map from String to String.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken

class StringMapType : TypeToken<Map<String, String>?>()
