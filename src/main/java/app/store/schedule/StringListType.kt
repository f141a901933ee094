/*
 * Type token carrying List<String> so Gson keeps the element type.
 */
package app.store.schedule

import com.google.gson.reflect.TypeToken

class StringListType : TypeToken<List<String>>()
