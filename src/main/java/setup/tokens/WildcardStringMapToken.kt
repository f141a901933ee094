/*
 * Gson type token for a String to out String map, used for ONLINE_TAC_URL.
 */
package setup.tokens

import com.google.gson.reflect.TypeToken

class WildcardStringMapToken : TypeToken<MutableMap<String, out String>>()
