/*
 * Gives Gson the full generic type of a String-keyed ESSPayCodeData map, which SpecialPayAdapter
 * uses to read its pay code map.
 */
package ess.timecard.adapter

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSPayCodeData

class PayCodeMapToken : TypeToken<MutableMap<String, ESSPayCodeData>>()
