package app.timecard.ui

import com.google.gson.reflect.TypeToken

/**
 * Captures the generic type Map of String to String as a Gson TypeToken.
 */
class StringMapTypeToken9 : TypeToken<Map<String, String>>()
