/*
 * A second Gson type token for the same nested string-to-string-map type, used for deserializing
 * into it.
 */
package ess.availability.ui

import com.google.gson.reflect.TypeToken

class NestedMapTypeToken2 : TypeToken<Map<String, Map<String, String>>>()
