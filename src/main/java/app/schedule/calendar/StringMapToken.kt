/*
 * Gson type token capturing a String-keyed map of nullable String values.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken

class StringMapToken : TypeToken<Map<String, String?>>()
