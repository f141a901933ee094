/*
 * Nested string map Type that StringResourceCallback uses to read cached locale tables.
 */
package app.login.callbacks

import com.google.gson.reflect.TypeToken

class LastUpdatedTableType : TypeToken<Map<String, Map<String, String>>>()
