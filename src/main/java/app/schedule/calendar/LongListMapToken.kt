/*
 * Gson TypeToken for Map<String, List<Long>>, keeping the element type Long.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken

class LongListMapToken : TypeToken<Map<String, List<Long>>>()
