/*
 * Carries the Map<String, String> type so Gson can deserialize string maps.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken

class StringMapTypeToken22 : TypeToken<Map<String, String>>()
