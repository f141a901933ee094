/*
 * Gson type token for nested String maps, used for STAFF_GRP_TO_DEPT_ID_MAP.
 */
package setup.tokens

import com.google.gson.reflect.TypeToken

class NestedStringMapToken : TypeToken<MutableMap<String, MutableMap<String, String>>>()
