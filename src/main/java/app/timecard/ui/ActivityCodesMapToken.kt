/*
 * Gives Gson the generic type Map<String, ESSActivityCodes> by subclassing TypeToken.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSActivityCodes

class ActivityCodesMapToken : TypeToken<Map<String, ESSActivityCodes>>()
