/*
 * Gives Gson the full generic type of a String-to-FilterItem map.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity

class RequestFilterMapToken : TypeToken<Map<String, ESSRequestFilterActivity.FilterItem>>()
