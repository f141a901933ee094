/*
 * Keeps the full generic Map type so Gson can deserialize FilterItem maps.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity

class FilterActivityMapTypeToken : TypeToken<Map<String, ESSRequestFilterActivity.FilterItem>>()
