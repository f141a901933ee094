/*
 * Captures Map<String, String> as a Gson type through a TypeToken subclass.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken

class StringMapTokenF : TypeToken<Map<String, String>>()
