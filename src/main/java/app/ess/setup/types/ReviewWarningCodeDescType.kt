/*
 * Gson TypeToken capturing a string-to-string map type for description-lookup storage.
 */
package app.ess.setup.types

import com.google.gson.reflect.TypeToken

class ReviewWarningCodeDescType : TypeToken<Map<String, String>>()
