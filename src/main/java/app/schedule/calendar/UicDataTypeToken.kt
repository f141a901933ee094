/*
 * Captures the type ESSUICData as a Gson TypeToken for deserialization.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUICData

internal class UicDataTypeToken : TypeToken<ESSUICData>()
