/*
 * Gson type token capturing Map<String, Boolean>, so its generic arguments survive at runtime.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken

class BooleanMapToken : TypeToken<Map<String, Boolean>>()
