/*
 * Captures Map<String, String> for Gson, the same type as StringMapToken.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken

class StringMapTokenB : TypeToken<Map<String, String>>()
