/*
 * Gson type token for a mutable map that allows null string keys and null FilterItem values.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity

class FilterMapToken : TypeToken<MutableMap<String?,ESSRequestFilterActivity.FilterItem?>>()
