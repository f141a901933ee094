/*
 * Gson type token for a mutable String-to-String map, used for CERTIFICATIONS_MAP.
 */
package setup.tokens

import com.google.gson.reflect.TypeToken

class CertificationMapToken : TypeToken<MutableMap<String, String>>()
