/*
 * Same nullable string map type as StringMapTypeToken, as a separate class.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken

class StringMapTypeToken2 : TypeToken<MutableMap<String?, String?>?>() {

}
