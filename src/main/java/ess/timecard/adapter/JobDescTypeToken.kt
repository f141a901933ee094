/*
 * Carries the Map<String, String> type so Gson can deserialize job descriptions.
 */
package ess.timecard.adapter

import com.google.gson.reflect.TypeToken

internal class JobDescTypeToken : TypeToken<Map<String, String>>()
