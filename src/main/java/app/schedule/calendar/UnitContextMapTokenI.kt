/*
 * Gson type token capturing a String-keyed map of UnitContext values.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.schedule.model.UnitContext

class UnitContextMapTokenI : TypeToken<Map<String, UnitContext>>()
