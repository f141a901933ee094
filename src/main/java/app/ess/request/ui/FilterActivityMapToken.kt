/*
 * Gives Gson the generic type of a nullable map from String to nullable FilterItem.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity

class FilterActivityMapToken: TypeToken<Map<String, ESSRequestFilterActivity.FilterItem?>?>()
