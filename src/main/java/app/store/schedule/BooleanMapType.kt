/*
 * Captures the generic Map<String, Boolean> type so Gson can deserialize it.
 */
package app.store.schedule

import com.google.gson.reflect.TypeToken

class BooleanMapType : TypeToken<Map<String, Boolean>>()
