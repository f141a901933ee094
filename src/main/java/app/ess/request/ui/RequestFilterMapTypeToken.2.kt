/*
 * Gson type token for a map from string keys to ESSRequestFilterActivity.FilterItem values.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity

class RequestFilterMapTypeToken : TypeToken<Map<String, ESSRequestFilterActivity.FilterItem>>() {}
