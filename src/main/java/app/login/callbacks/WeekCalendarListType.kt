/*
 * Keeps the List<ESSMobileWeekCalendar> element type so Gson builds typed items.
 */
package app.login.callbacks

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendar

class WeekCalendarListType : TypeToken<List<ESSMobileWeekCalendar>>()
