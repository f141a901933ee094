package app.ess.setup.types

import com.google.gson.reflect.TypeToken

/**
 * Reason Codes for TC Operations / Actions
 */
class ReasonCodeDescType : TypeToken<Map<String, String>>()
