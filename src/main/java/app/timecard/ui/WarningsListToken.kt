/*
 * Gson type token that keeps the List<ESSWarningsData> generic type for deserialisation.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSWarningsData

class WarningsListToken: TypeToken<List<ESSWarningsData>>()
