/*
 * Gson type token for a map of strings to string-to-string maps, used when caching codesets.
 */
package ess.availability.ui

import com.google.gson.reflect.TypeToken

class NestedStringMapToken : TypeToken<Map<String, Map<String, String>>>()
