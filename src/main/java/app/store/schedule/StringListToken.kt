/*
 * A Gson type token for List<String> that keeps the element type at runtime.
 */
package app.store.schedule

import com.google.gson.reflect.TypeToken

class StringListToken() : TypeToken<List<String>>()
