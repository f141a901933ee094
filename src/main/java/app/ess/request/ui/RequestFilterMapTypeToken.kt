/*
 * Holds the generic String-to-FilterItem map type for Gson, the same as RequestFilterMapToken.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity

class RequestFilterMapTypeToken : TypeToken<Map<String, ESSRequestFilterActivity.FilterItem>>()
