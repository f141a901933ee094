/*
 * Gson TypeToken whose anonymous subclass keeps Map<String, Boolean>'s generic arguments at
 * runtime.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken

class BooleanMapToken2 : TypeToken<Map<String, Boolean>>()
