/*
 * Captures the nested Map<String, Map<String, String>> type so Gson-based storage keeps its
 * generic arguments.
 */
package ess.availability.ui

import com.google.gson.reflect.TypeToken

class CodesetMapTypeToken : TypeToken<Map<String, Map<String, String>>>()
