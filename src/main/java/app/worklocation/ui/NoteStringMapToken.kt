/*
 * Gson type token for deserializing a map of string keys to string values.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken

class NoteStringMapToken : TypeToken<Map<String, String>>()
