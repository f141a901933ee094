/*
 * Captures Map<String, String> for Gson, the same type as StringMapToken.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken

class StringMapTokenI : TypeToken<Map<String, String>>()
