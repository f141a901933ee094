/*
 * Gives Gson a nullable map whose values are maps of nullable strings.
 */
package app.chatbot.ui

import com.google.gson.reflect.TypeToken

internal class NestedStringMapTypeToken : TypeToken<Map<String?, Map<String?, String?>?>?>()
