/*
 * Internal Gson type token for the same nested string map type as NestedStringMapToken.
 */
package ess.availability.ui

import com.google.gson.reflect.TypeToken

internal class NestedStringMapTypeToken : TypeToken<Map<String, Map<String, String>>>()
