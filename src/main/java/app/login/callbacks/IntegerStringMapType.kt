/*
 * Captures Map<Int, String> with its generic arguments for Gson conversion.
 */
package app.login.callbacks

import com.google.gson.reflect.TypeToken

internal class IntegerStringMapType : TypeToken<Map<Int, String>>()
