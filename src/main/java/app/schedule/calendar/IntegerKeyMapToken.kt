/*
 * Gson type token capturing an Int-keyed map of nullable String values.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken

class IntegerKeyMapToken : TypeToken<Map<Int, String?>>()
