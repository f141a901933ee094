/*
 * Gson TypeToken that keeps the ESSUICData Type for deserialization.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUICData

class UicDataToken : TypeToken<ESSUICData>()
