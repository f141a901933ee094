package app.ess.setup.types

import com.google.gson.reflect.TypeToken

/**
 * Response Type specific for Profile ID Name Map
 */
class ProfileNameMapType : TypeToken<Map<String, String>>()
