/*
 * Gson TypeToken giving the Map<String, List<Long>> Type to Gson calls.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken

class LongListMapTypeToken : TypeToken<Map<String, List<Long>>>()
