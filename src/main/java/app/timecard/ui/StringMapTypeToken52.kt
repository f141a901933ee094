/*
 * Gives Gson the Map<String, String> type, which a class literal cannot express.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken

class StringMapTypeToken52 : TypeToken<Map<String, String>>() {}
