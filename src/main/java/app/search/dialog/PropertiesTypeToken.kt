package app.search.dialog

import com.google.gson.reflect.TypeToken

/**
 * TypeToken used to retrieve the product features map.
 */
class PropertiesTypeToken : TypeToken<Map<String, String>>() {
}
