/*
 * Captures a nullable String-to-String map type for Gson when reading product features.
 */
package ess.worklocation.adapter

import com.google.gson.reflect.TypeToken

class ProductFeaturesMapTypeToken: TypeToken<Map<String?, String?>?>()
