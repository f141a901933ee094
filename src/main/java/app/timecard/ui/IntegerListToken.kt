/*
 * Captures List<Int> as a Gson type through a TypeToken subclass.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken

class IntegerListToken : TypeToken<List<Int>>()
