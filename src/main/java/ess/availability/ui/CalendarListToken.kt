/*
 * Gson type token for a nullable list of nullable ESSMobileWeekCalendar entries.
 */
package ess.availability.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendar

internal class CalendarListToken : TypeToken<List<ESSMobileWeekCalendar?>?>()
