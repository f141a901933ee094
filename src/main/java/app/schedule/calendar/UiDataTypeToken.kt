/*
 * Gson TypeToken subclass that captures ESSUICData as a concrete type.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUICData

class UiDataTypeToken : TypeToken<ESSUICData>()
