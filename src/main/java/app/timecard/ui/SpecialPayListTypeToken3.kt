/*
 * Gives Gson the List<ESSSpecialPayData> type, which a class literal cannot express.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSSpecialPayData

class SpecialPayListTypeToken3 : TypeToken<List<ESSSpecialPayData>>() {}
