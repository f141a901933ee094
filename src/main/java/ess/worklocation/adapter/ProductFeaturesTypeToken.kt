/*
 * The same map type as ProductFeaturesMapTypeToken; AddLocationAdapter reads product features with
 * it.
 */
package ess.worklocation.adapter

import com.google.gson.reflect.TypeToken

class ProductFeaturesTypeToken: TypeToken<Map<String?, String?>?>()
