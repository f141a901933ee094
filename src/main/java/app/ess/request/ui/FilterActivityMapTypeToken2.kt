/*
 * Captures the same map type as FilterActivityMapToken for Gson, as a separate subclass.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity

class FilterActivityMapTypeToken2: TypeToken<Map<String, ESSRequestFilterActivity.FilterItem?>?>()
