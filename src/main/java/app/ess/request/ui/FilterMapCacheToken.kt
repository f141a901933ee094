/*
 * Gson type token for a mutable map from non-null strings to ESSRequestFilterActivity.FilterItem
 * values.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity

class FilterMapCacheToken : TypeToken<MutableMap<String,ESSRequestFilterActivity.FilterItem>>() {
}
