/*
 * Gson TypeToken that keeps the Map<String, String> type for deserialization.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken

class StringMapToken2 : TypeToken<Map<String, String>>()
