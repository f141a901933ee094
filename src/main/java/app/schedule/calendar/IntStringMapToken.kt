/*
 * Gson TypeToken for Map<Int, String>; Gson turns JSON object keys into Int.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken

class IntStringMapToken : TypeToken<Map<Int, String>>()
