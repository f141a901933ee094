/*
 * Gson type token that keeps Map<String, Map<String, String>> generics available at runtime
 * despite erasure.
 */
package ess.availability.ui

import com.google.gson.reflect.TypeToken

class NestedMapTypeToken : TypeToken<Map<String, Map<String, String>>>()
