/*
 * Public token for Map<String, String>, equal to LocaleStringMapType's Type.
 */
package app.login.callbacks

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
