/*
 * Captures Map<String, ESSActivityCodes> for Gson, the same type that ActivityCodesMapToken holds.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSActivityCodes

class ActivityCodesMapTokenB : TypeToken<Map<String, ESSActivityCodes>>()
