/*
 * Gson type token for a String to out String map, used for ONLINE_HELP_URL.
 */
package setup.tokens

import com.google.gson.reflect.TypeToken

class ExtendsStringMapToken : TypeToken<MutableMap<String, out String>>()
