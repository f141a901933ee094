/*
 * Gives Gson the full generic type of a map from String to String.
 */
package ess.timecard.adapter

import com.google.gson.reflect.TypeToken

class StringMapToken : TypeToken<MutableMap<String, String>>()
