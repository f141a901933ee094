package setup.tokens

import com.google.gson.reflect.TypeToken

/** Type Tokens. */
internal class StringMapToken : TypeToken<MutableMap<String, String>>()
