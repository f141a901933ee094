package app.timecard.ui

import com.google.gson.reflect.TypeToken

/** String map type token */
class StringMapTypeCopy : TypeToken<Map<String?, String?>?>()
